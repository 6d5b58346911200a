/*
 * Defines what a channel module supplies to the game: calls for init, login, logout, role report,
 * pay and exit, four abstract queries each subclass must answer, and forwards of Activity
 * lifecycle, result and permission events. Results reach the game only through the callbacks
 * passed in; apart from the four queries, every method returns void.
 */
package com.norsadex.gamesdk.core.module;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.norsadex.gamesdk.core.open.entity.NorsaDexPayInfo;
import com.norsadex.gamesdk.core.open.entity.NorsaDexRoleInfo;
import com.norsadex.gamesdk.core.open.listener.NorsaDexCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexExitCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexLoginCallback;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatOrderInfo;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatUserInfo;
import com.norsadex.gamesdk.framework.NorsaDex;

/**
 * Base of a channel module. sdkInit hands the Application to NorsaDex; the other hooks do nothing
 * here and a channel overrides the ones it needs.
 */
public abstract class NorsaDexBaseModule {

    /**
     * Anything that reads NorsaDex.app() needs this to have run first, such as
     * NorsaDexHandler.getGameConfig, which loads its asset through it. A subclass that overrides
     * this without calling super leaves NorsaDex.app() null.
     */
    public void sdkInit(Activity activity, NorsaDexCallback<String> callback) {
        NorsaDex.setApp(activity.getApplication());
    }

    public void sdkLogin(NorsaDexLoginCallback<NorsaDexPlatUserInfo> callback) {
    }

    public void sdkLogout() {
    }

    public void sdkReportRoleInfo(NorsaDexRoleInfo roleInfo) {
    }

    public void sdkPay(NorsaDexPayInfo payInfo, NorsaDexPlatOrderInfo orderInfo, NorsaDexCallback<String> callback) {
    }

    public void sdkExitGame(NorsaDexExitCallback callback) {
    }

    public abstract boolean sdkRequestPermission();

    public abstract boolean sdkShowAgreement();

    public abstract boolean sdkShowAgeTip();

    public abstract String sdkVersion();

    /**
     * Only onCreate and sdkInit receive the activity, so a subclass that needs it in the later
     * hooks has to keep it from one of them.
     */
    public void onCreate(Activity activity, Bundle bundle) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
