/*
 * Stand-in for the channel SDK's PaymentErrorMsg.
 */
package com.zenrotor.gamesdk.model;

public class PaymentErrorMsg {
    public final int code;
    public final String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
