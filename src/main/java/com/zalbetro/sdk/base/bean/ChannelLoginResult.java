/*
 * Holds the outcome of a channel login, filled through setters that mostly return this for
 * chaining; setAppId and setIdCard return void and must be called as separate statements. The
 * birthday, channelToken and idCard getters turn null into an empty string, while userId, token
 * and appId come back null when unset.
 */
package com.zalbetro.sdk.base.bean;

public class ChannelLoginResult {
    //userId
    private String userId;
    //token
    private String token;
    //渠道token
    private String channelToken;
    //渠道生日
    private String birthday;
    //渠道年龄
    private int age=-1;
    //idCard
    private String idCard;
    //appId
    private String appId;

    /**
     * Returns -1 when setAge was never called, so an unset age can be told apart from a real age
     * of 0.
     */
    public int getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getBirthday() {
        // Unlike the other null guards, this one writes the empty string back into the field, so
        // later reads skip the check.
        if (birthday==null){
            birthday="";
        }
        return birthday;
    }

    public String getChannelToken() {
        return channelToken == null ? "" : channelToken;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    /**
     * No null default, unlike getChannelToken; callers must handle null.
     */
    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public ChannelLoginResult setAge(int age) {
        this.age = age;
        return this;
    }

    /**
     * Returns void, so it cannot sit in a chain with setToken or setUserId.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public ChannelLoginResult setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public ChannelLoginResult setChannelToken(String channelToken) {
        this.channelToken = channelToken;
        return this;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public ChannelLoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    public ChannelLoginResult setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
