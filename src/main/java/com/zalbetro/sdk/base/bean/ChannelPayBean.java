/*
 * Carries the order details handed to a channel's showPay: game and platform order ids, cp order
 * id, product, price, server, role and extra channel data. Most setters return this for chaining;
 * setChannelOther and setJfOrderId return void. Getters for channelOther, goodsId, jfGameId and
 * jfOrderId map null to an empty string, getLevel stores "0" for a missing level, and the
 * remaining getters return null when unset.
 */
package com.zalbetro.sdk.base.bean;

public class ChannelPayBean {
    //游戏id
    private String jfGameId;
    //平台订单号
    private String jfOrderId;
    //cp订单号
    private String cpOrderId;
    //商品名称
    private String goodName;
    //商品描述
    private String goodDesc;
    //商品价格
    private String money;
    //游戏服务器Id
    private String serviceId;
    //游戏服务器名称
    private String serviceName;
    //角色id
    private String roleId;
    //角色名称
    private String roleName;
    //角色等级
    private String level;
    //备注信息
    private String remarkInfo;
    //渠道商品id
    private String goodsId;
    //其它信息
    private String channelOther;

    public String getChannelOther() {
        return channelOther == null ? "" : channelOther;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public String getJfGameId() {
        return jfGameId == null ? "" : jfGameId;
    }

    public String getJfOrderId() {
        return jfOrderId == null ? "" : jfOrderId;
    }

    public String getLevel() {
        // Both null and empty count as missing; for example setLevel("") followed by getLevel()
        // returns "0", and the field itself now holds "0".
        if (level == null || "".equals(level)) {
            this.level = "0";
        }
        return this.level;
    }

    /**
     * The price stays a String with no parsing or format check here, so any conversion is up to
     * the caller.
     */
    public String getMoney() {
        return money;
    }

    /**
     * Returned as stored, possibly null.
     */
    public String getRemarkInfo() {
        return remarkInfo;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Returns void, so it must be called as its own statement.
     */
    public void setChannelOther(String channelOther) {
        this.channelOther = channelOther;
    }

    public ChannelPayBean setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public ChannelPayBean setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
        return this;
    }

    public ChannelPayBean setGoodName(String goodName) {
        this.goodName = goodName;
        return this;
    }

    public ChannelPayBean setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public ChannelPayBean setJfGameId(String jfGameId) {
        this.jfGameId = jfGameId;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be chained.
     */
    public void setJfOrderId(String jfOrderId) {
        this.jfOrderId = jfOrderId;
    }

    public ChannelPayBean setLevel(String level) {
        this.level = level;
        return this;
    }

    public ChannelPayBean setMoney(String money) {
        this.money = money;
        return this;
    }

    public ChannelPayBean setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
        return this;
    }

    public ChannelPayBean setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public ChannelPayBean setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public ChannelPayBean setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ChannelPayBean setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }
}
