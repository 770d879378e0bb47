/*
 * Stand-in for the host's pay fetcher: records pay results.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionPayFetcher {
    public static void onChannelPaySuccess(String orderId) {
        HuoUnionSDK.report("pay 1 " + orderId);
    }

    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.report("pay " + code + " " + msg);
    }
}
