/*
 * Holds SDK session values in one lazily created instance, backed by PreferUtils so they survive
 * restarts. Each getter loads its field from preferences the first time the field is null. Each
 * setter updates both the field and the stored value, so reads after a set no longer touch
 * preferences. Init data is kept as JSON text and converted to or from a Map on every access.
 */
package com.zalbetro.sdk.manager.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 缓存session信息 单例
 */

public class SessionUtils {

    /**
     * Shared by getInitData and setInitData for converting between the map and JSON.
     */
    private final Gson mGson = new Gson();
    /**
     * volatile so that the double-checked lock in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile SessionUtils instance = null;

    private String JFAppid;
    private String JFAppkey;
    private String thirdAppid;
    private String channelName;
    private String JFToken;
    private String JFUserId;
    private String channelToken;
    private String thirdToken;
    private String thirdUserId;
    private String initData;

    /**
     * Boxed so that null can mean not yet loaded; a primitive would read as false and skip the
     * load.
     */
    private Boolean isSwitch;
    private String switchType;
    private String birthday;
    /**
     * -1 marks age as not yet loaded. Any negative value, including one passed to setAge, is read
     * from preferences again on every call.
     */
    private int age = -1;
    private String userIdCard;
    private String roleInfo;

    private SessionUtils() {
    }

    public static SessionUtils getInstance() {
        if (null == instance) {
            synchronized (SessionUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (null == instance) {
                    instance = new SessionUtils();
                }
            }
        }
        return instance;
    }

    public int getAge() {
        if (age < 0) {
            // A missing key gives 0, which stays cached because it is not negative.
            age = PreferUtils.getInt("age", 0);
        }
        return age;
    }

    public String getBirthday() {
        // A missing key caches an empty string, and after that preferences are not read again for
        // this field until a setter runs.
        if (birthday == null) {
            birthday = PreferUtils.getString("birthday", "");
        }
        return birthday;
    }

    public String getChannelId() {
        // This value is not cached, so preferences are read on every call. With no stored
        // channelId and app id 123, it returns 123_654_1.
        return PreferUtils.getString("channelId", getJFAppid()+"_654_1");
    }

    public String getChannelName() {
        if (channelName == null) {
            channelName = PreferUtils.getString("channelName", "");
        }
        return channelName;
    }

    public String getChannelToken() {
        if (channelToken == null) {
            channelToken = PreferUtils.getString("channelToken", "");
        }
        return channelToken;
    }

    public Map<String, String> getInitData() {
        if (initData == null) {
            // The "{}" default gives an empty map for a fresh session. The JSON is parsed again on
            // each call, so changes to the returned map never reach the stored data.
            initData = PreferUtils.getString("initData", "{}");
        }
        return mGson.fromJson(initData, Map.class);
    }

    public String getJFAppid() {
        if (JFAppid == null) {
            JFAppid = PreferUtils.getString("JFAppid", "");
        }
        return JFAppid;
    }

    public String getJFAppkey() {
        if (JFAppkey == null) {
            JFAppkey = PreferUtils.getString("JFAppkey", "");
        }
        return JFAppkey;
    }

    public String getJFToken() {
        if (JFToken == null) {
            JFToken = PreferUtils.getString("JFToken", "");
        }

        return JFToken;
    }

    public String getJFUserId() {
        if (JFUserId == null) {
            JFUserId = PreferUtils.getString("JFUserId", "");
        }
        return JFUserId;
    }

    public String getRoleInfo() {
        if (roleInfo == null) {
            roleInfo = PreferUtils.getString("roleInfo", "");
        }
        return roleInfo;
    }


    public String getSwitchType() {
        if (switchType == null) {
            switchType = PreferUtils.getString("switchType", "");
        }
        return switchType;
    }

    public String getThirdAppid() {
        if (thirdAppid == null) {
            thirdAppid = PreferUtils.getString("thirdAppid", "");
        }
        return thirdAppid;
    }

    public String getThirdToken() {
        if (thirdToken == null) {
            thirdToken = PreferUtils.getString("thirdToken", "");
        }
        return thirdToken;
    }

    public String getThirdUserId() {
        if (thirdUserId == null) {
            thirdUserId = PreferUtils.getString("thirdUserId", "");
        }
        return thirdUserId;
    }

    public String getUserIdCard() {
        if (userIdCard == null) {
            userIdCard = PreferUtils.getString("userIdCard", "");
        }
        return userIdCard;
    }

    public boolean isSwitch() {
        if (isSwitch == null) {
            // A missing key loads false and caches it, so later reads skip preferences.
            isSwitch = PreferUtils.getBoolean("isSwitch", false);
        }
        return isSwitch;
    }

    public void setAge(int age) {
        this.age = age;
        // The field and the preference are written together, so the cached and stored values stay
        // the same.
        PreferUtils.put("age", age);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        PreferUtils.put("birthday", birthday);
    }

    public void setChannelName(String channelName) {
        // Passing null clears only the cached field, so the next getChannelName reads whatever
        // preferences hold at that time.
        this.channelName = channelName;
        PreferUtils.put("channelName", channelName);
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
        PreferUtils.put("channelToken", channelToken);
    }

    public void setInitData(Map<String, String> initData) {
        // Stored as JSON text, so getInitData returns an equal map rebuilt from it rather than the
        // same object.
        this.initData = mGson.toJson(initData);
        PreferUtils.put("initData", this.initData);
    }

    public void setJFAppid(String JFAppid) {
        this.JFAppid = JFAppid;
        PreferUtils.put("JFAppid", JFAppid);
    }

    public void setJFAppkey(String JFAppkey) {
        this.JFAppkey = JFAppkey;
        PreferUtils.put("JFAppkey", JFAppkey);
    }

    public void setJFToken(String JFToken) {
        this.JFToken = JFToken;
        PreferUtils.put("JFToken", JFToken);
    }

    public void setJFUserId(String JFUserId) {
        this.JFUserId = JFUserId;
        PreferUtils.put("JFUserId", JFUserId);
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
        PreferUtils.put("roleInfo", roleInfo);
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
        PreferUtils.put("isSwitch", aSwitch);
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
        PreferUtils.put("switchType", switchType);
    }

    public void setThirdAppid(String thirdAppid) {
        this.thirdAppid = thirdAppid;
        PreferUtils.put("thirdAppid", thirdAppid);
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
        PreferUtils.put("thirdToken", thirdToken);
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        PreferUtils.put("thirdUserId", thirdUserId);
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
        PreferUtils.put("userIdCard", this.userIdCard);
    }
}
