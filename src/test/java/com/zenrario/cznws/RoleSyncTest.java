/*
 * Sends the page's role events and checks that each one reaches both the platform, as a
 * saveRoleInfo request, and the channel, whose roles list keeps each synced role object with its
 * new-role flag.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quicksdk.User;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;

import java.util.Map;

/** Role sync from the page. */
public class RoleSyncTest extends AppTestBase {

    private static String role(String level) {
        return "{\"roleLevel\":\"" + level + "\",\"roleName\":\"星辰\",\"roleId\":\"77\",\"serverName\":\"一区\",\"serverId\":\"3\"}";
    }

    /** The channel's last role: its level, and whether it went as a new role. */
    private static String channelRole() {
        // Gson turns the role object into JSON so that gameUserLevel can be read; the result reads
        // like "1 true".
        Object[] last = User.getInstance().roles.get(User.getInstance().roles.size() - 1);
        JsonObject role = new Gson().toJsonTree(last[0]).getAsJsonObject();
        return role.get("gameUserLevel").getAsString() + " " + last[1];
    }

    private void send(String call, String message, int syncs) {
        EgretNativeAndroid.latest.callNative(call, message);
        // Both counts must equal syncs exactly, so an extra sync, whether from this call or an
        // earlier one, makes the wait time out.
        AppDriver.waitFor(call, () -> User.getInstance().roles.size() == syncs
                && server.requests("saveRoleInfo").size() == syncs);
    }

    @Test
    public void eachRoleEventReachesThePlatformAndTheChannel() {
        logIn(30);
        EgretNativeAndroid page = EgretNativeAndroid.latest;
        // A logout before any role, and a register event without role or server ids, must sync
        // nothing, because the first send expects exactly one sync.
        page.callNative("HGSDK_Logout", "");
        page.callNative("HGSDK_RegisterLog", "{\"roleLevel\":\"1\",\"roleName\":\"星辰\"}");

        send("HGSDK_LoginLog", role("1"), 1);
        assertEquals("1 true", channelRole());
        Map<String, String> saved = server.requests("saveRoleInfo").get(0);
        assertEquals("2", saved.get("type"));
        assertEquals("77", saved.get("roleId"));
        assertEquals("2001", saved.get("jfGameId"));
        assertEquals("QK0", saved.get("thirdType"));

        // A register event at level 0 reaches the channel as level 1 and as a new role; the logout
        // later also goes at level 1, with type 4 instead of login's 2.
        send("HGSDK_RegisterLog", role("0"), 2);
        assertEquals("1 true", channelRole());
        send("HGSDK_LevelUpLog", role("2"), 3);
        assertEquals("2 false", channelRole());
        send("HGSDK_Logout", "", 4);
        assertEquals("1 false", channelRole());
        assertEquals("4", server.requests("saveRoleInfo").get(3).get("type"));
    }
}
