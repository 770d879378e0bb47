/*
 * Adapts the QuickSDK library to the ChannelBaseProxy contract: init reads the product code and
 * key, registers one notifier per SDK event and starts the SDK, and each notifier turns SDK
 * results into calls on mCallback2Manager. Activity lifecycle methods forward to Sdk only while
 * isInit holds, and onResume also depends on the channel type and the login state. The isLogin and
 * isInit flags are shared between the notifiers and the request methods, so login, payment and
 * role sync act on whatever the last SDK callback set. init must run first because it stores the
 * activity that the init callback, logoutLogin and syncInfo use later.
 */
package com.zalbetro.sdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zalbetro.sdk.base.base.ChannelBaseProxy;
import com.zalbetro.sdk.base.bean.ChannelLoginResult;
import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.base.bean.ChannelPayResult;
import com.zalbetro.sdk.base.bean.ChannelRoleInfo;
import com.zalbetro.sdk.base.util.Md5NumUtils10;
import com.zalbetro.sdk.base.util.StringUtils;
import com.google.gson.Gson;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Map;

public class ChannelImp extends ChannelBaseProxy implements InitNotifier {
    private Activity activity;
    private String appId;
    private String appkey;
    /**
     * Starts true, so lifecycle calls are forwarded even before the init result arrives; a failed
     * init turns forwarding off.
     */
    private boolean isInit = true;
    /**
     * Set by login and account-switch success, and cleared by logout success and by login failure
     * or cancel; it gates doLogin, onResume for some channels, and syncInfo.
     */
    private boolean isLogin = false;
    private boolean isSwitch = false;
    private boolean callLogoutLogin;
    private final Gson mGson = new Gson();

    /**
     * Logout success clears the login flag so the next doLogin opens the SDK login again; logout
     * failures are ignored.
     */
    LogoutNotifier logoutNotifier = new LogoutNotifier() {

        @Override
        public void onSuccess() {
            isLogin = false;
            mCallback2Manager.onLogout();
        }

        @Override
        public void onFailed(String s, String s1) {
        }
    };
    /**
     * Copies the token, channel token and UID from the SDK user into a ChannelLoginResult; a
     * failure passes the SDK's first message string through, and a cancel reports a fixed
     * cancel-login message.
     */
    LoginNotifier loginNotifier = new LoginNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            isLogin = true;
            ChannelLoginResult channelLoginResult = new ChannelLoginResult();
            channelLoginResult.setToken(userInfo.getToken()).setChannelToken(userInfo.getChannelToken()).setUserId(userInfo.getUID());
            mCallback2Manager.onLoginSuccess(channelLoginResult);
        }

        @Override
        public void onFailed(String s, String s1) {
            isLogin = false;
            mCallback2Manager.onLoginFail(s);
        }

        @Override
        public void onCancel() {
            isLogin = false;
            mCallback2Manager.onLoginFail("取消登录");
        }
    };
    ExitNotifier exitNotifier = new ExitNotifier() {
        @Override
        public void onSuccess() {
            mCallback2Manager.onExit();
        }

        @Override
        public void onFailed(String s, String s1) {
            mCallback2Manager.onCancelExit();
        }
    };
    /**
     * Holds the order from the most recent showPay, and the pay notifier reads it, so a payment
     * result is reported with the fields of the last order sent.
     */
    ChannelPayBean bean;
    PayNotifier payNotifier = new PayNotifier() {
        @Override
        public void onSuccess(String s, String s1, String s2) {
            ChannelPayResult channelPayResult = new ChannelPayResult();
            channelPayResult.setRoleId(bean.getRoleId()).setServiceId(bean.getServiceId()).setGoodDesc(bean.getGoodDesc()).setGoodDesc(bean.getGoodDesc()).setOrderId(bean.getCpOrderId());
            mCallback2Manager.onPaySuccess(channelPayResult);
        }

        @Override
        public void onFailed(String s, String s1, String s2) {
            Log.d(TAG, "onFailed() called with: s = [" + s + "], s1 = [" + s1 + "], s2 = [" + s2 + "]" + mCallback2Manager);
            mCallback2Manager.onPayFailure("-1", "支付失败");
        }

        @Override
        public void onCancel(String s) {
            Log.d(TAG, "onCancel() called with: s = [" + s + "]" + mCallback2Manager);
            mCallback2Manager.onPayFailure("-1", "取消支付");
        }
    };
    /**
     * An account switch is reported like a login but through onSwitchAccount; a failed or
     * cancelled switch leaves the state unchanged and reports nothing.
     */
    SwitchAccountNotifier switchAccountNotifier = new SwitchAccountNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            isLogin = true;
            ChannelLoginResult channelLoginResult = new ChannelLoginResult();
            channelLoginResult.setToken(userInfo.getToken()).setChannelToken(userInfo.getChannelToken()).setUserId(userInfo.getUID());
            mCallback2Manager.onSwitchAccount(channelLoginResult);
        }

        @Override
        public void onFailed(String s, String s1) {

        }

        @Override
        public void onCancel() {

        }
    };

    private String TAG = "ChannelImp";

    @Override
    public void showFloatView(Activity context) {
    }

    @Override
    public void removeFloatView() {
    }

    @Override
    public String getThirdType() {
        return "QK" + Extend.getInstance().getChannelType();
    }

    @Override
    public void init(Activity context, Map<String, String> params) {
        // The activity is kept because the init callback, logoutLogin and syncInfo use it later.
        activity = context;
        appId = params.get("ProductCode");
        appkey = params.get("ProductKey");
        // Notifiers are registered before Sdk init so that the init result reaches this object's
        // onSuccess or onFailed.
        QuickSDK.getInstance().setInitNotifier(this).setLoginNotifier(loginNotifier).setLogoutNotifier(logoutNotifier).setExitNotifier(exitNotifier).setPayNotifier(payNotifier).setSwitchAccountNotifier(switchAccountNotifier);
        Sdk.getInstance().init(context, appId, appkey);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {
        Log.d(TAG, "onNewIntent() called with: context = [" + context + "], intent = [" + intent + "]");
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRestart(Activity context) {
        Log.d(TAG, String.format("onRestart() called with: context = [%s], isInit = %s", context, isInit));
        // Lifecycle calls reach the SDK only while isInit is true, which includes the time before
        // init reports back.
        if (isInit) {
            Sdk.getInstance().onRestart(context);
        }
    }

    @Override
    public void onDestroy(Activity context) {
        Log.d(TAG, String.format("onDestroy() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit) {
            Sdk.getInstance().onDestroy(context);
        }
    }

    @Override
    public void onCreate(Activity context) {
        Sdk.getInstance().onCreate(context);
    }

    @Override
    public void onBackPressed(Activity context) {

    }

    @Override
    public void onStart(Activity context) {
        if (isInit) {
            Sdk.getInstance().onStart(context);
        }
    }

    @Override
    public void onStop(Activity context) {
        Log.d(TAG, String.format("onStop() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit) {
            Sdk.getInstance().onStop(context);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        if (isInit) {
            Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess() {
        isInit = true;
        onCreate(activity);
        mCallback2Manager.onInitSuccess(appId);
    }

    @Override
    public void onFailed(String s, String s1) {
        isInit = false;
        mCallback2Manager.onInitFail("初始化失败");
    }

    @Override
    public void doLogin(Activity context) {
        if (!isLogin) {
            User.getInstance().login(context);
        }
    }

    @Override
    public void logoutLogin() {
        callLogoutLogin = true;
        // The result arrives through logoutNotifier, which clears isLogin and notifies the
        // manager.
        User.getInstance().logout(activity);
    }

    @Override
    public void onResume(Activity context) {

        // Channel types 1802 and 1775 resume the SDK only after a successful login, and every
        // other channel resumes whenever init holds. For example, on channel 1775 before login
        // nothing is forwarded.
        if (Extend.getInstance().getChannelType() == 1802) {
            if (isInit && isLogin) {
                Sdk.getInstance().onResume(context);
            }
        } else {
            if (isInit && (Extend.getInstance().getChannelType() != 1775)) {
                Sdk.getInstance().onResume(context);
            } else if (isInit && Extend.getInstance().getChannelType() == 1775 && isLogin) {
                Sdk.getInstance().onResume(context);
            }
        }
    }

    @Override
    public void onPause(Activity context) {
        Log.d(TAG, String.format("onPause() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit) {
            Sdk.getInstance().onPause(context);
        }
    }

    @Override
    public void appOnCreate(Application application, Context context) {

    }

    @Override
    public void appAttachBaseContext(Context context) {

    }

    @Override
    public void exitLogin(Activity context) {
        Log.d(TAG, "exit() called");
        // If the SDK shows its own exit dialog, exit is called at once. Otherwise a local confirm
        // dialog calls exit only from the positive button, and the negative button just closes the
        // dialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(context);//退出游戏
        } else {
            new AlertDialog.Builder(context)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(context);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

    }


    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void showPay(Activity activity, ChannelPayBean channelPayBean) {
        bean = channelPayBean;
        GameRoleInfo roleInfo = new GameRoleInfo();
        // The server ID defaults to 1 and is replaced only by a non-empty, purely numeric service
        // id: 12 is used as is, but S12 falls back to 1.
        roleInfo.setServerID("1");
        if (StringUtils.isNotEmpty(channelPayBean.getServiceId()) && StringUtils.isPureNumeric(channelPayBean.getServiceId())){
            roleInfo.setServerID(channelPayBean.getServiceId());
        }

        roleInfo.setServerName(channelPayBean.getServiceName());
        roleInfo.setGameRoleName(channelPayBean.getRoleName());
        roleInfo.setGameRoleID(channelPayBean.getRoleId());
        roleInfo.setGameUserLevel(channelPayBean.getLevel());
        roleInfo.setVipLevel("0");
        roleInfo.setGameBalance("0");
        roleInfo.setPartyName("");
        // The create time is the current time in seconds at the moment of payment.
        roleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(channelPayBean.getCpOrderId());
        // An empty CP order id falls back to the remark info when the remark is non-empty.
        if (StringUtils.isEmpty(orderInfo.getCpOrderID())) {
            if (channelPayBean.getRemarkInfo() != null && channelPayBean.getRemarkInfo().length() > 0) {
                orderInfo.setCpOrderID(channelPayBean.getRemarkInfo());
            }
        }
        orderInfo.setGoodsName(channelPayBean.getGoodName());
        orderInfo.setGoodsDesc(channelPayBean.getGoodDesc());
        orderInfo.setCount(1);
        // The money must parse as a double; a non-numeric value throws NumberFormatException
        // before the payment starts.
        orderInfo.setAmount(Double.parseDouble(channelPayBean.getMoney()));
        // For this one game id on channel type 29, the goods id is Md5NumUtils10.MD5Encode of the
        // goods name. Otherwise it is the money truncated to an int, so 9.99 gives 9.
        if ("80153".equals(channelPayBean.getJfGameId()) && "29".equals(String.valueOf(Extend.getInstance().getChannelType()))) {
            orderInfo.setGoodsID(Md5NumUtils10.MD5Encode(orderInfo.getGoodsName()));
        } else {
            orderInfo.setGoodsID((int) Double.parseDouble(channelPayBean.getMoney()) + "");
        }
        // The extras carry the remark info when it is present, and the CP order id otherwise.
        if (channelPayBean.getRemarkInfo() != null && channelPayBean.getRemarkInfo().length() > 0){
            orderInfo.setExtrasParams(channelPayBean.getRemarkInfo());
        }else{
            orderInfo.setExtrasParams(channelPayBean.getCpOrderId());
        }
        Log.d(TAG, String.format("quickPay() called with: roleInfo = %s,   orderInfo = %s", mGson.toJson(roleInfo), mGson.toJson(orderInfo)));
        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    @Override
    public void syncInfo(ChannelRoleInfo roleInfo) {
        GameRoleInfo data = new GameRoleInfo();
        data.setServerID(roleInfo.getServiceId());
        data.setServerName(roleInfo.getServiceName());
        data.setGameRoleName(roleInfo.getRoleName());
        data.setGameRoleID(roleInfo.getRoleId());
        // Level 0 is sent as 1, and any other level is passed through unchanged.
        if ("0".equals(roleInfo.getLevel())) {
            data.setGameUserLevel("1");
        } else {
            data.setGameUserLevel(roleInfo.getLevel());
        }
        data.setVipLevel("0");
        data.setGameBalance("0");
        data.setPartyName("111");
        data.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");
        data.setPartyId("0");
        data.setGameRoleGender("1");
        data.setGameRolePower("111");
        data.setPartyRoleId("111");
        data.setPartyRoleName("111");
        data.setProfession("");
        data.setProfessionId("0");
        data.setFriendlist("");

        Log.d(TAG, String.format("sdk 角色同步 param = %s", mGson.toJson(data)));
        // The login check runs on the UI thread when the runnable executes, so a logout between
        // the call and the run drops the sync.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isLogin) {
                    return;
                }
                // Type 1 passes true as the last argument, and any other type passes false.
                if (roleInfo.getType() == 1) {
                    User.getInstance().setGameRoleInfo(activity, data, true);
                } else {
                    User.getInstance().setGameRoleInfo(activity, data, false);
                }
            }
        });
    }

    @Override
    public void syncUserId(String userId) {

    }

}
