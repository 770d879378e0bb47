/*
 * Mirrors ICallBack2Manager one level up, except that onInitSuccess carries no appid. It adds
 * openRechargePage and onChangeActState, the same two requests that JfActivityCallBack passes to
 * the game.
 */
package com.zalbetro.sdk.base.inter;

import com.zalbetro.sdk.base.bean.ChannelLoginResult;
import com.zalbetro.sdk.base.bean.ChannelPayResult;

/**
 * What the channel manager reports to JFSDK.
 */
public interface ICallBack2Zalbetro {
    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(ChannelLoginResult result);

    void onLoginFail(String result);

    void onPaySuccess(ChannelPayResult result);

    void onPayFailure(String code, String msg);

    void onSwitchAccount(ChannelLoginResult result);

    void openRechargePage();

    void onLogout();

    void onExit();

    void onCancelExit();

    void onChangeActState(String actid, boolean isHave);
}
