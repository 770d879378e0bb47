/*
 * Describes a game role passed to syncInfo: server, role identity, level and type, combat stats,
 * party, creation time, VIP level and power. Every setter returns this for chaining. Every String
 * getter replaces null with "1", so consumers always get a non-null value. toString prints the raw
 * fields and shows null for anything never set. The int and long fields default to 0.
 */
package com.zalbetro.sdk.base.bean;

public class ChannelRoleInfo {
    //区服id
    private String serviceId;
    //区服名称
    private String serviceName;
    //角色id
    private String roleId;
    //角色名字
    private String roleName;
    //角色等级
    private String level;
    //角色类型
    private int type;
    //攻击力
    private String attack;
    //防御力
    private String attach;
    //经验值
    private String experience;
    //帮派id
    private String partyId;
    //帮派名字
    private String partyName;
    //角色创建时间
    private long roleCreateTime;
    //VIP等级
    private int vipLevel;
    //角色功力
    private int gameRolePower;

    public String getAttach() {
        // Only null becomes "1"; an empty string set by the caller is returned as it is.
        return attach == null ? "1" : attach;
    }

    public String getAttack() {
        return attack == null ? "1" : attack;
    }

    public String getExperience() {
        return experience == null ? "1" : experience;
    }

    /**
     * 0 when never set, as with the other numeric fields.
     */
    public int getGameRolePower() {
        return gameRolePower;
    }

    /**
     * A String level, so "10" and "9" must be compared numerically by the caller, not as text.
     */
    public String getLevel() {
        return level == null ? "1" : level;
    }

    public String getPartyId() {
        return partyId == null ? "1" : partyId;
    }

    public String getPartyName() {
        return partyName == null ? "1" : partyName;
    }

    /**
     * Returned as stored; the unit is whatever the caller passed to setRoleCreateTime, and it is 0
     * if never set.
     */
    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleId() {
        return roleId == null ? "1" : roleId;
    }

    public String getRoleName() {
        return roleName == null ? "1" : roleName;
    }

    public String getServiceId() {
        return serviceId == null ? "1" : serviceId;
    }

    public String getServiceName() {
        return serviceName == null ? "1" : serviceName;
    }

    /**
     * 0 when unset; the meaning of each value is defined by whoever sets it.
     */
    public int getType() {
        return type;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public ChannelRoleInfo setAttach(String attach) {
        this.attach = attach;
        return this;
    }

    public ChannelRoleInfo setAttack(String attack) {
        this.attack = attack;
        return this;
    }

    public ChannelRoleInfo setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    public ChannelRoleInfo setGameRolePower(int gameRolePower) {
        this.gameRolePower = gameRolePower;
        return this;
    }

    public ChannelRoleInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public ChannelRoleInfo setPartyId(String partyId) {
        this.partyId = partyId;
        return this;
    }

    public ChannelRoleInfo setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }

    public ChannelRoleInfo setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    public ChannelRoleInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public ChannelRoleInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public ChannelRoleInfo setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ChannelRoleInfo setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public ChannelRoleInfo setType(int type) {
        this.type = type;
        return this;
    }

    public ChannelRoleInfo setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset field prints as
        // null instead of "1", which lets a log show which values were really set.
        return "ChannelRoleInfo{" +
                "serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", level='" + level + '\'' +
                ", type=" + type +
                ", attach='" + attach + '\'' +
                ", attack='" + attack + '\'' +
                ", experience='" + experience + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", roleCreateTime=" + roleCreateTime +
                ", vipLevel=" + vipLevel +
                ", gameRolePower=" + gameRolePower +
                '}';
    }
}
