/*
 * Six order fields fixed at construction. With no getters, none of them can be read through this
 * class's methods.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * A paid order as JFSDK reports it to the game.
 */
public class PaySuccessInfo {
    private String orderId;
    private String roleId;
    private String serverId;
    private String goodsName;
    private String goodsDes;
    private String cpOrderId;

    /**
     * All six parameters are Strings, with orderId first and cpOrderId last, so swapped arguments
     * still compile and land in the wrong fields.
     */
    public PaySuccessInfo(String orderId, String roleId, String serverId, String goodsName,
                          String goodsDes, String cpOrderId) {
        this.orderId = orderId;
        this.roleId = roleId;
        this.serverId = serverId;
        this.goodsName = goodsName;
        this.goodsDes = goodsDes;
        this.cpOrderId = cpOrderId;
    }
}
