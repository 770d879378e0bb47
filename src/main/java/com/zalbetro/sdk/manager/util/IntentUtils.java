/*
 * Starts the channel splash activity by class name, passing the channel JSON as "channelParams".
 * It requests a result under INIT_SPLASH_CODE, which the caller matches in onActivityResult.
 */
package com.zalbetro.sdk.manager.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class IntentUtils {

    /**
     * 启动闪屏的code
     */
    public static final int INIT_SPLASH_CODE = 193;

    public static void startSplashActivity(Activity activity, String channelParams) throws ClassNotFoundException {
        Log.d("ZALBETRO_BASE", "startSplashActivity() called with: activity = [" + activity + "], channelParams = [" + channelParams + "]");
        // Throws ClassNotFoundException when the activity's class loader has no class of this
        // name; callers must handle it.
        Class aClass = activity.getClassLoader().loadClass("com.zalbetro.sdk.channel.ChannelSplashActivity");
        Intent intent = new Intent(activity, aClass);
        intent.putExtra("channelParams", channelParams);
        activity.startActivityForResult(intent, INIT_SPLASH_CODE);
    }
}
