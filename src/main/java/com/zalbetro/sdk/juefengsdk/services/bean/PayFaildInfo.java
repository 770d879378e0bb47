/*
 * A failure code and message fixed at construction. Only the message can be read back.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class PayFaildInfo {
    private String code;
    private String msg;

    public PayFaildInfo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
