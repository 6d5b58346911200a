/*
 * One listener for both login and logout outcomes, each with failure codes.
 */
package com.norsadex.gamesdk.core.open.listener;

public interface NorsaDexLoginCallback<T> {

    void onLoginSuccess(T userInfo);

    void onLoginFail(int code, String msg);

    void onLogoutSuccess();

    void onLogoutFail(int code, String msg);
}
