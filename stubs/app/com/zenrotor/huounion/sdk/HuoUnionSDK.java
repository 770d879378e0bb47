/*
 * Stand-in for the plug-in's host SDK: the host hands in its activity and the game role, and
 * keeps the activity listener the plug-in registers. What the plug-in reports is kept in reports.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HuoUnionSDK {
    private static HuoUnionSDK instance;
    /** Each report from the plug-in, as "kind code message". */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private Activity context;
    private HuoUnionUserInfo gameRole;
    public IActivityListener activityListener;

    public static synchronized HuoUnionSDK getInstance() {
        if (instance == null) {
            instance = new HuoUnionSDK();
        }
        return instance;
    }

    public static void report(String report) {
        reports.add(report);
    }

    public void setActivityListener(IActivityListener listener) {
        activityListener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public HuoUnionUserInfo getGameRole() {
        return gameRole;
    }

    public void setGameRole(HuoUnionUserInfo gameRole) {
        this.gameRole = gameRole;
    }
}
