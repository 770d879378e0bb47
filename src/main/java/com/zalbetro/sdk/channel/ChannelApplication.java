package com.zalbetro.sdk.channel;

import android.app.Application;

/**
 * The channel's Application base, under JfApplication.
 */
public class ChannelApplication extends Application {
}
