/*
 * Stand-in for the channel SDK's OnInitSdkListener.
 */
package com.zenrotor.gamesdk.listener;

public interface OnInitSdkListener {
    void initError(String code, String msg);

    void initSuccess(String code, String msg);
}
