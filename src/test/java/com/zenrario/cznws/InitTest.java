/*
 * Covers SDK init from launch. Granting permissions returns SPLASH_INIT_RESULT to the main
 * activity, which inits the channel with app 2001's parameters and starts the first login. Denying
 * leads to the settings dialog without any channel init. Missing parameters end in the
 * init-failure toast after one request. A switch type of init opens the notice page and does
 * nothing else.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.zalbetro.sdk.base.ui.activity.WebViewActivity;
import com.zalbetro.sdk.base.util.Constance;
import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.zalbetro.sdk.manager.ui.weight.RequstPermissionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SDK init. */
public class InitTest extends AppTestBase {

    @Test
    public void grantedPermissionsInitTheChannelAndStartTheFirstLogin() {
        MainActivity main = AppDriver.launch();
        Intent intent = AppDriver.nextStartedForResult(main, "the permission screen");
        ZalbetroPermissionActivity screen = AppDriver.permissionScreen(intent).get();
        // The permission request dialog is already open when the screen has been built.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RequstPermissionDialog);
        AppDriver.answerPermissions(screen, true);
        assertEquals(ZalbetroPermissionActivity.SPLASH_INIT_RESULT, shadowOf(screen).getResultCode());
        // The screen's result has to be delivered to main by hand, since Robolectric does not
        // return it on its own.
        AppDriver.returnResult(screen, main, intent);

        AppDriver.waitFor("the first login", () -> User.getInstance().logins == 1);
        // The code and key are the values newProcess gave app 2001.
        assertTrue(Sdk.getInstance().calls.contains("init qk-product-2001 qk-key-2001"));
        assertTrue(ShadowToast.showedToast("初始化成功"));
    }

    @Test
    public void deniedPermissionsOpenTheSettingsDialog() {
        MainActivity main = AppDriver.launch();
        ZalbetroPermissionActivity screen = AppDriver.permissionScreen(AppDriver.nextStartedForResult(main, "the permission screen")).get();
        AppDriver.answerPermissions(screen, false);
        // After a denial, the dialog's open-settings button opens the app-details settings screen
        // for a result.
        AppDriver.click(ShadowDialog.getLatestDialog(), "sdk_tvbutton_open_setting");
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertTrue(Sdk.getInstance().calls.stream().noneMatch(c -> c.startsWith("init")));
    }

    @Test
    public void anAppWithoutChannelParametersFailsInit() {
        // This removes the channel parameters that newProcess set, so the platform's init answer
        // carries none.
        server.reset();
        AppDriver.launch();
        AppDriver.waitFor("init failure", () -> ShadowToast.showedToast("初始化失败"));
        // The failed init request is made once and not retried.
        assertEquals(1, server.requests("init").size());
    }

    @Test
    public void switchTypeInitOpensTheNoticeAndStops() {
        server.setSwitchType("2001", "init");
        MainActivity main = AppDriver.launch();
        Intent notice = started(main, WebViewActivity.class);
        // The notice URL is Constance.transferNotice_init with appType=android appended.
        assertEquals(Constance.transferNotice_init + "?appType=android", notice.getStringExtra("URL"));
        AppDriver.waitFor("a moment", () -> true);
        assertEquals(0, server.requests("init").size());
        // Nothing else was started, not even the permission screen, so init stopped at the notice.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(ShadowToast.showedToast("初始化成功"));
    }
}
