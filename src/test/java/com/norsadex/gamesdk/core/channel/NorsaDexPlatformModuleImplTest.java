package com.norsadex.gamesdk.core.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norsadex.gamesdk.core.open.entity.NorsaDexPayInfo;
import com.norsadex.gamesdk.core.open.entity.NorsaDexRoleInfo;
import com.norsadex.gamesdk.core.open.listener.NorsaDexCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexExitCallback;
import com.norsadex.gamesdk.core.open.listener.NorsaDexLoginCallback;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatOrderInfo;
import com.norsadex.gamesdk.core.platform.entity.NorsaDexPlatUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of the module as a game calls it, answered by the channel stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class NorsaDexPlatformModuleImplTest {

    private final NorsaDexPlatformModuleImpl module = new NorsaDexPlatformModuleImpl();
    private final NorsaDexCallback<String> callback = mock(NorsaDexCallback.class);
    private final NorsaDexLoginCallback<NorsaDexPlatUserInfo> login = mock(NorsaDexLoginCallback.class);
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module.onCreate(activity, null);
    }

    private void initAndLogin() {
        module.sdkInit(activity, callback);
        module.sdkLogin(login);
    }

    private View logoutButton() {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "注销", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void initSucceedsWithShippedAssets() {
        module.sdkInit(activity, callback);
        verify(callback).onSuccess("");
    }

    @Test
    public void loginHandsGuestAndShowsLogoutButton() {
        initAndLogin();
        ArgumentCaptor<NorsaDexPlatUserInfo> user = ArgumentCaptor.forClass(NorsaDexPlatUserInfo.class);
        verify(login).onLoginSuccess(user.capture());
        assertNotNull(user.getValue().userId);
        assertEquals(user.getValue().userId, user.getValue().userName);
        assertNotNull(user.getValue().token);
        assertEquals("your_app_id", user.getValue().extString);
        assertNotNull(logoutButton());
    }

    @Test
    public void logoutButtonLogsOutThroughInitListener() {
        initAndLogin();
        logoutButton().performClick();
        verify(login).onLogoutSuccess();
        assertEquals(null, logoutButton());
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
        assertTrue(ShadowLog.getLogsForTag("norsadex").stream().anyMatch(l -> l.msg.equals("角色上传成功")));
    }

    @Test
    public void payStaysUnpaid() {
        NorsaDexPayInfo pay = new NorsaDexPayInfo();
        pay.setProductPrice("6.00");
        pay.setRoleInfo(new NorsaDexRoleInfo());
        module.sdkPay(pay, new NorsaDexPlatOrderInfo(), callback);
        verify(callback).onFail(eq(-2000), anyString());
    }

    @Test
    public void exitDialogButtonsCancelAndConfirm() {
        NorsaDexExitCallback exit = mock(NorsaDexExitCallback.class);
        module.sdkExitGame(exit);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        verify(exit).onExitCancel();
        module.sdkExitGame(exit);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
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
        List<String> calls = new ArrayList<>();
        ShadowLog.getLogsForTag("GameSdkManager").forEach(l -> calls.add(l.msg));
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult", "onDestroy"), calls);
    }
}
