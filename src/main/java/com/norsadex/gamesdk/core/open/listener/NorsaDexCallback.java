/*
 * Generic result listener: a value on success, or a code and message.
 */
package com.norsadex.gamesdk.core.open.listener;

public interface NorsaDexCallback<T> {

    void onSuccess(T result);

    void onFail(int code, String msg);
}
