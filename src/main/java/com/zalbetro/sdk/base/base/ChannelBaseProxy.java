/*
 * Gives every channel method overridden here an empty or constant body, so a channel subclass
 * overrides only the lifecycle, login, payment and float-view hooks it needs. Only two methods
 * keep state: init stores the activity and setCallback stores the callback, both in protected
 * fields that subclasses read later. Nothing here assigns or reads appId or mGson; they are
 * provided for subclasses.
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
import com.google.gson.Gson;

import java.util.Map;

public class ChannelBaseProxy implements IChannelInterface {
    /**
     * No code here assigns this, so it stays null unless a subclass sets it.
     */
    protected String appId;
    /**
     * Assigned only in init, so it is null until init runs and any hook a subclass uses before
     * that sees null.
     */
    protected Activity mActivity;
    /**
     * Assigned only in setCallback; null until then, and a null argument clears it.
     */
    protected ICallBack2Manager mCallback2Manager;
    /**
     * Final and built with the proxy, so every subclass method shares one Gson instance instead of
     * creating its own.
     */
    protected final Gson mGson = new Gson();

    @Override
    public void appAttachBaseContext(Context base) {

    }

    @Override
    public void appOnCreate(Application application, Context base) {

    }

    @Override
    public void doLogin(Activity activity) {

    }

    @Override
    public void exitLogin(Activity activity) {

    }

    @Override
    public String getThirdType() {
        // The default is an empty string rather than null, so callers can compare it without a
        // null check.
        return "";
    }

    @Override
    public void init(Activity activity, Map<String, String> configMap) {
        // configMap is ignored here; a subclass overriding init must call super.init or set
        // mActivity itself, or the field stays null.
        this.mActivity = activity;
    }

    @Override
    public void logoutLogin() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration config) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void removeFloatView() {

    }

    @Override
    public void setCallback(ICallBack2Manager callBack2Manager) {
        // Stored exactly as given, with no null check.
        this.mCallback2Manager = callBack2Manager;
    }

    @Override
    public void showFloatView(Activity activity) {

    }

    @Override
    public void showPay(Activity activity, ChannelPayBean channelPayBean) {

    }

    @Override
    public void switchAccount(Activity activity) {

    }

    @Override
    public void syncInfo(ChannelRoleInfo channelRoleInfo) {

    }

    @Override
    public void syncUserId(String userId) {

    }
}
