/*
 * Drives login through the real-name form. A malformed card leaves the commit button unselected,
 * and a card the platform refuses keeps the form open. A valid card reaches the page's
 * HotGame_Login and starts the heartbeat. The other tests cover saveToken being retried, a
 * cancelled or failed channel login starting a new one, and a switch type of afterLogin opening
 * the notice instead of the second real-name check.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.zalbetro.sdk.base.util.Constance;
import com.zalbetro.sdk.manager.realname.RealNameDialog;
import com.zalbetro.sdk.manager.util.SessionUtils;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;

/** Login with the real-name form. */
public class LoginTest extends AppTestBase {

    @Test
    public void aNewAccountPassesTheRealNameFormAndReachesThePage() {
        MainActivity main = AppDriver.launch();
        AppDriver.grantPermissionScreen(main);
        RealNameDialog form = AppDriver.waitForRealNameForm();
        View commit = AppDriver.view(form, "sdk_tvbutton_realname_commit");

        // A 17-character card leaves the commit button unselected, and no request is sent.
        AppDriver.submitRealName(form, "张三", "12345678901234567");
        assertFalse(commit.isSelected());
        // An 18-character card selects the button, but the platform refuses the verify request and
        // the form stays open.
        AppDriver.submitRealName(form, "张三", "110101200001011234");
        assertTrue(commit.isSelected());
        AppDriver.waitFor("the refusal", () -> server.requests("verify").size() == 1);
        // Lets the refusal's answer be handled before the test checks that the form is still
        // showing.
        AppDriver.waitFor("a moment", () -> true);
        assertTrue(form.isShowing());

        // A card with a real birthday and a valid check character, aged 30.
        String card = card(30);
        AppDriver.submitRealName(form, "张三", card);
        AppDriver.waitFor("HotGame_Login", () -> pageGot("HotGame_Login"));
        assertFalse(form.isShowing());
        String uid = server.account("qk_10001").userId;
        // The first page call carries the server's user ID and the session token as JSON.
        assertEquals("HotGame_Login: {\"uid\":\"" + uid + "\",\"token\":\"" + SessionUtils.getInstance().getJFToken() + "\"}",
                EgretNativeAndroid.latest.pageCalls.get(0));
        // The second verify request is the accepted one, and it carries that card.
        assertEquals(card, server.requests("verify").get(1).get("cardId"));
        AppDriver.waitFor("the heartbeat", () -> server.requests("heartBeat").size() == 1);
    }

    @Test
    public void saveTokenIsRetriedWhileItFails() {
        // The first two saveToken requests fail, with an HTTP 500 and then a dropped connection.
        server.script("saveToken", "500", "hangup");
        MainActivity main = AppDriver.launch();
        AppDriver.grantPermissionScreen(main);
        AppDriver.waitForRealNameForm();
        // Three requests: the two failures are each retried, and the third succeeds.
        assertEquals(3, server.requests("saveToken").size());
        assertEquals("qk_10001", server.requests("saveToken").get(2).get("thirdUserId"));
    }

    @Test
    public void aCancelledChannelLoginStartsANewOne() {
        MainActivity main = AppDriver.launch();
        AppDriver.grantPermissionScreen(main);
        AppDriver.waitForRealNameForm();
        // A cancel from the channel starts a second login, and a failure with a reason starts a
        // third.
        QuickSDK.getInstance().loginNotifier.onCancel();
        AppDriver.waitFor("a new login", () -> User.getInstance().logins == 2);
        QuickSDK.getInstance().loginNotifier.onFailed("network", "");
        AppDriver.waitFor("a new login", () -> User.getInstance().logins == 3);
    }

    @Test
    public void switchTypeAfterLoginOpensTheNoticeInsteadOfLoggingIn() {
        server.setSwitchType("2001", "afterLogin");
        MainActivity main = AppDriver.launch();
        AppDriver.grantPermissionScreen(main);
        Intent notice = started(main, com.zalbetro.sdk.base.ui.activity.WebViewActivity.class);
        // The afterLogin notice URL adds the session token and this app's appInfo to
        // Constance.transferNotice_afterLogin.
        assertEquals(Constance.transferNotice_afterLogin + "?appType=android&token=" + SessionUtils.getInstance().getJFToken()
                + "&appInfo=2001_654_1", notice.getStringExtra("URL"));
        // The notice replaces the rest of the login: no secondRealname request is made.
        assertEquals(0, server.requests("secondRealname").size());
    }
}
