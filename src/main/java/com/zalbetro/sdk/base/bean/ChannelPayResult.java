/*
 * Describes a finished payment by platform order id, product name and description, role and
 * server. Every setter returns this so a result can be filled in one chain, and every getter
 * returns the stored value unchanged, null when never set.
 */
package com.zalbetro.sdk.base.bean;

public class ChannelPayResult {
    //商品详情
    private String goodDesc;
    //商品名
    private String goodName;
    //平台订单号
    private String orderId;
    //角色id
    private String roleId;
    //服务器id
    private String serviceId;

    public String getGoodDesc() {
        return goodDesc;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public ChannelPayResult setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
        return this;
    }

    public ChannelPayResult setGoodName(String goodName) {
        this.goodName = goodName;
        return this;
    }

    /**
     * Only the platform order id is kept here; there is no separate cp order id as in
     * ChannelPayBean.
     */
    public ChannelPayResult setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public ChannelPayResult setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public ChannelPayResult setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }
}
