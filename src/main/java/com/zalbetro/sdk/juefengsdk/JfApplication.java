/*
 * Application subclass that, once its base context is attached, initializes the bundled xutils
 * helper and registers itself with ZalbetroChannelFactory. It forwards configuration and memory
 * callbacks to baseApplicaton whenever that field is non-null. A reflective helper finds a
 * declared method by walking up a class's superclass chain.
 */
package com.zalbetro.sdk.juefengsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.zalbetro.sdk.base.xutils.x;
import com.zalbetro.sdk.channel.ChannelApplication;

import java.lang.reflect.Method;

/**
 * Jf Application
 *
 */

public class JfApplication extends ChannelApplication {
	private static final String TAG = "JFSDK";
	private Application baseApplicaton;
	@SuppressWarnings("all")
	private Method getApplicationMethod(Class klass, String methodName, Class<?>... parameterTypes) {
		Method method = null;
		try {
			method = klass.getDeclaredMethod(methodName, parameterTypes);
		} catch (Exception ne) {
			ne.printStackTrace();
		}

		if (method != null)
			return method;

		if (klass != Object.class) {
			return getApplicationMethod(klass.getSuperclass(), methodName, parameterTypes);
		}

		return null;
	}

	@Override
	public void attachBaseContext(Context base) {
		// super runs first so the base context is in place before x.Ext.init and the factory
		// registration use this application.
		super.attachBaseContext(base);

		x.Ext.init(JfApplication.this);
		ZalbetroChannelFactory.getInstance().register(JfApplication.this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (baseApplicaton != null)
			baseApplicaton.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "JfApplication onCreate() called");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (baseApplicaton != null)
			baseApplicaton.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (baseApplicaton != null)
			baseApplicaton.onTrimMemory(level);
	}
}
