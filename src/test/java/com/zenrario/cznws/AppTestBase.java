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

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
