/*
 * Stand-in for QuickSDK's UserInfo: the account a channel login answers.
 */
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String token;
    private final String channelToken;

    public UserInfo(String uid, String token, String channelToken) {
        this.uid = uid;
        this.token = token;
        this.channelToken = channelToken;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getChannelToken() {
        return channelToken;
    }
}
