/*
 * Stand-in for the channel SDK's PaymentCallbackInfo.
 */
package com.zenrotor.gamesdk.model;

public class PaymentCallbackInfo {
    public final String orderId;

    public PaymentCallbackInfo(String orderId) {
        this.orderId = orderId;
    }
}
