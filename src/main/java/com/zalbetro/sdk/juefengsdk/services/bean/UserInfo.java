/*
 * Carries a user's uid, real name, age, re-entry flag and extra channel data in public fields with
 * plain getters and setters. Unlike the other beans, getters do no null substitution, so unset
 * strings come back null, age 0 and resumeGame false.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class UserInfo {

    /** uid	uid*/
    public String uid;
    /** realName	用户真实姓名*/
    public String realName;
    /** age	用户年龄*/
    public int age;
    /** resumeGame	是否可以再次进入游戏*/
    public boolean resumeGame;
    /** other	其他渠道补充信息*/
    public String other;

    public int getAge() {
        return age;
    }

    /**
     * Returns the field as is; null when nothing was set.
     */
    public String getOther() {
        return other;
    }

    public String getRealName() {
        return realName;
    }

    public String getUid() {
        return uid;
    }

    public boolean isResumeGame() {
        return resumeGame;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setResumeGame(boolean resumeGame) {
        this.resumeGame = resumeGame;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
