/*
 * Tests NorsaDexPlatformModuleImpl under Robolectric in two ways. The first tests run against the
 * unmocked GameSdkManager singleton, covering guest login, unpaid orders, the logout button, the
 * exit dialog and lifecycle logs. The later tests statically mock GameSdkManager.defaultSDK() so
 * that each one can script channel codes and check how the module maps them to game callbacks.
 * Every test starts from a freshly set-up activity, with module.onCreate already called.
 */
package com.norsadex.gamesdk.core.channel;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.norsadex.gamesdk.core.open.entity.NorsaDexPayInfo;
import com.norsadex.gamesdk.core.open.entity.NorsaDexRoleInfo;
import com.norsadex.gamesdk.core.open.listener.NorsaDexCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexExitCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexLoginCallback;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatOrderInfo;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatUserInfo;
import com.nzwyx.game.sdk.CallBackListener;
import com.nzwyx.game.sdk.GameSdkManager;
import com.nzwyx.game.sdk.GameSdkSetting;
import com.nzwyx.game.sdk.data.bean.GameRoleInfo;
import com.nzwyx.game.sdk.platform.PayData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.stubbing.Answer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Each job against the stand-in in stubs/, then the answers it never gives from a mock sdk. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class NorsaDexPlatformModuleImplTest {

    /**
     * JUnit builds a new instance for each test, so the module, the mocks and the pay and order
     * objects start fresh every time.
     */
    private final NorsaDexPlatformModuleImpl module = new NorsaDexPlatformModuleImpl();
    private final NorsaDexCallback<String> callback = mock(NorsaDexCallback.class);
    private final NorsaDexLoginCallback<NorsaDexPlatUserInfo> login = mock(NorsaDexLoginCallback.class);
    private final NorsaDexExitCallback exit = mock(NorsaDexExitCallback.class);
    private final NorsaDexPayInfo pay = new NorsaDexPayInfo();
    private final NorsaDexPlatOrderInfo order = new NorsaDexPlatOrderInfo();
    private final GameSdkManager sdk = mock(GameSdkManager.class);
    /**
     * Null unless the test calls mockSdk. A static mock stays active on its thread until it is
     * closed, so tearDown has to close it or later tests would still get the mock.
     */
    private MockedStatic<GameSdkManager> mockedSdk;
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume. This gives it the content
        // view that showFloatingButton adds its button to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This runs before every test, which is why lifecycleReachesChannel expects onCreate first
        // in the GameSdkManager log.
        module.onCreate(activity, null);
        pay.setProductPrice("6.00");
        pay.setRoleInfo(new NorsaDexRoleInfo());
        order.orderId = "order-1";
    }

    @After
    public void tearDown() {
        if (mockedSdk != null) {
            mockedSdk.close();
        }
    }

    private void mockSdk() {
        mockedSdk = mockStatic(GameSdkManager.class);
        // From here on, every channel call on the returned mock does nothing until a test stubs it
        // with doAnswer.
        mockedSdk.when(GameSdkManager::defaultSDK).thenReturn(sdk);
    }

    /** Answers through the call's last argument, its listener. */
    private static Answer<Void> answer(int code, String message) {
        // Calls the listener synchronously, so the module's callback has already run by the time
        // the mocked call returns. For example, answer(102, "no appkey") on initSDK(activity,
        // setting, listener) runs listener.callBack(102, "no appkey").
        return inv -> {
            ((CallBackListener) inv.getArgument(inv.getArguments().length - 1)).callBack(code, message);
            return null;
        };
    }

    private View logoutButton() {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "注销", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private void initAndLogin() {
        // Unmocked, login answers 211 until initSDK has succeeded, so init must come first.
        module.sdkInit(activity, callback);
        module.sdkLogin(login);
    }

    @Test
    public void initSucceedsWithShippedAssets() {
        module.sdkInit(activity, callback);
        // Unmocked, initSDK answers 101 only when appid and appkey are both non-empty, so this
        // passes only if the setting the module builds carries both.
        verify(callback).onSuccess("");
    }

    @Test
    public void loginHandsGuestAndShowsLogoutButton() {
        initAndLogin();
        ArgumentCaptor<NorsaDexPlatUserInfo> user = ArgumentCaptor.forClass(NorsaDexPlatUserInfo.class);
        verify(login).onLoginSuccess(user.capture());
        NorsaDexPlatUserInfo info = user.getValue();
        assertNotNull(info.userId);
        // The unmocked login sends only userId and token in its JSON, so userName is expected to
        // be a copy of userId.
        assertEquals(info.userId, info.userName);
        assertNotNull(info.token);
        assertEquals("your_app_id", info.extString);
        assertNotNull(logoutButton());
    }

    @Test
    public void logoutButtonLogsOutThroughInitListener() {
        initAndLogin();
        // The click clears the user, removes the button, and calls the listener the module
        // registered with code 215.
        logoutButton().performClick();
        verify(login).onLogoutSuccess();
        assertNull(logoutButton());
    }

    @Test
    public void logoutReportsSuccess() {
        initAndLogin();
        module.sdkLogout();
        verify(login).onLogoutSuccess();
    }

    @Test
    public void roleReportReachesChannel() {
        NorsaDexRoleInfo role = new NorsaDexRoleInfo();
        role.setEvent("1");
        role.setServerId("s1");
        role.setRoleId("r1");
        module.sdkReportRoleInfo(role);
        // Unmocked, reportGameRole answers 231 here because roleId and serverId are set. The
        // fields left unset stay null.
        assertTrue(ShadowLog.getLogsForTag("norsadex").stream().anyMatch(l -> l.msg.equals("角色上传成功")));
    }

    @Test
    public void payStaysUnpaid() {
        // No init is needed here: unmocked pay does not check initialization and answers 222 for
        // every order.
        module.sdkPay(pay, order, callback);
        verify(callback).onFail(eq(-2000), anyString());
    }

    @Test
    public void exitDialogButtonsCancelAndConfirm() {
        module.sdkExitGame(exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a message on the main looper, so the looper
        // is idled before verifying.
        ShadowLooper.idleMainLooper();
        // The positive button is expected to cancel the exit and the negative one to confirm it. A
        // second dialog is opened next because the first one closed on its click.
        verify(exit).onExitCancel();
        module.sdkExitGame(exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        verify(exit).onExitConfirm();
    }

    @Test
    public void lifecycleReachesChannel() {
        module.onStart();
        module.onResume();
        module.onPause();
        module.onStop();
        module.onRestart();
        module.onNewIntent(new Intent());
        module.onActivityResult(1, Activity.RESULT_OK, null);
        module.onDestroy();
        // Each GameSdkManager hook logs its own name with Log.d, so this array also fixes the
        // order. onConfigurationChanged is not called, since GameSdkManager has no hook for it.
        assertArrayEquals(new Object[] {"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult", "onDestroy"},
                ShadowLog.getLogsForTag("GameSdkManager").stream().map(l -> l.msg).toArray());
    }

    @Test
    public void initFailsWithChannelCodeAndSendsLandscapeOrientation() {
        mockSdk();
        // Left unstubbed, the mock's initSDK would never answer; this supplies the 102 failure.
        doAnswer(answer(102, "no appkey")).when(sdk).initSDK(any(), any(), any());
        module.sdkInit(activity, callback);
        verify(callback).onFail(102, "no appkey");
        ArgumentCaptor<GameSdkSetting> setting = ArgumentCaptor.forClass(GameSdkSetting.class);
        verify(sdk).initSDK(any(), setting.capture(), any());
        // 0 is the orientation value expected for a landscape game.
        assertEquals(0, setting.getValue().orientation);
    }

    @Test
    public void loginFailuresMapToGameCodes() throws Exception {
        mockSdk();
        // Each chained answer is used once, in order, one per login call.
        doAnswer(answer(212, "")).doAnswer(answer(210, "not json")).doAnswer(answer(213, "busy"))
                .when(sdk).login(any(), any());
        for (int i = 0; i < 3; i++) {
            module.sdkLogin(login);
        }
        // -2000 replaces the channel code for 212 and for a 210 whose message is not parseable
        // JSON. 213 keeps its code and puts the code and message in the text.
        verify(login).onLoginFail(-2000, "取消登录");
        verify(login).onLoginFail(-2000, "解析渠道登录信息失败");
        verify(login).onLoginFail(213, "渠道登录失败,代码:213 消息:busy");
    }

    @Test
    public void logoutCodesFromChannel() throws Exception {
        mockSdk();
        initAndLogin();
        // Stubbed after initAndLogin; up to this point the mock's initSDK and login fire no
        // callback.
        doAnswer(answer(216, "")).when(sdk).logOut(any(), any());
        module.sdkLogout();
        // 216 from logOut counts as a failure here, unlike 216 arriving through the logout
        // listener below.
        verify(login).onLogoutFail(-2000, "注销失败");
        // sdkInit's listener: logout and account switch both log the game out
        ArgumentCaptor<CallBackListener> listener = ArgumentCaptor.forClass(CallBackListener.class);
        verify(sdk).setOnLogoutListener(listener.capture());
        listener.getValue().callBack(215, "");
        listener.getValue().callBack(216, "");
        // Each listener call should give one onLogoutSuccess and one hideFloatingButton, hence
        // times(2).
        verify(login, times(2)).onLogoutSuccess();
        verify(sdk, times(2)).hideFloatingButton();
    }

    @Test
    public void roleEventsMapToUploadTypes() throws Exception {
        mockSdk();
        NorsaDexRoleInfo role = new NorsaDexRoleInfo();
        for (String event : new String[] {"1", "2", "3", "4", "5", "9"}) {
            role.setEvent(event);
            module.sdkReportRoleInfo(role);
        }
        ArgumentCaptor<GameRoleInfo> sent = ArgumentCaptor.forClass(GameRoleInfo.class);
        verify(sdk, times(6)).reportGameRole(any(), sent.capture(), any());
        // Events 1 to 5 are expected as uploadTypes 2, 3, 4, 6 and 7. Event 9, outside that range,
        // is expected as 1.
        assertArrayEquals(new int[] {2, 3, 4, 6, 7, 1}, sent.getAllValues().stream().mapToInt(r -> r.uploadType).toArray());
    }

    @Test
    public void payOutcomesAndOrderSent() throws Exception {
        mockSdk();
        // 223 is expected to mean paid and 221 to mean cancelled.
        doAnswer(answer(223, "")).doAnswer(answer(221, "")).when(sdk).pay(any(), any(), any());
        module.sdkPay(pay, order, callback);
        module.sdkPay(pay, order, callback);
        verify(callback).onSuccess("");
        verify(callback).onFail(-2000, "支付已取消");
        ArgumentCaptor<PayData> sent = ArgumentCaptor.forClass(PayData.class);
        verify(sdk, times(2)).pay(any(), sent.capture(), any());
        // getValue is the last capture, from the second call; "6.00" parses to 6.0f.
        assertEquals(6.0f, sent.getValue().money, 0f);
        assertEquals("order-1", sent.getValue().extInfo);
        assertEquals(1, sent.getValue().productCount);
        pay.setProductPrice("six");
        // The price is parsed before pay is reached, so the count of pay calls stays at two.
        assertThrows(NumberFormatException.class, () -> module.sdkPay(pay, order, callback));
        verify(sdk, times(2)).pay(any(), any(), any());
    }

    @Test
    public void exitConfirmAndCancelFromChannel() {
        mockSdk();
        // 241 is expected to confirm the exit and 242 to cancel it.
        doAnswer(answer(241, "")).doAnswer(answer(242, "")).when(sdk).exitGame(any(), anyInt(), any(), any());
        module.sdkExitGame(exit);
        module.sdkExitGame(exit);
        verify(exit).onExitConfirm();
        verify(exit).onExitCancel();
    }
}
