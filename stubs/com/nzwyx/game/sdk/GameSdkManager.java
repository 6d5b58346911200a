// Stand-in for the channel's SDK, only what the module calls; the game ships the real one.
// It signs in a guest, has no billing (pay stays unpaid) and no exit prompt of its own.
package com.nzwyx.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nzwyx.game.sdk.data.bean.GameRoleInfo;
import com.nzwyx.game.sdk.platform.PayData;

import java.util.UUID;

public class GameSdkManager {

    private static final String TAG = "GameSdkManager";
    private static final GameSdkManager SDK = new GameSdkManager();

    private boolean initialized;
    private String guestId;
    private String userId;
    private CallBackListener logoutListener;
    private Button floatingButton;

    public static GameSdkManager defaultSDK() {
        return SDK;
    }

    /** 101 when appid and appkey are both given, else 102. */
    public void initSDK(Activity activity, GameSdkSetting setting, CallBackListener listener) {
        String missing = isEmpty(setting.appid) ? "appid" : isEmpty(setting.appkey) ? "appkey" : null;
        initialized = missing == null;
        if (initialized) {
            listener.callBack(101, "初始化成功");
        } else {
            listener.callBack(102, "初始化失败:缺少" + missing);
        }
    }

    public void setOnLogoutListener(CallBackListener listener) {
        logoutListener = listener;
    }

    /** 210 with the guest account's userId and a fresh token, or 211 before a successful init. */
    public void login(Activity activity, CallBackListener listener) throws SDKCallbackListenerNullException {
        requireListener(listener);
        if (!initialized) {
            listener.callBack(211, "SDK未初始化");
            return;
        }
        if (guestId == null) {
            guestId = "guest_" + UUID.randomUUID().toString().replace("-", "");
        }
        userId = guestId;
        String token = UUID.randomUUID().toString();
        listener.callBack(210, "{\"userId\":\"" + userId + "\",\"token\":\"" + token + "\"}");
    }

    public void logOut(Activity activity, CallBackListener listener) throws SDKCallbackListenerNullException {
        requireListener(listener);
        userId = null;
        listener.callBack(215, "注销成功");
    }

    /** 231 when the role names its roleId and serverId, else 232. */
    public void reportGameRole(Activity activity, GameRoleInfo role, CallBackListener listener)
            throws SDKCallbackListenerNullException {
        requireListener(listener);
        if (isEmpty(role.roleId) || isEmpty(role.serverId)) {
            listener.callBack(232, "缺少roleId或serverId");
        } else {
            listener.callBack(231, "上报成功");
        }
    }

    /** No billing here: every order stays unpaid. */
    public void pay(Activity activity, PayData payData, CallBackListener listener) throws SDKCallbackListenerNullException {
        requireListener(listener);
        listener.callBack(222, "未支付:此处没有支付服务");
    }

    /** No exit prompt here: 243 leaves it to the game. */
    public void exitGame(Activity activity, int keyCode, KeyEvent event, CallBackListener listener) {
        listener.callBack(243, "由游戏显示退出提示");
    }

    /** A 注销 button on the activity; a click signs out and tells the logout listener 215. */
    public void showFloatingButton(Activity activity) {
        hideFloatingButton();
        floatingButton = new Button(activity);
        floatingButton.setText("注销");
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = null;
                hideFloatingButton();
                if (logoutListener != null) {
                    logoutListener.callBack(215, "注销成功");
                }
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatingButton);
    }

    public void hideFloatingButton() {
        if (floatingButton != null) {
            ((ViewGroup) floatingButton.getParent()).removeView(floatingButton);
        }
        floatingButton = null;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    private static void requireListener(CallBackListener listener) throws SDKCallbackListenerNullException {
        if (listener == null) {
            throw new SDKCallbackListenerNullException();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
