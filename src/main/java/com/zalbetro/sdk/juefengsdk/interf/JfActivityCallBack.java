/*
 * Two page-driven requests: an activity's shown state has changed, or the recharge page should
 * open.
 */
package com.zalbetro.sdk.juefengsdk.interf;

/**
 * Requests from the activity page that the game handles itself.
 */
public interface JfActivityCallBack {
    void onChangeActState(String actId, boolean isShow);

    void openRechargePage();
}
