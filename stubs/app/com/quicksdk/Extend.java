/*
 * Stand-in for QuickSDK's Extend: the channel type, 0 unless set.
 */
package com.quicksdk;

public class Extend {
    private static Extend instance;
    private int channelType;

    public static synchronized Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    /**
     * This returns only what setChannelType stored, while the real QuickSDK reports the type of
     * the channel the game was packaged for.
     */
    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
