/*
 * Constructing this class registers an ActActivityReceiver for the action
 * com.zalbetro.sdk.act.receiver, so matching broadcasts reach the given ChannelManager.
 * openActPage opens a WebViewActivity on the activity page URL, formatted with the session token,
 * the entry id and type, and a screen flag.
 */
package com.zalbetro.sdk.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.zalbetro.sdk.base.ui.activity.WebViewActivity;
import com.zalbetro.sdk.manager.ChannelManager;
import com.zalbetro.sdk.manager.receiver.ActActivityReceiver;

public class ActActivityUtils {

    public static final String act_url =
            "https://api.sdk-host.example/view/activityPage/global.html?from=android&token=%s&entryId=%s&entryType=%s&showScreen=%s";

    public ActActivityUtils(Context context, ChannelManager manager) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalbetro.sdk.act.receiver");
        ActActivityReceiver receiver = new ActActivityReceiver(manager);
        // On API 33 and later the receiver is registered as not exported. On earlier versions,
        // senders must hold this package's JF_ACT_RECEIVER permission.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter, context.getPackageName() + ".permission.JF_ACT_RECEIVER", null);
        }
    }

    public void openActPage(Activity context, String entryId, String entryType) {
        //0横屏  1竖屏
        int orientation = context.getRequestedOrientation();
        // showScreen is 1 only when the requested orientation is 1. Landscape (0) and unspecified
        // (-1) both give 2.
        String url = String.format(act_url, SessionUtils.getInstance().getJFToken(), entryId, entryType, orientation == 1 ? 1 : 2);
        Log.d("ZALBETRO_MANAGER", String.format("打开活动 entryId = %s, entryType = %s", entryId, entryType));
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
}
