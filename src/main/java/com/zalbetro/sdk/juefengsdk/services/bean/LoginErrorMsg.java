/*
 * A numeric code and a message set once in the constructor; neither has a getter.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class LoginErrorMsg {
    private int code;
    private String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
