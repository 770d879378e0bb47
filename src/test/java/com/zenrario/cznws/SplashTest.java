/*
 * Starts the splash with channel parameters that include a start action. The splash must show an
 * image, fetch and cache the parameters and, once permissions are granted, start that action and
 * finish. A MainActivity launched afterwards must initialise the channel SDK with the cached
 * product code and key.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.zalbetro.sdk.manager.util.SessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** Splash mode, and the cached parameters on the next SDK init. */
public class SplashTest extends AppTestBase {

    @Test
    public void theSplashFetchesAndCachesTheParametersThenStartsTheAction() {
        server.setChannelParams("2001", Map.of("ProductCode", "qk-product-2001", "ProductKey", "qk-key-2001",
                "action", "com.zenrario.cznws.PLAY"));
        ZalbetroPermissionActivity splash = Robolectric.buildActivity(ZalbetroPermissionActivity.class).setup().get();
        android.view.ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        AppDriver.waitFor("the parameters", () -> !SessionUtils.getInstance().getInitData().isEmpty());
        assertEquals("qk-product-2001", SessionUtils.getInstance().getInitData().get("ProductCode"));

        AppDriver.answerPermissions(splash, true);
        // The started intent's action comes from the channel parameters set above.
        assertEquals("com.zenrario.cznws.PLAY", shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());

        AppDriver.launch();
        AppDriver.waitFor("the first login", () -> User.getInstance().logins == 1);
        // Exactly one init request is allowed across the splash and MainActivity together.
        assertEquals(1, server.requests("init").size());
        assertTrue(Sdk.getInstance().calls.contains("init qk-product-2001 qk-key-2001"));
    }
}
