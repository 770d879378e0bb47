/*
 * Holds one game role's details, filled through setters and read back through getters that turn
 * null strings into defaults. Text getters return "" for a null field, except getType, which falls
 * back to "3". The numeric fields roleCreateTime, vipLevel and gameRolePower are primitives, so
 * they read as 0 until set. toString prints the raw fields, so null strings appear as "null"
 * there.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class JfRoleInfo {
    private String serverName;
    private String serverId; //游戏服务器 Id
    private String roleName;
    private String roleId; //游戏角色 Id
    private String partyId;
    private String partyName;
    private String gameRoleLevel; //游戏角色等级
    private String attach;
    /**
     * A primitive long, so 0 until setRoleCreateTime is called. No unit or range is checked here.
     */
    private long roleCreateTime;
    private String experience; //当前角色经验
    private String type;
    /**
     * A primitive int, so an unset value reads as 0. This matches the default that the field's own
     * comment gives.
     */
    private int vipLevel; //VIPlevel 等级（默认为 0）
    private int gameRolePower; //游戏角色战力 当前角色战斗力

    public String getAttach() {
        return this.attach == null ? "" : this.attach;
    }

    public String getExperience() {
        return this.experience == null ? "" : this.experience;
    }

    public String getGameRoleLevel() {
        return this.gameRoleLevel == null ? "" : this.gameRoleLevel;
    }

    /**
     * Returned as stored; 0 when never set, since ints cannot be null.
     */
    public int getGameRolePower() {
        return this.gameRolePower;
    }

    public String getPartyId() {
        return this.partyId == null ? "" : this.partyId;
    }

    public String getPartyName() {
        return this.partyName == null ? "" : this.partyName;
    }

    public long getRoleCreateTime() {
        return this.roleCreateTime;
    }

    public String getRoleId() {
        return this.roleId == null ? "" : this.roleId;
    }

    public String getRoleName() {
        return this.roleName == null ? "" : this.roleName;
    }

    public String getServerId() {
        return this.serverId == null ? "" : this.serverId;
    }

    public String getServerName() {
        return this.serverName == null ? "" : this.serverName;
    }

    /**
     * Unlike the other string getters, a null type yields "3" rather than "", so a role whose type
     * was never set reports "3". A type explicitly set to "" is returned as "".
     */
    public String getType() {
        return this.type == null ? "3" : this.type;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public void setGameRolePower(int gameRolePower) {
        this.gameRolePower = gameRolePower;

    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }


    @Override
    public String toString() {
        // Reads fields directly rather than through the getters, so a null type prints as null
        // here, not as the "3" that getType returns. The experience and type values are printed
        // without quotes.
        return "JfRoleInfo{" +
                "serverName='" + serverName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", gameRoleLevel='" + gameRoleLevel + '\'' +
                ", attach='" + attach + '\'' +
                ", roleCreateTime=" + roleCreateTime +
                ", experience=" + experience +
                ", type=" + type +
                ", vipLevel=" + vipLevel +
                ", gameRolePower=" + gameRolePower +
                '}';
    }
}
