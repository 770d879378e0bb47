/*
 * Drives logout, account switch and exit on a logged-in MainActivity, and checks each outcome
 * through the server's recorded requests, pageCount, the channel singletons' counters, and the
 * toasts and dialogs Robolectric recorded. Every step waits through AppDriver.waitFor, because the
 * work runs on the main looper.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.zalbetro.sdk.juefengsdk.JFSDK;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Logout, account switch and exit. */
public class LogoutExitTest extends AppTestBase {

    @Test
    public void aLogoutTellsThePageAndTheNextLoginWaitsForIt() {
        MainActivity main = logIn(30);
        JFSDK.getInstance().logoutLogin(main);
        // The logout goes straight into a new login, so a second real-name check request shows
        // that the new login has begun.
        AppDriver.waitFor("the new login", () -> server.requests("secondRealname").size() == 2);
        assertTrue(ShadowToast.showedToast("登录注销成功"));
        assertEquals(1, pageCount("HotGame_Logout"));
        AppDriver.waitFor("the platform logout", () -> server.requests("logout").size() == 1);
        assertEquals(2, User.getInstance().logins);
        // An always-true condition still idles the main looper once for 10 ms; HotGame_Login stays
        // at 1 because the page has not yet said it is ready.
        AppDriver.waitFor("a moment", () -> true);
        assertEquals(1, pageCount("HotGame_Login"));

        // Only after the page reports HGSDK_JsReady does the waiting login reach the page, which
        // brings the count to 2.
        EgretNativeAndroid.latest.callNative("HGSDK_JsReady", "");
        AppDriver.waitFor("HotGame_Login", () -> pageCount("HotGame_Login") == 2);
    }

    @Test
    public void aSwitchedAccountIsSavedWithoutAChannelLogin() {
        logIn(30);
        // A switch-account success from the channel must save the new account with a second
        // saveToken, start no extra channel login and leave the switch flag cleared.
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("qk_20002", "t2", "c2"));
        AppDriver.waitFor("the switched account", () -> server.requests("saveToken").size() == 2);
        assertEquals("qk_20002", server.requests("saveToken").get(1).get("thirdUserId"));
        assertEquals(1, pageCount("HotGame_Logout"));
        assertEquals(1, User.getInstance().logins);
        assertFalse(com.zalbetro.sdk.manager.util.SessionUtils.getInstance().isSwitch());
        AppDriver.waitForRealNameForm();
    }

    @Test
    public void theBackKeyExitsThroughTheChannel() {
        MainActivity main = logIn(30);
        // The back key opens the app's confirm dialog, and its positive button both finishes the
        // activity and logs out on the platform.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", org.robolectric.Shadows.shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the exit", main::isFinishing);
        AppDriver.waitFor("the platform logout", () -> server.requests("logout").size() == 1);
    }

    @Test
    public void theChannelsOwnDialogExitsAtOnceAndACancelIsToldToThePlayer() {
        MainActivity main = logIn(30);
        // When the channel shows its own exit dialog, a cancel becomes a toast and the activity
        // keeps running; the next back key finishes at once.
        QuickSDK.getInstance().setShowExitDialog(true);
        QuickSDK.getInstance().exitNotifier.onFailed("cancel", "");
        AppDriver.waitFor("the cancel", () -> ShadowToast.showedToast("取消退出"));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.waitFor("the exit", main::isFinishing);
    }

    @Test
    public void aRepeatedBackKeyAsksThenExitsTheEngine() {
        MainActivity main = AppDriver.launch();
        // The last constructor argument is the repeat count, sent before any login; this path ends
        // with the engine in the "exited" state.
        main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出游戏吗？", org.robolectric.Shadows.shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the exit", main::isFinishing);
        assertEquals("exited", EgretNativeAndroid.latest.state);
    }
}
