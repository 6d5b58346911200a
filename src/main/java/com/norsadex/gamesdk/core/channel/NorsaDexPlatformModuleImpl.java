/*
 * Bridges the NorsaDex module's account, role, payment, exit and lifecycle calls onto the
 * channel's GameSdkManager singleton, turning its integer result codes into calls on the game's
 * callbacks. sdkInit reads the channel config from assets, starts the channel SDK and registers a
 * logout listener. The lifecycle overrides forward each Activity event with the stored activity.
 * Several calls share state: the activity, the parsed config, and the init and login callbacks. So
 * the login callback must exist before any logout event arrives, and the config must be parsed
 * before a login succeeds. Payment and exit callbacks go straight into their channel listeners.
 */
package com.norsadex.gamesdk.core.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.nzwyx.game.sdk.CallBackListener;
import com.nzwyx.game.sdk.GameSdkManager;
import com.nzwyx.game.sdk.GameSdkSetting;
import com.nzwyx.game.sdk.SDKCallbackListenerNullException;
import com.nzwyx.game.sdk.data.bean.GameRoleInfo;
import com.nzwyx.game.sdk.platform.PayData;
import com.norsadex.gamesdk.core.handler.NorsaDexHandler;
import com.norsadex.gamesdk.core.module.NorsaDexBaseModule;
import com.norsadex.gamesdk.core.open.entity.NorsaDexPayInfo;
import com.norsadex.gamesdk.core.open.entity.NorsaDexRoleInfo;
import com.norsadex.gamesdk.core.open.listener.NorsaDexCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexExitCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexLoginCallback;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatOrderInfo;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatUserInfo;
import com.norsadex.gamesdk.framework.JsonUtils;
import com.norsadex.gamesdk.framework.NorsaDex;
import com.norsadex.gamesdk.framework.common.util.AssetsUtils;
import com.norsadex.gamesdk.framework.common.util.LogUtils;

/**
 * Adapts NorsaDex module calls to GameSdkManager.defaultSDK(). Every channel call uses mActivity,
 * which only onCreate assigns, so onCreate must run before sdkInit, login, pay or exit.
 */
public class NorsaDexPlatformModuleImpl extends NorsaDexBaseModule {

    private static final String TAG = "norsadex";

    /**
     * Passed to every channel call, including the exit dialog; it stays null until onCreate.
     */
    private Activity mActivity;
    /**
     * Filled by initSDK; a successful login copies appId from it into the user info.
     */
    private NorsaDexShunHuoConfig config;


    /**
     * Reports through norsaDexInitCallback. A null config returns before the logout listener is
     * registered, but an exception inside the try block still falls through and registers it.
     */
    private void initSDK() {
        try {
            String json = AssetsUtils.getAssetsFileData("tb_channel_config.json", NorsaDex.app());
            config = JsonUtils.fromJson(json, NorsaDexShunHuoConfig.class);
            // A null parse result becomes an init failure with -2000, the code this class uses for
            // every failure it raises itself.
            if (config == null) {
                norsaDexInitCallback.onFail(-2000, "渠道配置读取错误");
                return;
            }
            LogUtils.i("渠道配置:appId=" + config.appId);
            GameSdkSetting gameSdkSetting = new GameSdkSetting();
            gameSdkSetting.setAppid(config.appId);
            gameSdkSetting.setAppkey(config.appKey);
            gameSdkSetting.setDEBUG(false);
            // Landscape maps to 0 and portrait to 1, so isLandscape() true sets orientation 0.
            int screenOrientation = NorsaDexHandler.getInstance().getGameConfig().isLandscape() ? 0 : 1;
            gameSdkSetting.setOrientation(screenOrientation);
            // Success arrives only asynchronously through this listener. Any code other than 101
            // passes the channel's own code and message to onFail.
            GameSdkManager.defaultSDK().initSDK(mActivity, gameSdkSetting, new CallBackListener() {
                @Override
                public void callBack(int code, String message) {
                    // 101: init succeeded
                    if (code == 101) {
                        norsaDexInitCallback.onSuccess("");
                    } else {
                        norsaDexInitCallback.onFail(code, message);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown before initSDK returns land here; failures the channel
            // reports later go through the listener above.
            norsaDexInitCallback.onFail(-2000, "渠道初始化失败");
        }
        // Both logout (215) and account switch (216) reach the game as onLogoutSuccess. The
        // floating button is hidden for every code. This relies on norsaDexLoginCallback, which only
        // sdkLogin assigns.
        GameSdkManager.defaultSDK().setOnLogoutListener(new CallBackListener() {
            @Override
            public void callBack(int code, String message) {
                // 215: logged out, 216: switched account
                if (code == 215) {
                    Log.i(TAG, "注销成功");
                    norsaDexLoginCallback.onLogoutSuccess();
                } else if (code == 216) {
                    Log.i(TAG, "切换账号");
                    norsaDexLoginCallback.onLogoutSuccess();
                }
                //隐藏悬浮窗
                GameSdkManager.defaultSDK().hideFloatingButton();
            }
        });

    }

    /**
     * Assigned by sdkInit before initSDK runs, because initSDK reports through it.
     */
    private NorsaDexCallback<String> norsaDexInitCallback;

    @Override
    public void sdkInit(Activity activity, NorsaDexCallback<String> callback) {
        super.sdkInit(activity, callback);
        this.norsaDexInitCallback = callback;
        initSDK();
    }

    /**
     * These three methods return fixed flags to the base module: permission request true,
     * agreement false, age tip false.
     */
    @Override
    public boolean sdkRequestPermission() {
        return true;
    }

    @Override
    public boolean sdkShowAgreement() {
        return false;
    }

    @Override
    public boolean sdkShowAgeTip() {
        return false;
    }

    @Override
    public String sdkVersion() {
        return "9.1.3";
    }

    /**
     * Stored by sdkLogin and read by both logout listeners, so it must be set before any logout
     * result arrives.
     */
    private NorsaDexLoginCallback<NorsaDexPlatUserInfo> norsaDexLoginCallback;

    @Override
    public void sdkLogin(final NorsaDexLoginCallback<NorsaDexPlatUserInfo> callback) {
        super.sdkLogin(callback);
        this.norsaDexLoginCallback = callback;
        try {
            GameSdkManager.defaultSDK().login(this.mActivity, new CallBackListener() {
                @Override
                public void callBack(int code, String message) {
                    // 210: login succeeded, 212: login cancelled
                    if (code == 210) {
                        Log.i(TAG, "渠道登录成功");
                        // On success the message is JSON holding userId and token; a null parse
                        // result fails the login with -2000.
                        NorsaDexShunHuoLoginInfo loginInfo = JsonUtils.fromJson(message, NorsaDexShunHuoLoginInfo.class);
                        if (loginInfo == null) {
                            callback.onLoginFail(-2000, "解析渠道登录信息失败");
                            return;
                        }
                        NorsaDexPlatUserInfo userInfo = new NorsaDexPlatUserInfo();
                        userInfo.userId = loginInfo.userId;
                        // userName repeats userId, and extString carries config.appId, which needs
                        // initSDK to have parsed the config.
                        userInfo.userName = loginInfo.userId;
                        userInfo.token = loginInfo.token;
                        userInfo.extString = config.appId;
                        callback.onLoginSuccess(userInfo);
                        //显示悬浮窗
                        GameSdkManager.defaultSDK().showFloatingButton(mActivity);
                    } else if (code == 212) {
                        Log.i(TAG, "渠道取消登录");
                        callback.onLoginFail(-2000, "取消登录");
                    } else {
                        // Other codes keep the channel's code, so code 211 with message "x"
                        // reaches onLoginFail with 211 and a text naming both.
                        String msg = "渠道登录失败,代码:" + code + " 消息:" + message;
                        Log.i(TAG, msg);
                        callback.onLoginFail(code, msg);
                    }

                }
            });
        } catch (SDKCallbackListenerNullException e) {
            // A SDKCallbackListenerNullException from login becomes a -2000 login failure.
            callback.onLoginFail(-2000, "渠道登录失败");
        }
    }

    @Override
    public void sdkLogout() {
        super.sdkLogout();
        try {
            GameSdkManager.defaultSDK().logOut(this.mActivity, new CallBackListener() {
                @Override
                public void callBack(int code, String message) {
                    if (code == 215) {
                        Log.i(TAG, "注销成功");
                        norsaDexLoginCallback.onLogoutSuccess();
                        //隐藏悬浮窗
                        GameSdkManager.defaultSDK().hideFloatingButton();
                    } else if (code == 216) {
                        Log.i(TAG, "切换账号");
                        norsaDexLoginCallback.onLogoutFail(-2000, "注销失败");
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            // The exception is only logged; the game's login callback is not told.
            Log.i(TAG, "渠道登出失败");
        }

    }

    @Override
    public void sdkReportRoleInfo(NorsaDexRoleInfo roleInfo) {
        super.sdkReportRoleInfo(roleInfo);
        // map the game's event code to the channel's upload type
        int type;
        // Events "1" to "5" map to upload types 2, 3, 4, 6 and 7, so "4" gives 6. Any other string
        // gives 1. A null event throws NullPointerException from the string switch.
        switch (roleInfo.getEvent()) {
            case "1":
                type = 2;
                break;
            case "2":
                type = 3;
                break;
            case "3":
                type = 4;
                break;
            case "4":
                type = 6;
                break;
            case "5":
                type = 7;
                break;
            default:
                type = 1;
                break;
        }
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setUploadType(type);
        gameRoleInfo.setServerId(roleInfo.getServerId());
        gameRoleInfo.setServerName(roleInfo.getServerName());
        gameRoleInfo.setRoleId(roleInfo.getRoleId());
        gameRoleInfo.setRoleName(roleInfo.getRoleName());
        gameRoleInfo.setRoleLevel(roleInfo.getRoleLevel());
        gameRoleInfo.setFightingCapacity(roleInfo.getCombatNum());
        gameRoleInfo.setRoleVip(roleInfo.getRoleVip());
        // The creation time is the current time in whole seconds, so 1234567 ms gives 1234.
        // Balance, reincarnation and party name are fixed values.
        gameRoleInfo.setRoleCTime(System.currentTimeMillis() / 1000);
        gameRoleInfo.setBalance(0);
        gameRoleInfo.setReincarnation("0");
        gameRoleInfo.setPartyName("无帮派");
        try {
            // Codes other than 231 and 232 are ignored.
            GameSdkManager.defaultSDK().reportGameRole(this.mActivity, gameRoleInfo, new CallBackListener() {
                @Override
                public void callBack(int code, String message) {
                    // 231: report succeeded, 232: report failed
                    if (code == 231) {
                        Log.i(TAG, "角色上传成功");
                    } else if (code == 232) {
                        Log.i(TAG, "角色上传失败:" + message);
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            Log.i(TAG, "渠道角色上报失败");
        }
    }

    @Override
    public void sdkPay(NorsaDexPayInfo payInfo, NorsaDexPlatOrderInfo orderInfo, final NorsaDexCallback<String> norsaDexCallback) {
        super.sdkPay(payInfo, orderInfo, norsaDexCallback);
        PayData pd = new PayData();
        // The price text must parse as a float, so "6.00" gives 6.0. Any other text throws
        // NumberFormatException out of sdkPay before the channel is called.
        pd.setMoney(Float.parseFloat(payInfo.getProductPrice()));
        pd.setProductName(payInfo.getProductName());
        pd.setProductDec(payInfo.getProductDesc());
        pd.setProductId(payInfo.getProductId());
        // Count is fixed at 1, the currency name reuses the product name, and the exchange rate is
        // 0.
        pd.setProductCount(1);
        pd.setCurrencyName(payInfo.getProductName());
        pd.setExchangeRate(0);
        // The game's order id is sent as extInfo.
        pd.setExtInfo(orderInfo.orderId);
        // The role fields are read from payInfo.getRoleInfo(), which must not be null here.
        pd.setServerId(payInfo.getRoleInfo().getServerId());
        pd.setServerName(payInfo.getRoleInfo().getServerName());
        pd.setRoleId(payInfo.getRoleInfo().getRoleId());
        pd.setRoleName(payInfo.getRoleInfo().getRoleName());
        pd.setRoleLevel(payInfo.getRoleInfo().getRoleLevel());
        pd.setBalance(0);
        pd.setRoleVip(payInfo.getRoleInfo().getRoleVip());
        pd.setPartyName("无帮派");
        try {
            GameSdkManager.defaultSDK().pay(this.mActivity, pd, new CallBackListener() {
                @Override
                public void callBack(int code, String message) {
                    // 223: paid, 222: failed, 221: cancelled
                    switch (code) {
                        case 223:
                            Log.i(TAG, "channel支付成功");
                            norsaDexCallback.onSuccess("");
                            break;
                        case 222:
                            Log.i(TAG, "channel支付失败:" + message);
                            norsaDexCallback.onFail(-2000, message);
                            break;
                        case 221:
                            Log.i(TAG, "channel支付已取消");
                            norsaDexCallback.onFail(-2000, "支付已取消");
                            break;
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            // The exception is only logged, and norsaDexCallback is never called for this payment.
            Log.i(TAG, "渠道支付失败");
        }

    }

    @Override
    public void sdkExitGame(final NorsaDexExitCallback norsaDexExitCallback) {
        super.sdkExitGame(norsaDexExitCallback);
        // A synthetic back-key down event is passed along with KEYCODE_BACK, as if the player
        // pressed back.
        KeyEvent backEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        GameSdkManager.defaultSDK().exitGame(this.mActivity, KeyEvent.KEYCODE_BACK, backEvent, new CallBackListener() {
            @Override
            public void callBack(int code, String message) {
                // 241: exit confirmed, 242: exit cancelled, 243: game shows its own exit dialog
                switch (code) {
                    case 241:
                        norsaDexExitCallback.onExitConfirm();
                        break;
                    case 242:
                        norsaDexExitCallback.onExitCancel();
                        break;
                    // Here this code shows the prompt itself. The positive button cancels the exit
                    // and the negative button confirms it.
                    case 243:
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        // A dialog that can't be cancelled can't be dismissed by back or an
                        // outside touch, so one of the two button callbacks always runs.
                        builder.setCancelable(false);
                        builder.setTitle("退出游戏");
                        builder.setMessage("确认现在退出游戏吗？");
                        builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                norsaDexExitCallback.onExitCancel();
                            }
                        });
                        builder.setNegativeButton("确认退出", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                norsaDexExitCallback.onExitConfirm();
                            }
                        });
                        builder.show();
                        break;
                    // Any other code calls neither exit callback.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        super.onCreate(activity, bundle);
        this.mActivity = activity;
        GameSdkManager.defaultSDK().onCreate(this.mActivity);
    }

    @Override
    public void onStart() {
        // Each lifecycle override from here to onActivityResult calls super first and then
        // forwards the event to the channel with the stored activity.
        super.onStart();
        GameSdkManager.defaultSDK().onStart(this.mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        GameSdkManager.defaultSDK().onResume(this.mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        GameSdkManager.defaultSDK().onPause(this.mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GameSdkManager.defaultSDK().onStop(this.mActivity);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GameSdkManager.defaultSDK().onRestart(this.mActivity);
    }

    @Override
    public void onDestroy() {
        // The channel is told before super.onDestroy, the reverse of the order the other lifecycle
        // methods use.
        GameSdkManager.defaultSDK().onDestroy(this.mActivity);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSdkManager.defaultSDK().onNewIntent(this.mActivity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSdkManager.defaultSDK().onActivityResult(this.mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes and permission results go only to the base module, not to the
        // channel.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
