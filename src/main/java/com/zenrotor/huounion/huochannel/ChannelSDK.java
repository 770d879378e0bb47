/*
 * Bridges the HuoUnion SDK to the ZenroTorManager channel SDK. sdkInitWrapper registers this
 * object for activity callbacks and runs sdkInit, which starts the channel SDK and installs login
 * and logout listeners that report back through HuoUnionAppFetcher and HuoUnionUserFetcher.
 * sdkLogin, showPay and uploadRoleInfo turn HuoUnion data into channel models and pass the
 * channel's results back. The isLogin and isLoginSuccess flags are shared between sdkLogin and the
 * listener callbacks. sdkInit must run before uploadRoleInfo, because it is what assigns
 * sdkManager.
 */
package com.zenrotor.huounion.huochannel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.NotProguard;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * One shared instance is reached through getInstance, which reads the static field in
 * SingletonHolder.
 */
@NotProguard
public class ChannelSDK implements IActivityListener {

    private static final String TAG = "ChannelSDK";
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";
    /**
     * Assigned only inside sdkInit, after the context check passes. uploadRoleInfo dereferences
     * it, so calling that first would throw a NullPointerException.
     */
    private ZenroTorManager sdkManager;
    /**
     * Set through setSwitchAccount and passed unchanged to accountResult on every login failure
     * path.
     */
    private boolean isSwitchAccount = false;
    /**
     * True from the start of sdkLogin until a login callback, an early return or an exception
     * clears it. This blocks overlapping login dialogs.
     */
    private boolean isLogin = false;
    /**
     * Set by loginSuccess and cleared by loginError and logoutSuccess. While it is true, sdkLogin
     * returns without showing the login screen.
     */
    private boolean isLoginSuccess = false;

    public static ChannelSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Copies the role and server fields one to one and stores type as the event. showPay passes 5,
     * and uploadRoleInfo passes the event parsed from the user info.
     */
    private RoleInfo initRoleInfo(int type, HuoUnionUserInfo roleEventInfo) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(roleEventInfo.getRoleId());                                            //游戏角色id
        roleInfo.setRole_level(roleEventInfo.getRoleLevel());                                     //游戏角色等级
        roleInfo.setRole_name(roleEventInfo.getRoleName());                                       //游戏角色名
        roleInfo.setRole_vip(roleEventInfo.getRoleVip());                                         //游戏角色vip
        roleInfo.setServer_id(roleEventInfo.getServerId());                                       //游戏区服id
        roleInfo.setServer_name(roleEventInfo.getServerName());                                   //游戏区服名
        roleInfo.setEvent(type);               //角色事件类型
        return roleInfo;
    }

    public void sdkInitWrapper(Activity activity) {

        // Registers the listener before initialising, so lifecycle callbacks reach this object
        // once the channel SDK is running. The activity used for init comes from
        // HuoUnionSDK.getContext, not from the parameter.
        HuoUnionSDK.getInstance().setActivityListener(this);
        sdkInit();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Of the lifecycle hooks, only destruction does work here: it tells the channel SDK to
        // recycle.
        ZenroTorManager.getInstance().recycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void sdkInit() {
        LogUtils.i("sdk_gamedog sdkInit start");
        Activity act = HuoUnionSDK.getInstance().getContext();
        // With no context, failure is reported and the method returns before sdkManager is
        // assigned or any listener is added.
        if (null == act) {
            LogUtils.e("sdk_gamedog sdkInit mainActivity null");
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        try {
            sdkManager = ZenroTorManager.getInstance();

            //sdk初始化
            sdkManager.initSdk(act, new OnInitSdkListener() {
                @Override
                public void initError(String code, String msg) {
                    LogUtils.e("initSdk=" + msg);
                    HuoUnionAppFetcher.onResult(-1, "初始化失败");
                }

                @Override
                public void initSuccess(String code, String msg) {
                    HuoUnionAppFetcher.onResult(1, "初始化成功");
                }
            });

            //登录的监听
            sdkManager.addLoginListener(new OnLoginListener() {
                @Override
                public void loginError(LoginErrorMsg msg) {
                    isLogin = false;
                    isLoginSuccess = false;
                    HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                    LogUtils.e(" code=" + msg.code + "  msg=" + msg.msg);
                }

                @Override
                public void loginSuccess(LogincallBack obj) {
                    isLogin = false;
                    isLoginSuccess = true;

                    Gson gson = new Gson();
                    // Round-trips the channel object through JSON, so fields whose names match are
                    // copied into HuoLogincallBack.
                    HuoLogincallBack logincallBack = gson.fromJson(gson.toJson(obj), HuoLogincallBack.class);
                    Mem mem = new Mem(logincallBack.mem_id, logincallBack.user_token);
                    if (logincallBack.authInfo != null) {
                        // An authenticated user maps to 2 and any other user to 1. When authInfo
                        // is null, the auth fields are left at their Mem defaults.
                        mem.setIs_auth(logincallBack.authInfo.isAuthentication ? 2 : 1);
                        mem.setReal_name(logincallBack.authInfo.realname);
                        mem.setId_card(logincallBack.authInfo.idNumber);
                    }

                    HuoUnionUserFetcher.accountSuccess(mem);
                }
            });

            //退出的监听
            sdkManager.addLogoutListener(new OnLogoutListener() {
                @Override
                public void logoutSuccess(int type, String code, String msg) {
                    isLoginSuccess = false;
                    isLogin = false;
                    LogUtils.i("登出成功，类型type=" + type + " code=" + code + " msg=" + msg);
                    // Logout types map to results as follows: 1 reports 0, 2 (account switch)
                    // reports 1, and 3 reports -1 and reopens login. Any other type only clears
                    // the flags.
                    if (type == 1) {
                        HuoUnionUserFetcher.onLogoutFinished(0);
                    }
                    if (type == 2) {
                        //切换账号
                        HuoUnionUserFetcher.onLogoutFinished(1);
                    }
                    if (type == 3) {
                        HuoUnionUserFetcher.onLogoutFinished(-1);
                        sdkManager.showLogin(true);
                    }
                }

                @Override
                public void logoutError(int type, String code, String msg) {
                    // A failed logout reports -1 but leaves isLoginSuccess unchanged, so sdkLogin
                    // still treats the user as logged in.
                    HuoUnionUserFetcher.onLogoutFinished(-1);
                    LogUtils.e("登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
                }
            });

            // Sets the initial position of the floating button.
            sdkManager.setFloatInitXY(200, 700);
        } catch (Exception e) {
            LogUtils.e("sdk_gamedog sdkInit Exception e:" + e.getMessage());
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }

    public void sdkLogin() {
        // isLogin stays true while a login dialog is pending. Only the login callbacks or an early
        // return below clear it, so repeated calls are dropped until then.
        if (isLogin) {
            LogUtils.i("请勿重复登录");
            return;
        }
        isLogin = true;
        // Already logged in: the flag is released and nothing is reported, so accountSuccess is
        // not sent a second time.
        if (isLoginSuccess) {
            //已登录成功
            isLogin = false;
            return;
        }
        // Checked after isLogin is set, so this path must clear the flag itself, or every later
        // login call would be rejected.
        if (HuoUnionSDK.getInstance().getContext() == null) {
            isLogin = false;
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }
        try {

            LogUtils.i("start-登录");
            //游戏调用登录接口
            ZenroTorManager.getInstance().showLogin(true);
            LogUtils.i("end-登录");
        } catch (Exception e) {
            e.printStackTrace();
            isLogin = false;
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
        }
    }

    public void setSwitchAccount(boolean isSwitchAccount) {
        this.isSwitchAccount = isSwitchAccount;
    }

    public void showFloatView() {
    }

    public void hideFloatView() {
    }

    public void sdkLogout() {
        // The result comes back asynchronously through logoutSuccess or logoutError from sdkInit.
        ZenroTorManager.getInstance().logout();
    }

    public void showPay(final PayInfoWrapper payInfoWrapper, UserToken userToken) {

        CustomPayParam customPayParam = new CustomPayParam();

        // Both parts of the wrapper are read up front. orderInfo is captured final so the payment
        // callback can use it.
        final PayInfo payInfo = payInfoWrapper.payInfo;
        final OrderInfo orderInfo = payInfoWrapper.orderInfo;

        customPayParam.setProduct_price(payInfo.getProductPrice());                       //商品价格
        customPayParam.setCp_order_id(payInfo.getCpOrderId());                            //cp订单号
        customPayParam.setProduct_id(payInfo.getProductId());                      //商品id
        customPayParam.setProduct_name(payInfo.getProductName());  //商品名
        // The currency is fixed to CNY. The price is forwarded as the caller gave it, with no
        // conversion.
        customPayParam.setCurrency("CNY");                                              //货币
        customPayParam.setExt(payInfo.getExt());                          //支付扩展字段
        String desc = payInfo.getProductDesc();
        // For example, a null or "" description is replaced by the product name, so the channel
        // always gets a description when a name exists.
        if (TextUtils.isEmpty(desc)) {                                                  //商品描述为空时，用商品名称填充
            desc = payInfo.getProductName();
        }
        customPayParam.setProduct_desc(desc); //商品描述

        // Attaches the current game role with event type 5 to the payment.
        customPayParam.setRole(initRoleInfo(5, HuoUnionSDK.getInstance().getGameRole()));                             //游戏的角色信息

        ZenroTorManager.getInstance().showPay(customPayParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo obj) {
                // Success reports the HuoUnion order id from orderInfo, not data from the
                // channel's PaymentCallbackInfo.
                HuoUnionPayFetcher.onChannelPaySuccess(orderInfo.getOrderId());
            }

            @Override
            public void paymentError(PaymentErrorMsg msg) {
                LogUtils.e("error msg", msg);
                // A failure forwards the channel's message with result -1.
                HuoUnionPayFetcher.onChannelPayResult(-1, msg.msg);
            }
        });
    }

    void uploadRoleInfo(HuoUnionUserInfo roleEventInfo) {
        int type = 1;

        try {
            // A non-numeric event such as "abc", or a null one, makes parseInt throw, and type
            // stays at its default of 1.
            type = Integer.parseInt(roleEventInfo.getEvent());
        } catch (Exception e) {
            LogUtils.i("role_type:" + e);
        }

        // 上传角色信息
        sdkManager.setRole(initRoleInfo(type, roleEventInfo), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                LogUtils.i("submit role", "提交成功");
                HuoUnionUserFetcher.onSubmitRoleEventResult(1, "提交成功");
            }

            @Override
            public void submitFail(String msg) {
                LogUtils.i("submit role", msg);
                HuoUnionUserFetcher.onSubmitRoleEventResult(-1, msg);
            }
        });
    }

    /**
     * The JVM creates the instance when this holder class is first initialised, typically on the
     * first getInstance call, and class initialisation guards against concurrent creation.
     */
    public static class SingletonHolder {
        public static ChannelSDK instance = new ChannelSDK();
    }
}
