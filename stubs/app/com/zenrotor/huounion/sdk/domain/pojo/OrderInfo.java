/*
 * Stand-in for the host's order.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class OrderInfo {
    private final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
