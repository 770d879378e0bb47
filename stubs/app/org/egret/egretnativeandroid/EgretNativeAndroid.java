/*
 * Stand-in for the Egret engine (EgretNativeAndroid): it renders nothing. It keeps the page's
 * interfaces, records and logs every call the app makes to the page, and lets a run play the page
 * with callNative(name, message).
 */
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretStandIn";
    /** The engine the app made last, for a run that plays the page. */
    public static volatile EgretNativeAndroid latest;

    public final Config config = new Config();
    /** Each call the page received, as "name: message". */
    public final List<String> pageCalls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private final Activity activity;
    private FrameLayout rootLayout;
    public String url;
    public String state = "created";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
        latest = this;
    }

    /** Draws with nothing, so any device will do. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String message) {
        Log.i(TAG, "page got " + name + ": " + message);
        pageCalls.add(name + ": " + message);
    }

    public boolean initialize(String url) {
        this.url = url;
        Log.i(TAG, "loading " + url);
        rootLayout = new FrameLayout(activity);
        rootLayout.addView(new View(activity));
        state = "running";
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void resume() {
        state = "running";
    }

    public void pause() {
        state = "paused";
    }

    public void exitGame() {
        state = "exited";
    }

    /** Plays the page: hands a message to the interface the app registered under name. */
    public void callNative(String name, String message) {
        interfaces.get(name).callback(message);
    }
}
