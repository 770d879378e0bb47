/*
 * Stand-in for the host's app fetcher: records the init result.
 */
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionAppFetcher {
    public static void onResult(int code, String msg) {
        HuoUnionSDK.report("init " + code + " " + msg);
    }
}
