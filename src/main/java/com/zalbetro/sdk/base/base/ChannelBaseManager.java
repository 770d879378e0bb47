/*
 * An abstract set of entry points that a subclass must fill. They cover application start-up
 * (appAttachBaseContext, then appOnCreate), the activity lifecycle forwarded one event at a time,
 * and the account, payment, role, activity-page and float-window actions. Outcomes can only travel
 * back through the ICallBack2Zalbetro handed to init, so init must come before any call whose
 * result has to be reported. Several signatures differ from IChannelInterface, so a subclass
 * cannot simply forward every call unchanged.
 */
package com.zalbetro.sdk.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.base.bean.ChannelRoleInfo;
import com.zalbetro.sdk.base.inter.ICallBack2Zalbetro;

/**
 * What JFSDK asks of the channel manager.
 */
public abstract class ChannelBaseManager {
    public abstract void appAttachBaseContext(Context base);

    public abstract void appOnCreate(Application context, Context zalbetroContext);

    public abstract void channelPay(ChannelPayBean result);

    public abstract void doLogin(Activity context);

    public abstract void exitLogin(Activity context);

    /**
     * This is the only method that receives an ICallBack2Zalbetro, the type through which results
     * go back to JFSDK, along with the app id and key as plain text.
     */
    public abstract void init(Activity context, String appId, String appKey, ICallBack2Zalbetro callBack);

    public abstract void logoutLogin();

    public abstract void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    public abstract void onBackPressed(Activity context);

    public abstract void onConfigurationChanged(Application context, Configuration newConfig);

    public abstract void onCreate(Activity context);

    public abstract void onDestroy(Activity context);

    public abstract void onNewIntent(Activity context, Intent intent);

    public abstract void onPause(Activity context);

    public abstract void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onRestart(Activity context);

    public abstract void onResume(Activity context);

    public abstract void onStart(Activity context);

    public abstract void onStop(Activity context);

    /**
     * Takes no Activity, while IChannelInterface.switchAccount needs one.
     */
    public abstract void onSwitch();

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void openActPage(Activity context, String entryId, String entryType);

    public abstract void removeFloatView();

    public abstract void saveToken();

    public abstract void showFloatView(Activity context);

    /**
     * showPay and channelPay both take only the pay bean, while IChannelInterface.showPay also
     * needs an Activity.
     */
    public abstract void showPay(ChannelPayBean param);

    public abstract void syncInfo(ChannelRoleInfo role);
}
