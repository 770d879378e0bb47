/*
 * Stand-in for xUtils' x: Ext.init keeps the application.
 */
package com.zalbetro.sdk.base.xutils;

import android.app.Application;

public class x {
    private static Application application;

    public static class Ext {
        public static void init(Application app) {
            application = app;
        }
    }
}
