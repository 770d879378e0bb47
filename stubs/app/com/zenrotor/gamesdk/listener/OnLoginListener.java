/*
 * Stand-in for the channel SDK's OnLoginListener.
 */
package com.zenrotor.gamesdk.listener;

import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;

public interface OnLoginListener {
    void loginError(LoginErrorMsg msg);

    void loginSuccess(LogincallBack obj);
}
