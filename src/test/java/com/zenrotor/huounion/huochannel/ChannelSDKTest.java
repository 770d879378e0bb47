/*
 * Tests ChannelSDK between the host and the channel manager. The host side records each result the
 * plug-in reports as a "kind code message" string in HuoUnionSDK.reports. The channel side records
 * what it was asked to show, pay or upload, and exposes its listeners so that a test can answer as
 * the channel would. Most tests first build a game activity with a role and run init, so init's
 * success is the first report.
 */
package com.zenrotor.huounion.huochannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrario.cznws.AppDriver;
import com.zenrario.cznws.AppTestBase;
import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The second channel plug-in in its host. */
public class ChannelSDKTest extends AppTestBase {
    private ChannelSDK plugin;
    private ZenroTorManager channel;

    @Before
    public void newHost() throws Exception {
        // Singletons would otherwise carry listeners, counters and reports from one test into the
        // next; the plug-in holder's field is replaced for the same reason.
        clearInstances(HuoUnionSDK.class, ZenroTorManager.class);
        HuoUnionSDK.reports.clear();
        ChannelSDK.SingletonHolder.instance = new ChannelSDK();
        plugin = ChannelSDK.getInstance();
        channel = ZenroTorManager.getInstance();
    }

    private Activity hostWithGame() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        HuoUnionSDK.getInstance().setContext(game);
        HuoUnionSDK.getInstance().setGameRole(new HuoUnionUserInfo("r1", "12", "星辰", "2", "s1", "一区", "2"));
        plugin.sdkInitWrapper(game);
        return game;
    }

    private static void expect(String... reports) {
        // Waits only until enough reports exist, then compares the whole list, so a missing, extra
        // or reordered report fails.
        AppDriver.waitFor(String.join(", ", reports), () -> HuoUnionSDK.reports.size() >= reports.length);
        assertEquals(List.of(reports), HuoUnionSDK.reports);
    }

    @Test
    public void initReportsSuccessOrFailure() {
        hostWithGame();
        expect("init 1 初始化成功");
        // A later init error from the channel adds a failure report after the success that was
        // already given.
        channel.initListener.initError("-2", "bad key");
        expect("init 1 初始化成功", "init -1 初始化失败");

        HuoUnionSDK.reports.clear();
        HuoUnionSDK.getInstance().setContext(null);
        // With no context, init reports failure.
        plugin.sdkInitWrapper(null);
        expect("init -1 初始化失败");
    }

    @Test
    public void oneLoginAtATimeHandsTheHostAMember() {
        hostWithGame();
        plugin.sdkLogin();
        // Two logins in a row show the channel's login once, and a login after one has succeeded
        // shows none.
        plugin.sdkLogin();
        expect("init 1 初始化成功", "account 1 zt10001");
        assertEquals(1, channel.loginShown);
        assertEquals("zt-token-zt10001", HuoUnionUserFetcher.mem.getUser_token());
        // A login without auth info gives is_auth 0. Authenticated info gives 2 and copies the
        // name and id; unauthenticated info gives 1.
        assertEquals(0, HuoUnionUserFetcher.mem.getIs_auth());
        plugin.sdkLogin();
        assertEquals(1, channel.loginShown);

        LogincallBack verified = new LogincallBack();
        verified.mem_id = "m2";
        verified.authInfo = new LogincallBack.AuthInfo();
        verified.authInfo.isAuthentication = true;
        verified.authInfo.realname = "王五";
        verified.authInfo.idNumber = "110101199001011237";
        channel.loginListener.loginSuccess(verified);
        Mem mem = HuoUnionUserFetcher.mem;
        assertEquals(2, mem.getIs_auth());
        assertEquals("王五", mem.getReal_name());
        assertEquals("110101199001011237", mem.getId_card());
        verified.authInfo.isAuthentication = false;
        channel.loginListener.loginSuccess(verified);
        assertEquals(1, HuoUnionUserFetcher.mem.getIs_auth());

        // With the switch flag set, a failed login is reported with " switch" at the end.
        plugin.setSwitchAccount(true);
        channel.loginListener.loginError(new LoginErrorMsg(-1, "network"));
        assertEquals("account -1 登录失败 switch", HuoUnionSDK.reports.get(HuoUnionSDK.reports.size() - 1));
    }

    @Test
    public void aLoginWithoutTheGameFails() {
        plugin.sdkLogin();
        expect("account -1 登录失败");
        assertEquals(0, channel.loginShown);
    }

    @Test
    public void logoutTypesGiveTheHostsResults() {
        hostWithGame();
        plugin.sdkLogout();
        expect("init 1 初始化成功", "logout 0");
        // The plug-in's own logout gives 0, channel type 2 gives 1, and type 3 and an error both
        // give -1. One of these starts a login, so an account report follows and loginShown is 1.
        channel.logoutListener.logoutSuccess(2, "2", "switch");
        channel.logoutListener.logoutSuccess(3, "3", "expired");
        channel.logoutListener.logoutError(1, "-1", "failed");
        expect("init 1 初始化成功", "logout 0", "logout 1", "logout -1", "logout -1", "account 1 zt10001");
        assertEquals(1, channel.loginShown);
    }

    @Test
    public void payHandsTheChannelTheHostsOrder() {
        hostWithGame();
        PayInfoWrapper order = new PayInfoWrapper(new PayInfo(6f, "cp-1", "p1", "钻石", "", "ext"), new OrderInfo("order-1"));
        plugin.showPay(order, new UserToken());
        // Before setPaid(true) the report is "pay -1"; once paid, it carries the host's order id.
        expect("init 1 初始化成功", "pay -1 未支付");
        CustomPayParam sent = channel.lastPay;
        assertEquals(6f, sent.product_price, 0);
        // The channel gets the host's order fields in CNY, and product_desc is expected to equal
        // the product name.
        assertEquals("cp-1 p1 钻石 CNY ext 钻石", String.join(" ", sent.cp_order_id, sent.product_id, sent.product_name,
                sent.currency, sent.ext, sent.product_desc));
        // The pay role goes with event 5, although the host's role was set with event "2".
        assertEquals(5, sent.role.event);
        assertEquals("r1", sent.role.role_id);

        channel.setPaid(true);
        plugin.showPay(order, new UserToken());
        expect("init 1 初始化成功", "pay -1 未支付", "pay 1 order-1");
    }

    @Test
    public void roleUploadParsesTheEvent() {
        hostWithGame();
        plugin.uploadRoleInfo(new HuoUnionUserInfo("r1", "12", "星辰", "2", "s1", "一区", "abc"));
        expect("init 1 初始化成功", "role 1 提交成功");
        // A non-numeric event such as "abc" reaches the channel as 1; an empty role id is reported
        // as a failure, yet the role with event 3 is still passed on.
        assertEquals(1, channel.lastRole.event);
        plugin.uploadRoleInfo(new HuoUnionUserInfo("", "12", "星辰", "2", "s1", "一区", "3"));
        expect("init 1 初始化成功", "role 1 提交成功", "role -1 角色id为空");
        assertEquals(3, channel.lastRole.event);
    }

    @Test
    public void destroyRecyclesTheChannel() {
        hostWithGame();
        HuoUnionSDK.getInstance().activityListener.onDestroy();
        // The host's destroy callback must recycle the channel.
        assertTrue(channel.recycled);
    }
}
