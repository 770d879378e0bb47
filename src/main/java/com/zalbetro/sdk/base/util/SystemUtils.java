/*
 * Reads manifest meta-data as text and builds a one-line description of the device.
 */
package com.zalbetro.sdk.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemUtils {

    /**
     * A manifest meta-data value as text; aapt types a number such as 2001 as an Integer, so it is
     * read as an Object. An absent key gives "null".
     */
    public static String getMetaData(String key, Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Example: android:value="true" is stored as a Boolean and comes back as the text
            // "true".
            return String.valueOf(appInfo.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup returns "", unlike the "null" text of an absent key, so
            // callers can see two different empty results.
            return "";
        }
    }

    public static String getDeviceInfo() {
        // Brand, model and release are joined by spaces, with the word Android placed before the
        // release.
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
