package com.zenrario.cznws;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.zalbetro.platform.PlatformServer;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.heartBeat.HeartbeatTask;

import android.app.Dialog;

import com.zalbetro.sdk.base.util.YileUtil;
import com.zalbetro.sdk.manager.realname.RealNameDialog;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test starts as a new process would: after a test the app's and the stand-ins' singletons
 * are cleared (before the next application is made), and the platform stand-in is emptied and
 * given the channel parameters of app 2001.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PlatformServer server;

    static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void newProcess() throws Exception {
        server = PlatformServer.shared();
        server.reset();
        server.setChannelParams("2001", Map.of("ProductCode", "qk-product-2001", "ProductKey", "qk-key-2001"));
    }

    @After
    public void endProcess() throws Exception {
        HeartbeatTask.outTimeout();
        for (Class<?> type : new Class<?>[]{JFSDK.class, SessionUtils.class, QuickSDK.class, Sdk.class, User.class,
                Payment.class, Extend.class}) {
            clear(type, "instance");
        }
        MainActivity._curUrl = "https://cdn.example/dldl_93/quick/index_bt2_637.html?g_name=";
    }

    protected static String card(int age) {
        return YileUtil.getIdCard(YileUtil.getBirthdayByAge(age));
    }

    protected static boolean pageGot(String call) {
        return EgretNativeAndroid.latest.pageCalls.stream().anyMatch(c -> c.startsWith(call + ":"));
    }

    protected static RealNameDialog waitForRealNameForm() {
        AppDriver.waitFor("the real-name form", () -> ShadowDialog.getLatestDialog() instanceof RealNameDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (RealNameDialog) ShadowDialog.getLatestDialog();
    }

    /** Start, grant the permissions and log in a new account, passing the real-name form. */
    protected static MainActivity logIn(int age) {
        MainActivity main = AppDriver.launch();
        AppDriver.grantPermissionScreen(main);
        Dialog form = waitForRealNameForm();
        AppDriver.submitRealName(form, "张三", card(age));
        AppDriver.waitFor("HotGame_Login", () -> pageGot("HotGame_Login"));
        return main;
    }

    /** The next activity of that class that this one started, skipping others. */
    protected static android.content.Intent started(android.app.Activity activity, Class<?> type) {
        android.content.Intent[] found = new android.content.Intent[1];
        AppDriver.waitFor(type.getSimpleName(), () -> {
            android.content.Intent next;
            while (found[0] == null && (next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
