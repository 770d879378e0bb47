/*
 * The game's side of every SDK outcome: init, login and switch results, order creation, pay
 * success or failure, logout, and exit decisions. Init reports raw JSON text and a flag, login a
 * LogincallBack or LoginErrorMsg, and exit and cancel-exit a string.
 */
package com.zalbetro.sdk.juefengsdk.interf;

import com.zalbetro.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;

/**
 * SDK results handed to the game; JFSDK calls these on the main thread.
 */
public interface SDKEventListener {
    void onInitSuccess(String initJson, boolean key);

    void onInitFaild(String initJson);

    void onLoginSuccess(LogincallBack obj);

    void onLoginFailed(LoginErrorMsg obj);

    void onLogoutLogin();

    void onCancleExit(String s);

    void onCreatedOrder(CreatOrderInfo creatOrderInfo);

    void onPaySuccessCallback(PaySuccessInfo paySuccessInfo);

    void onPayFaildCallback(PayFaildInfo payFaildInfo);

    void onExit(String s);

    void onGameSwitchAccount();

    void onSwitchAccountSuccess(LogincallBack logincallBack);
}
