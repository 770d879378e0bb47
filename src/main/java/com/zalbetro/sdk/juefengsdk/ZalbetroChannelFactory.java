/*
 * An eagerly created singleton that holds one ChannelManager. getChannelManager returns null until
 * register has run, and each later register call replaces the manager with a new one built on that
 * application.
 */
package com.zalbetro.sdk.juefengsdk;

import android.app.Application;

import com.zalbetro.sdk.manager.ChannelManager;

/**
 * Holds the channel manager that the application registers in attachBaseContext; every JFSDK call
 * goes through it.
 */
public class ZalbetroChannelFactory {
    private static final ZalbetroChannelFactory instance = new ZalbetroChannelFactory();
    private ChannelManager mChannelManager;

    private ZalbetroChannelFactory() {
    }

    public static ZalbetroChannelFactory getInstance() {
        return instance;
    }

    public void register(Application application) {
        mChannelManager = new ChannelManager(application);
    }

    public ChannelManager getChannelManager() {
        return mChannelManager;
    }
}
