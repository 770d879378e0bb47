/*
 * Stand-in for the channel SDK's RoleInfo.
 */
package com.zenrotor.gamesdk.model;

public class RoleInfo {
    public String role_id;
    public String role_level;
    public String role_name;
    public String role_vip;
    public String server_id;
    public String server_name;
    public int event;

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_vip(String role_vip) {
        this.role_vip = role_vip;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
