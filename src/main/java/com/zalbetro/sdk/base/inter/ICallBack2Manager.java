/*
 * The callbacks a channel class uses to report outcomes upward. Login and switch pass a
 * ChannelLoginResult and pay success passes a ChannelPayResult. Failures pass text, and pay
 * failure also carries an error code. onInitSuccess carries an appid.
 */
package com.zalbetro.sdk.base.inter;

import com.zalbetro.sdk.base.bean.ChannelLoginResult;
import com.zalbetro.sdk.base.bean.ChannelPayResult;

/**
 * What a channel class reports to the channel manager.
 */
public interface ICallBack2Manager {
    void onCancelExit();

    void onExit();

    void onInitFail(String msg);

    void onInitSuccess(String appid);

    void onLoginFail(String msg);

    void onLoginSuccess(ChannelLoginResult login);

    void onLogout();

    void onPayFailure(String errorCode, String msg);

    void onPaySuccess(ChannelPayResult result);

    void onSwitchAccount(ChannelLoginResult login);
}
