/*
 * Stand-in for the channel SDK's SubmitRoleInfoCallBack.
 */
package com.zenrotor.gamesdk.listener;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}
