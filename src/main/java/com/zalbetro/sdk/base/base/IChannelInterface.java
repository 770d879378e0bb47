/*
 * The contract that a single channel class fulfils. It receives application start-up, the
 * forwarded activity lifecycle, and login, pay, role and float-window requests. It reports
 * outcomes through the ICallBack2Manager passed to setCallback. Its configuration arrives in init
 * as a string-to-string map rather than as fixed parameters.
 */
package com.zalbetro.sdk.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.base.bean.ChannelRoleInfo;
import com.zalbetro.sdk.base.inter.ICallBack2Manager;

import java.util.Map;

/**
 * What a channel class offers the channel manager.
 */
public interface IChannelInterface {
    void appAttachBaseContext(Context base);

    void appOnCreate(Application application, Context base);

    void doLogin(Activity activity);

    void exitLogin(Activity activity);

    String getThirdType();

    /**
     * configMap has the same shape as InitBean's data map, which is null when the platform holds
     * no parameters.
     */
    void init(Activity activity, Map<String, String> configMap);

    void logoutLogin();

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Application application, Configuration config);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onWindowFocusChanged(boolean hasFocus);

    void removeFloatView();

    /**
     * Init, login, pay, switch and exit results can only come back through this callback, so it
     * must be set before init or any request whose outcome matters.
     */
    void setCallback(ICallBack2Manager callBack2Manager);

    void showFloatView(Activity activity);

    void showPay(Activity activity, ChannelPayBean channelPayBean);

    void switchAccount(Activity activity);

    void syncInfo(ChannelRoleInfo channelRoleInfo);

    void syncUserId(String userId);
}
