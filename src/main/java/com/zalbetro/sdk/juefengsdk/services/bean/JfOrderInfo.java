/*
 * Holds one order's details as plain strings, filled one field at a time through setters. Every
 * getter returns "" for a field that was never set or was set to null, so callers can put values
 * into maps or concatenate them without null checks. toString reads the fields directly, so unset
 * fields print as "null" there.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class JfOrderInfo {

    private String level;
    private String cpOrderId;
    private String roleName;
    private String roleId;
    private String serverName;
    private String serverId;
    private String vip;
    /**
     * Kept as a String; no numeric format or range is checked here, so any text the caller sets is
     * returned unchanged.
     */
    private String price;

    private String goodsName;
    private String goodsDes;
    private String goodsId;
    private String remark;

    public String getCpOrderId() {
        // All getters in this class follow this pattern: a null field comes back as "" and any
        // other value comes back unchanged, so an order with no cpOrderId set yields "" rather
        // than null.
        return cpOrderId == null ? "" : cpOrderId;
    }


    public String getGoodsDes() {
        return goodsDes == null ? "" : goodsDes;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getRoleId() {
        return roleId == null ? "" : roleId;
    }

    public String getRoleName() {
        return roleName == null ? "" : roleName;
    }

    public String getServerId() {
        return serverId == null ? "" : serverId;
    }

    public String getServerName() {
        return serverName == null ? "" : serverName;
    }

    public String getVip() {
        return vip == null ? "" : vip;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Uses the raw fields, not the getters, so a field never set shows as null here even
        // though its getter would return "". Price is printed without quotes, unlike the other
        // fields.
        return "JfOrderInfo{" +
                "level='" + level + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", vip='" + vip + '\'' +
                ", price=" + price +
                ", goodsName='" + goodsName + '\'' +
                ", goodsDes='" + goodsDes + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
