/*
 * Models an init response made of a code, a message and a JFInitData payload. getData creates and
 * stores an empty JFInitData when none is set, so callers can read its fields without a null
 * check. The JFInitData getters return null or false when a value is missing.
 */
package com.zalbetro.sdk.base.bean;

public class JFInitBean {
    private String code;
    private JFInitData data;
    private String msg;

    /**
     * The code is a String, so callers compare it as text rather than as a number.
     */
    public String getCode() {
        return code;
    }

    public JFInitData getData() {
        // The created default is stored, so repeated calls return the same object and values set
        // on it persist.
        if (data == null) {
            data = new JFInitData();
        }
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(JFInitData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class JFInitData {
        private String kfqq;
        private String sdkDownloadUrl;
        private boolean switchFlag;
        // 切换类型
        private String switchType;

        public String getKfqq() {
            return kfqq;
        }

        public String getSdkDownloadUrl() {
            return sdkDownloadUrl;
        }

        public String getSwitchType() {
            return switchType;
        }

        /**
         * false when the response never set it.
         */
        public boolean isSwitchFlag() {
            return switchFlag;
        }

        public void setKfqq(String kfqq) {
            this.kfqq = kfqq;
        }

        public void setSdkDownloadUrl(String sdkDownloadUrl) {
            this.sdkDownloadUrl = sdkDownloadUrl;
        }

        public void setSwitchFlag(boolean switchFlag) {
            this.switchFlag = switchFlag;
        }

        public void setSwitchType(String switchType) {
            this.switchType = switchType;
        }
    }
}
