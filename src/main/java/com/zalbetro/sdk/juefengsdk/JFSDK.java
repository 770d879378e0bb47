/*
 * Singleton front end that a game calls for init, login, payment, role sync and Activity or
 * Application lifecycle events. It converts the game's beans into channel beans and forwards each
 * call to the channel manager obtained from ZalbetroChannelFactory. Results come back through the
 * ICallBack2Zalbetro instance that init hands to the channel. Apart from cancel-exit and
 * switch-account, each callback packs its data into a Message for a main-looper Handler, which
 * turns it into a call on the SDKEventListener or the JfActivityCallBack. Call order matters: init
 * before any result arrives, setActivityCallBack before activity-state or recharge events, and
 * syncInfo before the string-based showPay, which reads the last synced role.
 */
package com.zalbetro.sdk.juefengsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalbetro.sdk.base.bean.ChannelLoginResult;
import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.base.bean.ChannelPayResult;
import com.zalbetro.sdk.base.bean.ChannelRoleInfo;
import com.zalbetro.sdk.base.inter.ICallBack2Zalbetro;
import com.zalbetro.sdk.base.util.SystemUtils;
import com.google.gson.Gson;
import com.zalbetro.sdk.juefengsdk.interf.JfActivityCallBack;
import com.zalbetro.sdk.juefengsdk.interf.SDKEventListener;
import com.zalbetro.sdk.juefengsdk.interf.VerifiedListener;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.JfRoleInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;
import com.zalbetro.sdk.manager.util.SessionUtils;

import java.util.HashMap;
import java.util.Map;

public class JFSDK {
    /**
     * This is an instance field, not a constant; the anonymous callback and handler read it
     * through the enclosing instance.
     */
    private String TAG = "JFSDK";
    /**
     * volatile so the double-checked lock in getInstance never publishes a reference to a partly
     * constructed object.
     */
    private static volatile JFSDK instance;
    /**
     * Set by init and read by the handler and by onCancelExit; it stays null if init never runs or
     * gets a null activity.
     */
    private SDKEventListener mSdkEventListener;
    /**
     * The last role passed to syncInfo; the string-based showPay copies server name, role name and
     * level from it.
     */
    private JfRoleInfo info;
    /**
     * Receives activity-state and recharge-page events from the handler; it is assigned only in
     * setActivityCallBack.
     */
    private JfActivityCallBack jfActivityCallBack;

    /**
     * Read from manifest meta-data in init; appId is also appended to every payment order id built
     * in showPay.
     */
    private String appId;
    private String appKey;

    /**
     * Used here only to serialize beans and maps into log messages.
     */
    private Gson mGson;

    private JFSDK() {
        mGson = new Gson();
    }

    /**
     * The unsynchronized check keeps later calls lock-free; the second check inside the lock stops
     * two threads that both saw null from creating two instances.
     */
    public static JFSDK getInstance() {
        if (instance == null) {
            synchronized (JFSDK.class) {
                if (instance == null) {
                    instance = new JFSDK();
                }
            }
        }
        return instance;
    }

    /**
     * init
     *
     * @param mActivity
     * @param mSdkEventListener
     */
    public void init(Activity mActivity, SDKEventListener mSdkEventListener) {
        // Delegates with isLandscape set to false.
        init(mActivity, mSdkEventListener, false);
    }

    /**
     * init
     *
     * @param mActivity
     * @param mSdkEventListener
     * @param isLandscape
     */
    public void init(Activity mActivity, SDKEventListener mSdkEventListener,
                     boolean isLandscape) {
        Log.d(TAG, String.format("sdk 初始化 context = %s", mActivity));
        // A null activity returns before the listener and keys are stored, so the channel is never
        // initialized and later results would find no listener.
        if (mActivity == null) return;

        this.mSdkEventListener = mSdkEventListener;
        // Both keys come from the application's manifest meta-data under JF_APPID and JF_APPKEY.
        appId = SystemUtils.getMetaData("JF_APPID", mActivity);//游戏appId
        appKey = SystemUtils.getMetaData("JF_APPKEY", mActivity);//游戏appKey
        // The private callBack field is handed to the channel here; every later channel result
        // travels through it to the handler.
        ZalbetroChannelFactory.getInstance().getChannelManager().init(mActivity,
                appId, appKey, callBack);
    }

    /**
     * login
     *
     * @param context
     */
    public void doLogin(final Activity context) {
        // Logging runs before the null check, so a null activity is still logged.
        Log.d(TAG, String.format("sdk 登录 context = %s", context));
        if (context == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().doLogin(context);
    }

    public void initData() {
    }

    /**
     * logout
     *
     * @param context
     */
    public void logoutLogin(final Activity context) {
        // The activity is only logged, and this method has no null check; the channel's
        // logoutLogin takes no arguments.
        Log.d(TAG, String.format("sdk 退出登录 activity = %s", context));

        ZalbetroChannelFactory.getInstance().getChannelManager().logoutLogin();
    }

    /**
     * showPay
     *
     * @param mActivity
     * @param info
     */
    public void showPay(final Activity mActivity, final JfOrderInfo info) {
        // The order is serialized for the log before the activity is checked.
        Log.d(TAG, String.format("sdk 支付 param = %s", mGson.toJson(info)));
        if (mActivity == null) return;

        ChannelPayBean channelPayBean = new ChannelPayBean();
        // The order id joins the game's id to appId with an underscore, e.g. cpOrderId A100 and
        // appId 123 give A100_123; if init never ran, appId is null and String.format writes null.
        // Price maps to money, server fields map to service fields, and the game id comes from the
        // session rather than from info.
        channelPayBean.setCpOrderId(String.format("%s_%s", info.getCpOrderId(), appId)).setGoodDesc(info.getGoodsDes())
                .setGoodName(info.getGoodsName()).setRoleName(info.getRoleName())
                .setLevel(info.getLevel()).setMoney(info.getPrice())
                .setRoleId(info.getRoleId()).setServiceId(info.getServerId())
                .setServiceName(info.getServerName()).setRemarkInfo(info.getRemark())
                .setJfGameId(SessionUtils.getInstance().getJFAppid())
                .setGoodsId(info.getGoodsId());
        ZalbetroChannelFactory.getInstance().getChannelManager().showPay(channelPayBean);
    }

    /**
     * showPay
     *
     * @param mActivity
     * @param goodsName
     * @param goodsDes
     * @param price
     * @param serverId
     * @param roleId
     * @param remark
     * @param cpOrderId
     */
    public void showPay(final Activity mActivity, String goodsName, String goodsDes,
                        String price, String serverId, String roleId, String remark,
                        String cpOrderId) {
        // A null activity returns before any field is read from the stored role.
        if (mActivity == null) return;

        JfOrderInfo _info = new JfOrderInfo();
        _info.setGoodsName(goodsName);
        _info.setGoodsDes(goodsDes);
        _info.setPrice(price);
        _info.setServerId(serverId);
        // Server name, role name and level are not parameters; they come from the role last stored
        // by syncInfo, so syncInfo must run before this overload.
        _info.setServerName(info.getServerName());
        _info.setRoleId(roleId);
        _info.setRoleName(info.getRoleName());
        _info.setRemark(remark);
        _info.setLevel(info.getGameRoleLevel());
        _info.setCpOrderId(cpOrderId);
        // VIP and goods id are fixed at "1"; the JfOrderInfo overload then builds the channel bean
        // and the suffixed order id.
        _info.setVip("1");
        _info.setGoodsId("1");
        showPay(mActivity, _info);
    }

    /**
     * 数据统计
     *
     * @param syncMap
     * @param type    角色类型
     */
    public void syncInfo(Map<String, String> syncMap, int type) {
        Log.d(TAG, String.format("sdk 同步用户信息 param = %s, type = %s", mGson.toJson(syncMap), type));
        // Fields the map does not carry get fixed defaults (VIP level 1, party no_part, power 1,
        // experience 0), and the create time is the moment of this call.
        JfRoleInfo mRoleInfo = new JfRoleInfo();
        mRoleInfo.setVipLevel(1);
        mRoleInfo.setPartyId("no_part");
        mRoleInfo.setGameRolePower(1);
        mRoleInfo.setPartyName("1");
        // type travels as a string and is parsed back to int in syncInfo(JfRoleInfo), e.g. 2
        // becomes "2" and then 2 again.
        mRoleInfo.setType(type + "");
        mRoleInfo.setExperience("0");
        mRoleInfo.setRoleCreateTime(System.currentTimeMillis());

        // The keys read are roleId, roleName, serverId, serverName, level and attach; a key absent
        // from the map leaves that field null.
        mRoleInfo.setRoleId(syncMap.get("roleId"));
        mRoleInfo.setRoleName(syncMap.get("roleName"));
        mRoleInfo.setServerId(syncMap.get("serverId"));
        mRoleInfo.setServerName(syncMap.get("serverName"));
        mRoleInfo.setGameRoleLevel(syncMap.get("level"));
        mRoleInfo.setAttach(syncMap.get("attach"));
        syncInfo(mRoleInfo);
    }

    /**
     * syncInfo
     *
     * @param roleInfo
     */
    public void syncInfo(JfRoleInfo roleInfo) {
        // The role is stored before conversion, so even a role whose forwarding fails becomes the
        // source for the string-based showPay.
        this.info = roleInfo;
        Log.d(TAG, String.format("syncInfo call param = %s", mGson.toJson(roleInfo)));
        // Any exception while converting or forwarding, e.g. a NumberFormatException from a null
        // or non-numeric type, is only logged; the channel then receives nothing and the caller is
        // not told.
        try {
            ChannelRoleInfo mRoleInfo = new ChannelRoleInfo();
            // Server fields map to channel service fields, and the channel level comes from
            // gameRoleLevel.
            mRoleInfo.setRoleId(roleInfo.getRoleId())
                    .setExperience(roleInfo.getExperience()).setVipLevel(roleInfo.getVipLevel())
                    .setPartyId(roleInfo.getPartyId()).setRoleName(roleInfo.getRoleName())
                    .setServiceId(roleInfo.getServerId()).setServiceName(roleInfo.getServerName())
                    .setGameRolePower(roleInfo.getGameRolePower())
                    .setType(Integer.parseInt(roleInfo.getType())).setLevel(roleInfo.getGameRoleLevel())
                    .setAttach(roleInfo.getAttach());

           ZalbetroChannelFactory.getInstance().getChannelManager().syncInfo(mRoleInfo);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage() + "");
        }
    }

    public void exitLogin(final Activity mContext) {
        Log.d(TAG, "exitLogin() called with: context = [" + mContext + "]");
        // The context is passed through unchecked; the channel's answer arrives later as onExit or
        // onCancelExit on the callback.
        ZalbetroChannelFactory.getInstance().getChannelManager().exitLogin(mContext);
    }

    /**
     * @param context
     */
    public void onStart(final Activity context) {
        // This and the lifecycle forwarders below log the call, ignore a null activity and pass
        // the call straight to the channel manager; the game calls each one from the matching
        // method of its own Activity.
        Log.d(TAG, "onStart() called with: context = [" + context + "]");
        if (context == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().onStart(context);
    }

    /**
     * onRestart
     *
     * @param context
     */
    public void onRestart(final Activity context) {
        Log.d(TAG, "onRestart() called with: context = [" + context + "]");
        if (context == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().onRestart(context);
    }

    /**
     * onResume
     *
     * @param context
     */
    public void onResume(final Activity context) {
        Log.d(TAG, "onResume() called with: context = [" + context + "]");
        if (context == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().onResume(context);
    }

    /**
     * onPause
     *
     * @param context
     */
    public void onPause(final Activity context) {
        Log.d(TAG, "onPause() called with: context = [" + context + "]");
        if (context == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().onPause(context);
    }

    /**
     * onStop
     *
     * @param context
     */
    public void onStop(final Activity context) {
        Log.d(TAG, "onStop() called with: context = [" + context + "]");
        if (context == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().onStop(context);
    }

    /**
     * destroy
     *
     * @param context
     */
    public void onDestroy(final Activity context) {
        Log.d(TAG, "onDestroy() called with: context = [" + context + "]");
        if (context == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().onDestroy(context);
    }

    /**
     * onBackPressed
     *
     * @param activity
     */
    public void onBackPressed(final Activity activity) {
        Log.d(TAG, "onBackPressed() called with: context = [" + activity + "]");
        if (activity == null) return;

        ZalbetroChannelFactory.getInstance().getChannelManager().onBackPressed(activity);
    }

    /**
     * Note：developers in Activity of the life cycle method call at the same time, call it
     *
     * @param intent
     */
    public void onNewIntent(final Activity context, Intent intent) {
        Log.d(TAG, "onNewIntent() called with: context = [" + context + "], intent = [" + intent + "]");
        if (context == null) return;

        // The intent is passed on as given; only the activity is checked for null.
        ZalbetroChannelFactory.getInstance().getChannelManager().onNewIntent(context, intent);
    }

    /**
     * Note：developers are required at this stage method is called in the Activity of the
     * onActivityResult () method
     *
     * @param context
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(final Activity context, int requestCode, int resultCode,
                                 Intent data) {
        Log.d(TAG, "onActivityResult() called with: context = [" + context + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if (context == null) return;

        // The request and result codes go to the channel unchanged, so it can pick out its own
        // requests.
        ZalbetroChannelFactory.getInstance().getChannelManager().onActivityResult(context, requestCode,
                resultCode, data);
    }

    public void onRequestPermissionsResult(final Activity context, int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: activity = [" + context + "], requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        if (context == null) return;
        // The arrays are forwarded as received; only the activity is checked for null.
        ZalbetroChannelFactory.getInstance().getChannelManager().onRequestPermissionsResult(context, requestCode,
                permissions, grantResults);
    }

    /**
     * Note：developers in Application of the life cycle method call at the same time, call it
     *
     * @param newConfig
     */
    public void onConfigurationChanged(Application baseApplicaton, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged() called with: application = [" + baseApplicaton + "], configuration = [" + newConfig + "]");
        // There is no null check here; both the application and the configuration reach the
        // channel as given.
        ZalbetroChannelFactory.getInstance().getChannelManager().onConfigurationChanged(baseApplicaton, newConfig);
    }

    public void onCreate(Activity context) {
        Log.d(TAG, "onCreate() called with: context = [" + context + "]");
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().onCreate(context);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]");
        // Takes only the focus flag, so there is nothing to null-check before forwarding.
        ZalbetroChannelFactory.getInstance().getChannelManager().onWindowFocusChanged(hasFocus);
    }

    /**
     * Note：developers in Application of the life cycle method call at the same time, call it
     *
     * @param baseContext
     */
    public void appAttachBaseContext(Context baseContext) {
        Log.d(TAG, "appAttachBaseContext() called with: context = [" + baseContext + "]");
        if (baseContext == null) return;
        // Meant for the Application's attachBaseContext; a null context is ignored.
        ZalbetroChannelFactory.getInstance().getChannelManager().appAttachBaseContext(baseContext);
    }

    /**
     * Note：developers in Application of the life cycle method call at the same time, call it
     */
    public void appOnCreate(Application baseApplicaton, Context context) {
        Log.d(TAG, "appOnCreate() called with: application = [" + baseApplicaton + "], context = [" + context + "]");
        // Only the context is checked; the application is passed on as given, even if null.
        if (context == null) return;
        ZalbetroChannelFactory.getInstance().getChannelManager().appOnCreate(baseApplicaton, context);
    }

    /**
     * setActivityCallBack
     *
     * @param context
     */
    public void setActivityCallBack(final Activity context, JfActivityCallBack activityCallBack) {
        // Only the callback is kept. The handler calls it for CHANGE_ACT and OPEN_RECHARGE without
        // a null check, so it must be set before those events arrive.
        this.jfActivityCallBack = activityCallBack;
    }

    /**
     * removeFloatView
     */
    public void removeFloatView() {
        // Takes no activity and forwards at once.
        ZalbetroChannelFactory.getInstance().getChannelManager().removeFloatView();
    }

    /**
     * showFloatView
     *
     * @param context
     */
    public void showFloatView(Activity context) {
        Log.d(TAG, "showFloatView() called with: context = [" + context + "]");
        // The context goes to the channel unchecked.
        ZalbetroChannelFactory.getInstance().getChannelManager().showFloatView(context);
    }

    /**
     * @param activity
     * @param entryId
     * @param entryType
     */
    public void openActPage(Activity activity, String entryId, String entryType) {
        // The entry id and type are forwarded as given; any change in state comes back through
        // onChangeActState on the callback.
        ZalbetroChannelFactory.getInstance().getChannelManager().openActPage(activity, entryId, entryType);
    }


    public void verified(Activity activity, boolean pay, VerifiedListener mSdkEventListener) {
        // The channel is not consulted: the listener is called synchronously with age 18, the
        // session's user id and resumeGame true, so the listener argument must be non-null.
        UserInfo userInfo = new UserInfo();
        userInfo.age = 18;
        userInfo.uid = SessionUtils.getInstance().getJFUserId();
        userInfo.resumeGame = true;
        mSdkEventListener.verifiedSuccess(userInfo);
    }

    /**
     * switchAccount
     *
     * @param context
     */
    public void switchAccount(Activity context) {
        Log.d(TAG, "switchAccount() called with: context = [" + context + "]");
        // The channel's reply arrives at onSwitchAccount, which only logs it.
        ZalbetroChannelFactory.getInstance().getChannelManager().onSwitch();
    }

    /**
     * Methods here that post a Message leave the listener calls to the main-thread handler, so
     * channel results may arrive on any thread; msg.obj carries the payload that the matching
     * handler case casts back.
     */
    private final ICallBack2Zalbetro callBack = new ICallBack2Zalbetro() {


        @Override
        public void onInitSuccess() {
            Log.d(TAG, "初始化成功");
            handler.sendEmptyMessage(INIT_SUCCESS);

        }

        @Override
        public void onInitFail(String msg) {
            Log.d(TAG, "初始化失败");
            // The channel's failure text is dropped; the listener receives a fixed message.
            handler.sendEmptyMessage(INIT_FAIL);
        }

        @Override
        public void onLoginSuccess(ChannelLoginResult result) {
            Log.d(TAG, String.format("渠道登录成功 result = %s", mGson.toJson(result)));
            Message msg = Message.obtain();
            msg.what = LOGIN_SUCCESS;
            // The ChannelLoginResult rides in obj and is cast back in the LOGIN_SUCCESS case.
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onLoginFail(String result) {
            Log.d(TAG, String.format("渠道登录失败 result = %s", result));
            Message msg = Message.obtain();
            msg.what = LOGIN_FAIL;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onPaySuccess(ChannelPayResult result) {
            Log.d(TAG, String.format("渠道支付成功 result = %s", mGson.toJson(result)));
            Message msg = Message.obtain();
            msg.what = PAY_SUCCESS;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onPayFailure(String code, String msg) {
            Log.d(TAG, String.format("渠道支付失败 code = %s， msg = %s", code, msg));
            Message message = Message.obtain();
            message.what = PAY_FAIL;
            // Only the text is kept; the channel's code is not forwarded, and the handler reports
            // "-1" in its place.
            message.obj = msg;
            handler.sendMessage(message);
        }

        @Override
        public void onSwitchAccount(ChannelLoginResult result) {
            // Only logged; no message is posted, so the game listener hears nothing about the
            // switch from here.
            Log.d(TAG, String.format("渠道切换账号成功 result = %s", mGson.toJson(result)));

        }

        @Override
        public void openRechargePage() {
            // Routed to jfActivityCallBack, not the event listener.
            handler.sendEmptyMessage(OPEN_RECHARGE);
        }

        @Override
        public void onLogout() {
            Log.d(TAG, "渠道退出登录");
            handler.sendEmptyMessage(LOGOUT);
        }

        @Override
        public void onExit() {
            Log.d(TAG, "渠道退出游戏");
            handler.sendEmptyMessage(EXIT);
        }

        @Override
        public void onCancelExit() {
            Log.d(TAG, "渠道取消退出游戏");
            // Called directly, not through the handler, so the listener runs on whatever thread
            // the channel used.
            mSdkEventListener.onCancleExit("渠道取消退出游戏");
        }

        @Override
        public void onChangeActState(String actid, boolean isHave) {
            // A map carries both values because Message.obj holds a single object; the handler
            // reads them back by the keys entryId and state.
            Map<String, Object> map = new HashMap<>();
            map.put("entryId", actid);
            map.put("state", isHave);
            Message msg = Message.obtain();
            msg.what = CHANGE_ACT;
            msg.obj = map;
            handler.sendMessage(msg);
        }
    };

    // 初始化成功
    private static final int INIT_SUCCESS = 161;
    // 初始化失败
    private static final int INIT_FAIL = 162;
    // 登录成功
    private static final int LOGIN_SUCCESS = 163;
    // 登录失败
    private static final int LOGIN_FAIL = 164;
    // 支付成功
    private static final int PAY_SUCCESS = 165;
    //支付失败
    private static final int PAY_FAIL = 166;
    //退出游戏
    private static final int EXIT = 167;
    //注销登录
    private static final int LOGOUT = 168;

    /**
     * Like the codes above, only distinctness matters, since each one is a what value the handler
     * switches on.
     */
    private static final int OPEN_RECHARGE = 169;

    private static final int CHANGE_ACT = 2576;

    /**
     * Bound to the main looper, so every listener call made here runs on the UI thread, whichever
     * thread posted the message; unknown codes fall through and nothing happens.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case CHANGE_ACT:
                    Map<String, Object> map = (Map) msg.obj;
                    // state is unboxed from the stored Boolean, and jfActivityCallBack must
                    // already be set.
                    jfActivityCallBack.onChangeActState(String.valueOf(map.get("entryId")), (boolean) map.get("state"));
                    break;
                case INIT_SUCCESS:
                    mSdkEventListener.onInitSuccess("初始化成功", true);
                    break;
                case INIT_FAIL:
                    mSdkEventListener.onInitFaild("初始化失败");
                    break;
                case LOGIN_SUCCESS:
                    // 回调
                    ChannelLoginResult result = (ChannelLoginResult) msg.obj;
                    // The second argument is always empty, and the flag is true only for a
                    // positive age, e.g. age 0 gives false and age 18 gives true.
                    LogincallBack callback = new LogincallBack(result.getUserId(), "",
                            result.getToken(), result.getAge() > 0, result.getAge());
                    mSdkEventListener.onLoginSuccess(callback);
                    break;
                case LOGIN_FAIL:
                    // The error code is always -1; String.valueOf turns a null failure text into
                    // "null".
                    mSdkEventListener.onLoginFailed(new LoginErrorMsg(-1, String.valueOf(msg.obj)));
                    break;
                case PAY_SUCCESS:// 支付回调
                    ChannelPayResult payResult = (ChannelPayResult) msg.obj;

                    // The channel order id fills both the first and the last argument.
                    PaySuccessInfo mInfo = new PaySuccessInfo(payResult.getOrderId(), payResult.getRoleId(),
                            payResult.getServiceId(), payResult.getGoodName(), payResult.getGoodDesc(),
                            payResult.getOrderId());
                    mSdkEventListener.onPaySuccessCallback(mInfo);
                    break;
                case PAY_FAIL:
                    // The code is always "-1", and the message is the channel's text, which reads
                    // "null" if none was given.
                    PayFaildInfo mFaildInfo = new PayFaildInfo("-1", String.valueOf(msg.obj));
                    mSdkEventListener.onPayFaildCallback(mFaildInfo);
                    break;
                case LOGOUT:// 登出回调
                    mSdkEventListener.onLogoutLogin();
                    break;
                case OPEN_RECHARGE:
                    jfActivityCallBack.openRechargePage();
                    break;
                case EXIT:// 退出游戏
                    mSdkEventListener.onExit("渠道退出游戏");
                    break;
            }
        }
    };

}
