/*
 * Routes the host game's SDK calls to a channel implementation loaded by reflection, and routes
 * the channel's results back to the host. The constructor loads the channel. init must run before
 * login, pay or role sync, because it stores the activity, the host callback and the HTTP helpers
 * those calls use. Init goes through JFInitUtil and then continueFlow, which either initialises
 * the channel with cached data or requests that data. Channel events arrive in
 * ChannelManagerCallback, which records login and switch state in the SessionUtils singleton and
 * then forwards each event to the host callback. Most lifecycle methods pass straight through to
 * the channel.
 */
package com.zalbetro.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalbetro.sdk.base.annotation.ChannelName;
import com.zalbetro.sdk.base.base.ChannelBaseManager;
import com.zalbetro.sdk.base.base.IChannelInterface;
import com.zalbetro.sdk.base.bean.ChannelLoginResult;
import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.base.bean.ChannelPayResult;
import com.zalbetro.sdk.base.bean.ChannelRoleInfo;
import com.zalbetro.sdk.base.inter.ICallBack2Zalbetro;
import com.zalbetro.sdk.base.inter.ICallBack2Manager;
import com.zalbetro.sdk.manager.util.ResourceUtils;
import com.zalbetro.sdk.base.util.YileUtil;
import com.google.gson.Gson;
import com.zalbetro.sdk.base.xutils.x;
import com.zalbetro.sdk.manager.http.ChannelHttpHandle;
import com.zalbetro.sdk.manager.http.ChannelHttpUtil;
import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.zalbetro.sdk.manager.util.ActActivityUtils;
import com.zalbetro.sdk.manager.util.JFInitUtil;
import com.zalbetro.sdk.manager.util.PreferUtils;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.heartBeat.FcmPayUtil;

import java.util.HashMap;
import java.util.Map;

public class ChannelManager extends ChannelBaseManager {

    /**
     * Shared by showPay, for logging the pay parameters as JSON, and by onActivityResult, for
     * parsing the channel init data.
     */
    private final Gson mGson = new Gson();
    private String mChannelName;
    /**
     * Set only in init. channelPay, continueFlow and the permission-result branch of
     * onActivityResult all use this activity rather than the one passed to them.
     */
    private Activity activity;
    private IChannelInterface mChannelInterface;
    private ChannelHttpHandle httpHandle;
    private ICallBack2Zalbetro mCallBack;
    private ChannelHttpUtil httpUtil;
    private ActActivityUtils actActivityUtils;

    /**
     * Needs only a Context, so it can run before any Activity exists. It opens preferences, loads
     * the channel class and gives ResourceUtils the context.
     */
    public ChannelManager(Context mContext) {
        PreferUtils.openFile(mContext);
        initManager(mContext);
        ResourceUtils.mContext = mContext;
    }

    /**
     * Called from the callback's onExit and onLogout before the host is told, so the exit request
     * goes out first.
     */
    private void exitGame() {
        httpUtil.exitGame();
    }

    /**
     * Loads com.zalbetro.sdk.channel.ChannelImp by reflection. If loading or instantiation fails,
     * the exception is only logged, and mChannelInterface and actActivityUtils stay null.
     */
    private void initManager(Context context) {
        try {
            Class<?> channelClass = context.getClassLoader().loadClass("com.zalbetro.sdk.channel.ChannelImp");
            // A non-empty name in the channel class's annotation takes priority. The channel's
            // getThirdType is consulted only when the annotation is absent or its name is empty.
            ChannelName cn = channelClass.getAnnotation(ChannelName.class);
            if(cn!=null){
                mChannelName = cn.name();
            }
            mChannelInterface = (IChannelInterface) channelClass.newInstance();
            if(mChannelName==null || "".equals(mChannelName)){//没添加注解
                mChannelName = mChannelInterface.getThirdType();
            }
            // Stored in the session so that init can later pass it to JFInitUtil through
            // getChannelName, and syncInfo can send it as thirdType.
            SessionUtils.getInstance().setChannelName(mChannelName);
            Log.d("zalbetro_manager",String.format("channel name = %s",mChannelName));
            // Created only after the channel instance exists; a failure earlier in this block
            // leaves it null.
            actActivityUtils=new ActActivityUtils(context,this);
        } catch (ClassNotFoundException e) {
            Toast.makeText(context, "com.zalbetro.sdk.channel.ChannelImp 渠道文件缺失", Toast.LENGTH_LONG).show();
            Log.e("zalbetro_manager", "com.zalbetro.sdk.channel.ChannelImp 渠道文件缺失");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appAttachBaseContext(Context base) {
        mChannelInterface.appAttachBaseContext(base);
    }

    @Override
    public void appOnCreate(Application context,Context zalbetroContext) {
        mChannelInterface.appOnCreate(context,zalbetroContext);
    }

    @Override
    public void channelPay(ChannelPayBean result) {
        // Hands the order straight to the channel using the activity stored by init, with none of
        // the FcmPayUtil check that showPay runs.
        mChannelInterface.showPay(activity,result);
    }

    /**
     * Runs from the JFInitUtil callback in init. It needs init to have set activity and httpUtil.
     * When the session already holds init data, the channel is initialised with it; otherwise
     * httpUtil.init is asked to fetch that data.
     */
    public void continueFlow(){
        if(!SessionUtils.getInstance().getInitData().isEmpty()){
            //渠道初始化
            mChannelInterface.init(activity,SessionUtils.getInstance().getInitData());
        }else{
            //请求渠道初始化的数据
            httpUtil.init();
        }
    }

    @Override
    public void doLogin(Activity context) {
        // The switch flag is set by onSwitchAccount. When set, the token of the account chosen
        // during the switch is saved instead of opening the channel login again. The flag is
        // cleared after either branch, so the next call goes to the channel.
        if (SessionUtils.getInstance().isSwitch()) {
            saveToken();
        }else {
            mChannelInterface.doLogin(context);
        }
        SessionUtils.getInstance().setSwitch(false);

    }

    @Override
    public void exitLogin(Activity context) {
        mChannelInterface.exitLogin(context);
    }

    public ICallBack2Zalbetro getCallback() {
        return mCallBack;
    }

    public IChannelInterface getChannelInterface() {
        return mChannelInterface;
    }

    public ChannelHttpUtil getHttpUtil() {
        return httpUtil;
    }

    @Override
    public void init(Activity context, String appId, String appKey, final ICallBack2Zalbetro callBack) {
        this.activity = context;
        // Built with the callBack argument directly, before mCallBack is assigned below.
        httpHandle = new ChannelHttpHandle(context,mChannelInterface,callBack);
        x.Ext.init(context.getApplication());
        YileUtil.init(context);
        mCallBack = callBack;
        // The channel reports its results to ChannelManagerCallback, which forwards them to the
        // host callback stored just above.
        mChannelInterface.setCallback(new ChannelManagerCallback(this));
        httpUtil = new ChannelHttpUtil(activity,httpHandle,this);
        // appId and appKey go into the session before jfInit, so later requests can read them from
        // there.
        SessionUtils.getInstance().setJFAppid(appId);
        SessionUtils.getInstance().setJFAppkey(appKey);

        JFInitUtil jfInitUtil = new JFInitUtil();
        jfInitUtil.jfInit(context, appId, SessionUtils.getInstance().getChannelName(), new JFInitUtil.JFInitCallback() {
            @Override
            public void onFinish(boolean success ,String switchType) {
                SessionUtils.getInstance().setSwitchType(switchType);
                continueFlow();
            }
        });
    }

    @Override
    public void logoutLogin() {
        mChannelInterface.logoutLogin();
    }

    @Override
    public void onActivityResult(final Activity context, int requestCode, int resultCode, final Intent data) {
        Log.d("ZALBETRO_BASE", "onActivityResult() called with: context = [" + context + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // The permission screen's result carries channel init data as JSON in "channel_info". The
        // channel is then initialised on the UI thread with the activity stored in init, not this
        // context.
        if(requestCode==ZalbetroPermissionActivity.SPLASH_INIT_REQUEST&&resultCode==ZalbetroPermissionActivity.SPLASH_INIT_RESULT){
            final String channel_info = data.getStringExtra("channel_info");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChannelInterface.init(activity,mGson.fromJson(channel_info,Map.class));
                }
            });
        }
        // Every result is still passed to the channel, including the permission screen's result handled above.
        mChannelInterface.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity context) {
        mChannelInterface.onBackPressed(context);
    }

    @Override
    public void onConfigurationChanged(Application context, Configuration newConfig) {
        mChannelInterface.onConfigurationChanged(context,newConfig);
    }

    @Override
    public void onCreate(Activity context) {
        mChannelInterface.onCreate(context);
    }

    @Override
    public void onDestroy(Activity context) {
        mChannelInterface.onDestroy(context);
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {
        mChannelInterface.onNewIntent(context,intent);
    }

    @Override
    public void onPause(Activity context) {
        mChannelInterface.onPause(context);
    }

    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        mChannelInterface.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity context) {
        mChannelInterface.onRestart(context);
    }

    @Override
    public void onResume(Activity context) {
        mChannelInterface.onResume(context);
    }

    @Override
    public void onStart(Activity context) {
        mChannelInterface.onStart(context);
    }

    @Override
    public void onStop(Activity context) {
        mChannelInterface.onStop(context);
    }

    @Override
    public void onSwitch() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        mChannelInterface.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void openActPage(Activity context,String entryId,String entryType){
        actActivityUtils.openActPage(context,entryId,entryType);
    }

    @Override
    public void removeFloatView() {
        mChannelInterface.removeFloatView();
    }

    /**
     * Delegates to httpUtil, so it needs init to have run first. Both doLogin, on an account
     * switch, and the callback's onLoginSuccess end here.
     */
    @Override
    public void saveToken() {
        httpUtil.saveToken();
    }

    @Override
    public void showFloatView(Activity context) {
        mChannelInterface.showFloatView(context);
    }

    @Override
    public void showPay(ChannelPayBean param) {
        // Unlike channelPay, this path logs the order and hands it to FcmPayUtil with this manager
        // and the host callback, rather than calling the channel directly.
        Log.d("zalbetro_manager",String.format("sdk 调用 param = %s",mGson.toJson(param)));

        new FcmPayUtil(activity, param,mCallBack,this).checkFcm();
    }

    @Override
    public void syncInfo(ChannelRoleInfo role) {
        // Builds the role report sent to the server. The server keys serverId and serverName are
        // read from getServiceId and getServiceName. The game id and channel name come from the
        // session.
        Map<String, String> params = new HashMap<>();
        params.put("roleId", role.getRoleId());
        params.put("roleName", role.getRoleName());
        params.put("serverId", role.getServiceId());
        params.put("serverName", role.getServiceName());
        params.put("level", role.getLevel());
        params.put("attach", role.getAttach());
        params.put("jfGameId", SessionUtils.getInstance().getJFAppid());
        params.put("thirdType",SessionUtils.getInstance().getChannelName());
        // Converted before the create-role adjustment below, so the server sees the caller's type
        // while the channel can receive type 1.
        params.put("type", String.valueOf(role.getType()));

        httpUtil.saveRoleInfo(params);

        // The session keeps serverId plus roleId as one string; for example, server "s1" and role
        // "42" give "s142". A role that differs from the stored key and has level "1" is marked
        // type 1 before the key is replaced. Syncing the same role again leaves its type as the
        // caller set it.
        if(TextUtils.isEmpty(SessionUtils.getInstance().getRoleInfo())||!SessionUtils.getInstance().getRoleInfo().equals(role.getServiceId()+role.getRoleId())){
            if("1".equals(role.getLevel())){
                role.setType(1 );//创角色
            }
            SessionUtils.getInstance().setRoleInfo(role.getServiceId()+role.getRoleId());
        }

        // The channel always receives the role after the server request has been issued, whether
        // or not the type was changed.
        mChannelInterface.syncInfo(role);
    }

    /**
     * Receives the channel's events. Each method logs, updates the session where needed and
     * forwards to the host callback obtained through getCallback, so init must have stored that
     * callback first.
     */
    public static class ChannelManagerCallback implements ICallBack2Manager {

        public ChannelManager mManager;

        public ChannelManagerCallback(ChannelManager mManager) {
            this.mManager = mManager;
        }

        @Override
        public void onCancelExit() {
            Log.d("zalbetro_manager", "取消退出游戏");
            mManager.getCallback().onCancelExit();
        }

        @Override
        public void onExit() {
            Log.d("zalbetro_manager", "退出游戏");
            mManager.exitGame();
            mManager.getCallback().onExit();
        }

        @Override
        public void onInitFail(String msg) {
            Log.d("zalbetro_manager", "初始化失败");
            mManager.getCallback().onInitFail(msg);
        }

        @Override
        public void onInitSuccess(String appid) {
            // The channel's appid is kept in the session. A non-empty appId from a later login
            // replaces it.
            Log.d("zalbetro_manager", String.format("初始化成功 appid = %s", appid));
            SessionUtils.getInstance().setThirdAppid(appid);
            mManager.getCallback().onInitSuccess();
        }

        @Override
        public void onLoginFail(String msg) {
            Log.d("zalbetro_manager", String.format("登录失败 msg = %s", msg));
            mManager.getCallback().onLoginFail(msg);
        }

        @Override
        public void onLoginSuccess(ChannelLoginResult login) {
            Log.d("zalbetro_manager", String.format("登录成功 userId = %s", login.getUserId()));

            SessionUtils.getInstance().setThirdUserId(login.getUserId());
            SessionUtils.getInstance().setThirdToken(login.getToken());
            SessionUtils.getInstance().setAge(login.getAge());
            SessionUtils.getInstance().setBirthday(login.getBirthday());

            // A non-empty ID card from the channel is stored as given. Otherwise, when age is
            // positive, an ID card is derived from a birthday computed from that age. With no ID
            // card and an age of 0 or less, the stored ID card is left as it was.
            if (login.getIdCard() != null && login.getIdCard().length() > 0) {
                SessionUtils.getInstance().setUserIdCard(login.getIdCard());
            }else  if (login.getAge() > 0) {
                SessionUtils.getInstance().setUserIdCard(YileUtil.getIdCard(YileUtil.getBirthdayByAge(login.getAge())));
            }


            SessionUtils.getInstance().setChannelToken(login.getChannelToken());

            if(login.getAppId() != null && !"".equals(login.getAppId())){
                SessionUtils.getInstance().setThirdAppid(login.getAppId());
            }

            // Runs last, after every session field above is filled. The host is not notified here;
            // saveToken takes over from this point.
            mManager.saveToken();
        }

        @Override
        public void onLogout() {
            Log.d("zalbetro_manager", "登录退出");
            // The exit request goes out before the host is told of the logout, the same order as
            // in onExit.
            mManager.exitGame();
            mManager.getCallback().onLogout();
        }

        @Override
        public void onPayFailure(String errorCode, String msg) {
            Log.d("zalbetro_manager", String.format("支付失败 code = %s， msg = %s", errorCode, msg));
            mManager.getCallback().onPayFailure(errorCode, msg);
        }

        @Override
        public void onPaySuccess(ChannelPayResult result) {
            Log.d("zalbetro_manager", String.format("支付成功 result = %s", new Gson().toJson(result)));
            mManager.getCallback().onPaySuccess(result);
        }

        @Override
        public void onSwitchAccount(ChannelLoginResult login) {
            Log.d("zalbetro_manager", String.format("切换账号成功 userId = %s", login.getUserId()));
            // Only the user id and token are stored, and the switch flag is set. The host is told
            // of a logout, and its next doLogin then saves this token rather than opening the
            // channel login.
            SessionUtils.getInstance().setThirdUserId(login.getUserId());
            SessionUtils.getInstance().setThirdToken(login.getToken());
            SessionUtils.getInstance().setSwitch(true);
            mManager.getCallback().onLogout();
        }
    }
}
