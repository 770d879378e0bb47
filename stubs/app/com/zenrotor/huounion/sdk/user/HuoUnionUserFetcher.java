/*
 * Stand-in for the host's user fetcher: records account, logout and role results; keeps the
 * last Mem.
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;

public class HuoUnionUserFetcher {
    public static Mem mem;

    public static void accountSuccess(Mem loggedIn) {
        mem = loggedIn;
        HuoUnionSDK.report("account 1 " + loggedIn.getMem_id());
    }

    public static void accountResult(int code, String msg, boolean isSwitch) {
        HuoUnionSDK.report("account " + code + " " + msg + (isSwitch ? " switch" : ""));
    }

    public static void onLogoutFinished(int code) {
        HuoUnionSDK.report("logout " + code);
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        HuoUnionSDK.report("role " + code + " " + msg);
    }
}
