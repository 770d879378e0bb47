/*
 * Checks a start without the splash: the channel chosen before any activity, the URL the engine
 * loads, the logo and snow layers over the engine, and the platform init calls that come before
 * the permission screen.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalbetro.sdk.juefengsdk.ZalbetroChannelFactory;
import com.zalbetro.sdk.manager.util.SessionUtils;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startLoadsTheGameUnderTheLogoAndStartsSdkInit() {
        assertEquals("QK0", SessionUtils.getInstance().getChannelName());
        assertTrue(ZalbetroChannelFactory.getInstance().getChannelManager().getChannelInterface()
                instanceof com.zalbetro.sdk.channel.ChannelImp);

        MainActivity main = AppDriver.launch();
        EgretNativeAndroid engine = EgretNativeAndroid.latest;
        assertEquals("https://cdn.example/dldl_93/quick/index_bt2_637.html?g_name=com.zenrario.cznws&version=1", engine.url);
        FrameLayout root = engine.getRootFrameLayout();
        assertTrue(root.getChildAt(1) instanceof ImageView);
        assertTrue(root.getChildAt(2) instanceof SnowView);

        // Both init requests are already recorded once the permission screen has started, and each
        // sends app id 2001.
        AppDriver.nextStartedForResult(main, "the permission screen");
        assertEquals("2001", server.requests("init").get(0).get("appid"));
        assertEquals("2001", server.requests("jfInit").get(0).get("appid"));

        // A second launch after finishing must load the same URL again.
        main.finish();
        AppDriver.launch();
        assertEquals("https://cdn.example/dldl_93/quick/index_bt2_637.html?g_name=com.zenrario.cznws&version=1", EgretNativeAndroid.latest.url);
    }
}
