/*
 * Forwards application-level events (base context attach, configuration changes and onCreate) to
 * the JFSDK singleton, each after the superclass call, so the SDK is set up before MainActivity
 * uses it.
 */
package com.zenrario.cznws;

import android.content.Context;
import android.content.res.Configuration;

import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.JfApplication;

public class MyApplication extends JfApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Hands the SDK the base context as soon as the application context is attached.
        JFSDK.getInstance().appAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JFSDK.getInstance().onConfigurationChanged(this,newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JFSDK.getInstance().appOnCreate(this,this.getApplicationContext());
    }
}
