/*
 * Uses JFSDK from a plain host Activity, the way another game would. The test walks through init,
 * login with the real-name form, verification, role sync, a failing payment, the activity page and
 * its recharge broadcast, logout and exit. SDKEventListener records each event as a string in
 * heard, and waitToHear polls for the exact string. The calls are made in that order because each
 * one depends on the session left by the ones before it.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.zalbetro.sdk.base.ui.activity.WebViewActivity;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.interf.JfActivityCallBack;
import com.zalbetro.sdk.juefengsdk.interf.SDKEventListener;
import com.zalbetro.sdk.juefengsdk.interf.VerifiedListener;
import com.zalbetro.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.JfRoleInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;
import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.zalbetro.sdk.manager.util.SessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** JFSDK as a library in another game's activity. */
public class LibraryTest extends AppTestBase {
    /**
     * Synchronized because callbacks add to the list while the wait loop reads it.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    private final SDKEventListener listener = new SDKEventListener() {
        public void onInitSuccess(String initJson, boolean key) { heard.add("init"); }
        public void onInitFaild(String initJson) { heard.add("initFailed"); }
        public void onLoginSuccess(LogincallBack obj) { heard.add("login " + obj.getUserId()); }
        public void onLoginFailed(LoginErrorMsg obj) { heard.add("loginFailed"); }
        public void onLogoutLogin() { heard.add("logout"); }
        public void onCancleExit(String s) { heard.add("cancelExit"); }
        // Order creation and the account-switch events are not recorded, so nothing waits on them.
        public void onCreatedOrder(CreatOrderInfo creatOrderInfo) { }
        public void onPaySuccessCallback(PaySuccessInfo paySuccessInfo) { heard.add("paid"); }
        public void onPayFaildCallback(PayFaildInfo payFaildInfo) { heard.add("unpaid " + payFaildInfo.getMsg()); }
        public void onExit(String s) { heard.add("exit"); }
        public void onGameSwitchAccount() { }
        public void onSwitchAccountSuccess(LogincallBack logincallBack) { }
    };

    private void waitToHear(String event) {
        // Needs an exact entry: "login" alone would not match "login 42".
        AppDriver.waitFor(event, () -> heard.contains(event));
    }

    @Test
    public void aGameUsesEachCall() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        JFSDK sdk = JFSDK.getInstance();
        sdk.init(game, listener);
        Intent intent = AppDriver.nextStartedForResult(game, "the permission screen");
        ZalbetroPermissionActivity screen = AppDriver.permissionScreen(intent).get();
        AppDriver.answerPermissions(screen, true);
        // A plain Activity does not pass on the permission screen's result, so the host hands it
        // to the SDK with SPLASH_INIT_REQUEST.
        sdk.onActivityResult(game, ZalbetroPermissionActivity.SPLASH_INIT_REQUEST, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        waitToHear("init");

        sdk.doLogin(game);
        // An age of 25 passes the form as an adult account.
        AppDriver.submitRealName(AppDriver.waitForRealNameForm(), "李四", card(25));
        String uid = server.account("qk_10001").userId;
        waitToHear("login " + uid);
        sdk.verified(game, false, new VerifiedListener() {
            public void verifiedSuccess(UserInfo userInfo) { heard.add("verified " + userInfo.getUid()); }
            public void verifiedFailure(String s) { }
            public void verifiedCancle(String s) { }
        });
        // There is no wait before this assert, so verifiedSuccess must be called before verified
        // returns.
        assertTrue(heard.contains("verified " + SessionUtils.getInstance().getJFUserId()));

        JfRoleInfo role = new JfRoleInfo();
        role.setRoleId("9");
        role.setGameRoleLevel("3");
        role.setServerId("2");
        role.setType("1");
        sdk.syncInfo(role);
        // syncInfo reaches the channel's User asynchronously, so the test waits for exactly one
        // role.
        AppDriver.waitFor("the role", () -> User.getInstance().roles.size() == 1);
        assertEquals(true, User.getInstance().roles.get(0)[1]);
        sdk.showPay(game, "钻石", "d", "6", "2", "9", "R1", "O1");
        // This pay ends in onPayFaildCallback with this message.
        waitToHear("unpaid 支付失败");

        // The callback is registered before the page opens, so the later broadcast has somewhere
        // to go.
        sdk.setActivityCallBack(game, new JfActivityCallBack() {
            public void onChangeActState(String actId, boolean isShow) { }
            public void openRechargePage() { heard.add("recharge"); }
        });
        sdk.openActPage(game, "1", "2");
        assertEquals(WebViewActivity.class.getName(), Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Setting the package makes the broadcast reach only this app. Its type extra,
        // openGamePayPage, must end in the host's openRechargePage.
        game.sendBroadcast(new Intent("com.zalbetro.sdk.act.receiver").setPackage(game.getPackageName()).putExtra("type", "openGamePayPage"));
        waitToHear("recharge");

        sdk.logoutLogin(game);
        waitToHear("logout");
        // Set before exitLogin; the test then waits for the exit event.
        QuickSDK.getInstance().setShowExitDialog(true);
        sdk.exitLogin(game);
        waitToHear("exit");
    }
}
