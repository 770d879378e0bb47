/*
 * Checks that MainActivity passes each lifecycle call on to the channel's Sdk in order, and the
 * cases where it holds some back. For channels 1802 and 1775, onResume is passed on only after a
 * login. After a failed init, no lifecycle call reaches the channel.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quicksdk.Extend;
import com.quicksdk.Sdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Lifecycle calls reach the channel SDK, with ChannelImp's rules. */
public class LifecycleTest extends AppTestBase {

    @Test
    public void theActivitysLifecycleReachesTheChannel() {
        // setup() runs onCreate, onStart and onResume. No permissions are granted here, so the
        // recorded calls are lifecycle calls only.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        // Called directly on the activity; the request and result codes must reach the channel
        // unchanged.
        controller.get().onActivityResult(5, 6, null);
        controller.pause().stop().destroy();
        // An exact list: each call is passed on once, in order, with nothing added.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onActivityResult 5 6", "onPause", "onStop", "onDestroy"), Sdk.getInstance().calls);
    }

    @Test
    public void channels1802And1775ResumeOnlyWhenLoggedIn() {
        // The channel type is set before the activity is built, so the resume from setup() is held
        // back.
        Extend.getInstance().setChannelType(1802);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(Sdk.getInstance().calls.contains("onResume"));
        AppDriver.grantPermissionScreen(controller.get());
        // By the time the real-name form shows, the channel login has finished, so later resumes
        // are passed on.
        AppDriver.waitForRealNameForm();
        controller.pause().resume();
        assertTrue(Sdk.getInstance().calls.contains("onResume"));

        Sdk.getInstance().calls.clear();
        // Switched mid-test: channel 1775 follows the same rule, and the earlier login still
        // counts.
        Extend.getInstance().setChannelType(1775);
        controller.pause().resume();
        assertTrue(Sdk.getInstance().calls.contains("onResume"));
    }

    @Test
    public void nothingReachesTheChannelAfterAFailedInit() {
        // An empty ProductKey makes init fail.
        server.setChannelParams("2001", Map.of("ProductCode", "qk-product-2001", "ProductKey", ""));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.grantPermissionScreen(controller.get());
        AppDriver.waitFor("init failure", () -> ShadowToast.showedToast("初始化失败"));
        // Calls recorded before the failure are dropped, so the assert sees only what follows it.
        Sdk.getInstance().calls.clear();
        controller.pause().stop();
        assertEquals(List.of(), Sdk.getInstance().calls);
    }
}
