/*
 * Stand-in for the host's role record, which the host hands to the plug-in.
 */
package com.zenrotor.huounion.sdk.user;

public class HuoUnionUserInfo {
    private final String roleId;
    private final String roleLevel;
    private final String roleName;
    private final String roleVip;
    private final String serverId;
    private final String serverName;
    private final String event;

    public HuoUnionUserInfo(String roleId, String roleLevel, String roleName, String roleVip, String serverId,
                            String serverName, String event) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.roleVip = roleVip;
        this.serverId = serverId;
        this.serverName = serverName;
        this.event = event;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getEvent() {
        return event;
    }
}
