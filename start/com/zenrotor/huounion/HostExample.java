/*
 * Calls the plug-in once for each host step, in the host's order: init, login, role upload, pay
 * and logout. It then fires the host's destroy callback and prints one report per step, on the
 * assumption that each call adds exactly one report.
 */
package com.zenrotor.huounion;

import android.app.Activity;

import com.zenrario.cznws.AppDriver;
import com.zenrotor.huounion.huochannel.ChannelSDK;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The host's part for the second channel plug-in: it hands the plug-in its activity and the game
 * role, and calls it as the host does (the role upload by reflection, as a host that loads the
 * plug-in by name), printing what the plug-in reports.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private static void step(String what, int reports) {
        // Waits until the report count reaches the step's number and prints the report at that
        // position, so a step that adds two reports shifts every later line.
        AppDriver.waitFor(what, () -> HuoUnionSDK.reports.size() >= reports);
        System.out.println(">>> " + what + ": " + HuoUnionSDK.reports.get(reports - 1));
    }

    @Test
    public void host() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        HuoUnionSDK.reports.clear();
        HuoUnionSDK host = HuoUnionSDK.getInstance();
        host.setContext(game);
        host.setGameRole(new HuoUnionUserInfo("r1", "12", "星辰", "2", "s1", "一区", "2"));
        ChannelSDK plugin = ChannelSDK.getInstance();

        plugin.sdkInitWrapper(game);
        step("init", 1);
        plugin.sdkLogin();
        step("login", 2);
        // getDeclaredMethod finds only methods declared on ChannelSDK itself; setAccessible lets
        // the call through whatever the method's access is.
        Method upload = ChannelSDK.class.getDeclaredMethod("uploadRoleInfo", HuoUnionUserInfo.class);
        upload.setAccessible(true);
        // The role uploaded is the one the host was given above, with event "2".
        upload.invoke(plugin, host.getGameRole());
        step("role upload", 3);
        plugin.showPay(new PayInfoWrapper(new PayInfo(6f, "cp-1", "p1", "钻石", "", "ext"), new OrderInfo("order-1")), new UserToken());
        step("pay", 4);
        plugin.sdkLogout();
        step("logout", 5);
        host.activityListener.onDestroy();
    }
}
