/*
 * Exercises the channel between the Egret page and native code. A page message is echoed back
 * through sendToJS, the page's running state removes the launch logo, and a page login request
 * reaches JFSDK.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The page bridge. */
public class BridgeTest extends AppTestBase {

    @Test
    public void thePageIsAnsweredAndItsStateRemovesTheLogo() {
        MainActivity main = AppDriver.launch();
        EgretNativeAndroid engine = EgretNativeAndroid.latest;
        engine.callNative("sendToNative", "hello");
        // Page calls are recorded as "name: payload", and the echo is the first call the page
        // receives after launch.
        assertEquals("sendToJS: Get message: hello", engine.pageCalls.get(0));

        FrameLayout root = engine.getRootFrameLayout();
        // The root holds the game view plus _imageView and _snow, which are detached once the page
        // reports that it is running.
        assertEquals(3, root.getChildCount());
        engine.callNative("@onState", "{\"state\":\"running\"}");
        // The logo fades out over time, so the test polls until only one child remains.
        AppDriver.waitFor("the logo to fade out", () -> root.getChildCount() == 1);
        assertTrue(main._imageView.getParent() == null && main._snow.getParent() == null);
    }

    @Test
    public void thePageCanAskForALogin() {
        AppDriver.launch();
        // Launch may already have logged a login, so the test compares against the count taken
        // before the page's call.
        long before = ShadowLog.getLogsForTag("JFSDK").stream().filter(l -> l.msg.startsWith("sdk 登录")).count();
        EgretNativeAndroid.latest.callNative("HGSDK_Login", "");
        assertEquals(before + 1, ShadowLog.getLogsForTag("JFSDK").stream().filter(l -> l.msg.startsWith("sdk 登录")).count());
    }
}
