/*
 * Gson fills code and msg from a platform answer. When a success method takes a String, ProxyUtils
 * reads only code.
 */
package com.zalbetro.sdk.base.bean;

/**
 * The code and message that every platform answer carries.
 */
public class BaseResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
