/*
 * Stand-in for QuickSDK's User: login answers the channel account uid (a new token each time),
 * logout answers success, and the roles it is given are kept in roles.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class User {
    private static User instance;
    public String uid = "qk_10001";
    public int logins;
    /** Each role set, with whether it was a new role. */
    public final List<Object[]> roles = Collections.synchronizedList(new ArrayList<>());

    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        logins++;
        UserInfo account = new UserInfo(uid, "qk-token-" + uid + "-" + logins, "qk-channel-" + uid);
        QuickSDK.answer(() -> QuickSDK.getInstance().loginNotifier.onSuccess(account));
    }

    public void logout(Activity activity) {
        QuickSDK.answer(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        roles.add(new Object[]{roleInfo, isCreateRole});
    }
}
