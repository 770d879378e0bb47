/*
 * Stand-in for QuickSDK's Sdk: init succeeds with a non-empty product code and key and fails
 * otherwise; exit answers success; the lifecycle calls it gets are recorded in calls.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sdk {
    private static Sdk instance;
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static synchronized Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        calls.add("init " + productCode + " " + productKey);
        boolean valid = productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty();
        QuickSDK.answer(() -> {
            if (valid) {
                QuickSDK.getInstance().initNotifier.onSuccess();
            } else {
                QuickSDK.getInstance().initNotifier.onFailed("product code or key missing", "");
            }
        });
    }

    public void exit(Activity activity) {
        calls.add("exit");
        QuickSDK.answer(() -> QuickSDK.getInstance().exitNotifier.onSuccess());
    }

    /**
     * Like the other lifecycle calls below, this only records its name in calls and ignores the
     * activity, while the real QuickSDK passes each lifecycle event on to the channel SDK.
     */
    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult " + requestCode + " " + resultCode);
    }
}
