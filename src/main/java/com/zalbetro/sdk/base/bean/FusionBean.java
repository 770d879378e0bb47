/*
 * Holds a response that extends BaseResult with a payload, a token and two real-name records.
 * getRealNameInfo creates and keeps an empty RealnameInfo when none is set, but getThirdData
 * returns a fresh empty one on each call without storing it, so changes made to that object are
 * lost. RealnameInfo fills a missing birthday from its age.
 */
package com.zalbetro.sdk.base.bean;

import java.util.Calendar;

public class FusionBean extends BaseResult{
    private Object data;
    private RealnameInfo realNameInfo;
    private RealnameInfo thirdData;
    private String token;

    /**
     * Returns an empty string for a null payload, so the result is never null; the field is typed
     * Object, and values set through setData are Strings.
     */
    public Object getData() {
      return data==null?"":data;
    }

    public RealnameInfo getRealNameInfo() {
        if (realNameInfo == null) {
            realNameInfo = new RealnameInfo();
        }
        return realNameInfo;
    }

    public RealnameInfo getThirdData() {
        return thirdData == null ? new RealnameInfo() : thirdData;
    }

    public String getToken() {
        return token;
    }

    public void setData(String jfData) {
        this.data = jfData;
    }

    public void setRealNameInfo(RealnameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    public void setThirdData(RealnameInfo thirdData) {
        this.thirdData = thirdData;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Fields are public and may be read or written directly as well as through the accessors; only
     * birthday, signature, thirdUserId and ts get defaults in their getters.
     */
    public static class RealnameInfo {
        public String birthday;
        //是否是成年人
        public String isAdult;
        //实名认证渠道userId
        public String thirdUserId;
        //渠道来源
        public String ts;
        //渠道签名
        public String signature;

        /**
         * Defaults to 0, so getBirthday without an age yields January 1st of the current year.
         */
        public int age = 0;

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            // The derived value is stored, so a later setAge does not change it; with age 30 in
            // year Y it returns Y-30 followed by "0101".
            if (birthday == null) {
                // derive a birthday of January 1st from the age
                birthday = String.format("%s0101", Calendar.getInstance().get(Calendar.YEAR) - age);
            }
            return birthday;
        }

        public String getIsAdult() {
            // No null default, unlike the other String getters; returns null if never set.
            return isAdult;
        }

        public String getSignature() {
            return signature == null ? "" : signature;
        }

        public String getThirdUserId() {
            return thirdUserId == null ? "" : thirdUserId;
        }

        public String getTs() {
            return ts == null ? "" : ts;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIsAdult(String isAdult) {
            this.isAdult = isAdult;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setThirdUserId(String thirdUserId) {
            this.thirdUserId = thirdUserId;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }
}
