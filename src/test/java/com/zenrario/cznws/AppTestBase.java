/*
 * Base for every app-level test, run under Robolectric against the shared PlatformServer.
 * newProcess empties that server and gives app 2001 its ProductCode and ProductKey before each
 * test. endProcess stops the heartbeat, waits until ProxyUtils' request pool has been idle for
 * three checks in a row, and only then clears the singletons. The static helpers let tests log in
 * with an ID card of a chosen age, count the calls the game page received, and find a started
 * activity by class.
 */
package com.zenrario.cznws;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.zalbetro.platform.PlatformServer;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.zalbetro.sdk.base.util.YileUtil;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.heartBeat.HeartbeatTask;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Each test starts as a new process would: after a test its platform calls end within it (their
 * answers are dropped with its main looper), the app's and the stand-ins' singletons are cleared
 * (before the next application is made), and the platform stand-in is emptied and given the
 * channel parameters of app 2001.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One server object shared by all tests, so it is reset in newProcess instead of being
     * replaced.
     */
    protected PlatformServer server;

    /** Clears the singleton of each type, as a new process starts without them. */
    public static void clearInstances(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            // Each type must declare a field named instance; otherwise getDeclaredField throws
            // NoSuchFieldException. It must be static, because it is set with a null target.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Before
    public void newProcess() throws Exception {
        server = PlatformServer.shared();
        server.reset();
        // Tests that need different parameters overwrite or reset these after this method has run.
        server.setChannelParams("2001", Map.of("ProductCode", "qk-product-2001", "ProductKey", "qk-key-2001"));
    }

    @After
    public void endProcess() throws Exception {
        HeartbeatTask.outTimeout();
        // EXECUTOR is a private static field, so it is read by reflection and cast to the pool
        // type it must have.
        Field pool = ProxyUtils.class.getDeclaredField("EXECUTOR");
        pool.setAccessible(true);
        ThreadPoolExecutor calls = (ThreadPoolExecutor) pool.get(null);
        // Exits after three consecutive idle checks 10 ms apart; any busy check resets the count.
        // Idle, busy, idle, idle, idle gives quiet 1, 0, 1, 2, 3 and stops after five tries. The
        // limit of 1000 tries, about 10 seconds, ends the wait even if the pool never goes quiet.
        for (int quiet = 0, tries = 0; quiet < 3 && tries < 1000; tries++) {
            quiet = calls.getActiveCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(10);
        }
        // This runs after the pool wait, so no request still in progress can see these singletons
        // being cleared.
        clearInstances(JFSDK.class, SessionUtils.class, QuickSDK.class, Sdk.class, User.class, Payment.class, Extend.class);
    }

    protected static String card(int age) {
        // The birthday is January 1 of the current year minus age, so the account is exactly that
        // many years old.
        return YileUtil.getIdCard(YileUtil.getBirthdayByAge(age));
    }

    protected static long pageCount(String call) {
        // The call name must be followed directly by a colon, so a name that only starts with call
        // is not counted.
        return EgretNativeAndroid.latest.pageCalls.stream().filter(c -> c.startsWith(call + ":")).count();
    }

    protected static boolean pageGot(String call) {
        return pageCount(call) > 0;
    }

    /** Start, grant the permissions and log in a new account, passing the real-name form. */
    protected static MainActivity logIn(int age) {
        // The method returns only after the game page has received HotGame_Login, so callers start
        // from a completed login.
        MainActivity main = AppDriver.launch();
        AppDriver.grantPermissionScreen(main);
        Dialog form = AppDriver.waitForRealNameForm();
        AppDriver.submitRealName(form, "张三", card(age));
        AppDriver.waitFor("HotGame_Login", () -> pageGot("HotGame_Login"));
        return main;
    }

    /** The next activity of that class that this one started, skipping others. */
    protected static Intent started(Activity activity, Class<?> type) {
        // A one-element array, because the lambda cannot assign a captured local variable.
        Intent[] found = new Intent[1];
        AppDriver.waitFor(type.getSimpleName(), () -> {
            Intent next;
            // Matching intents are taken from the queue while no match has been found. Intents of
            // other classes are consumed on the way and lost. The loop stops at the first match,
            // so later intents stay queued for the next call.
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                // Implicit intents have no component and are skipped.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
