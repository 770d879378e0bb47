/*
 * Stand-in for the host's LogUtils: Android's log.
 */
package com.zenrotor.huounion.sdk.util;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    public static void i(Object... message) {
        Log.i("HuoUnion", Arrays.toString(message));
    }

    public static void e(Object... message) {
        Log.e("HuoUnion", Arrays.toString(message));
    }
}
