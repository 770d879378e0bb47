/*
 * Hosts an Egret native player that loads a game page by URL and bridges that page to the JFSDK
 * singleton. onCreate initializes the SDK and registers the names the page can call, which must
 * happen before the player is initialized. checkLoadWeb then measures any display cutout, and
 * loadGame builds the final URL, starts the player and lays a splash image and a SnowView over it.
 * The page calls in through the HGSDK_* names to ask for login, report role events, pay and open
 * activity pages, and SDK callbacks answer back through HotGame_* calls. The _jsReady flag and the
 * _userInfo payload carry state between page callbacks and SDK callbacks, and each lifecycle
 * override forwards to the SDK.
 */
package com.zenrario.cznws;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.interf.JfActivityCallBack;
import com.zalbetro.sdk.juefengsdk.interf.SDKEventListener;
import com.zalbetro.sdk.juefengsdk.interf.VerifiedListener;
import com.zalbetro.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Base page URL ending in an open g_name parameter; loadGame appends the package name and
     * further query parameters to this field.
     */
    public String _curUrl  = "https://cdn.example/dldl_93/quick/index_bt2_637.html?g_name=";


    /**
     * Static handle set in onCreate, so that callbacks can reach the current activity through
     * _mainActivity.Login().
     */
    public static MainActivity _mainActivity;
    /**
     * The same object JFSDK.getInstance() returns, cached in onCreate before init is called on it.
     */
    public static JFSDK mInstance;
    public ImageView _imageView;
    public SnowView _snow;
    /**
     * Set only by the page's HGSDK_JsReady call; the login timer polls it before it sends
     * HotGame_Login.
     */
    public boolean _jsReady = false;
    /**
     * Static, so these flags outlive an activity instance. InitParams clears them in onCreate, a
     * successful login sets _loginSuf and clears _inLogin, and logout clears _loginSuf.
     */
    public static boolean _loginSuf = false,_inLogin = false,_initSuf = false;
    /**
     * Last role payload from HGSDK_LoginLog; Logout replays it as a sync and PaySuf reads the role
     * id, role name and server name from it.
     */
    private JSONObject _userInfo = null;

    private final String TAG = "MainActivity";
    private EgretNativeAndroid nativeAndroid;

    /**
     * _uid and _token are filled on SDK login success and sent to the page as JSON.
     */
    private String _uid,_token,_sdkUid;
    private String _userName,_userLevel,_serverID;
    /**
     * Holds the one live login poller, so that a new login or onDestroy can cancel it.
     */
    private Timer _loginTimer;

    /**
     * Called first in onCreate, because the static flags may still hold values from an earlier
     * instance of the activity.
     */
    public void InitParams()
    {
        _jsReady = false;
        _loginSuf = false;
        _inLogin = false;
        _initSuf = false;
        _userInfo = null;
    }

    private void HideInitLoading() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.1f);
        fadeOut.setDuration(500);
        _imageView.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画完成后销毁初始加载logo
                FrameLayout contentLayout = nativeAndroid.getRootFrameLayout();
                // Both overlays were added to this same root layout in loadGame.
                contentLayout.removeView(_imageView);
                contentLayout.removeView(_snow);
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }
    /**
     * Registers every name the page can call. onCreate runs it before nativeAndroid.initialize(),
     * as the engine requires for interfaces the script uses. The role-event, logout, pay and
     * activity-page handlers are added by the helper calls at the end.
     */
    private void setExternalInterfaces() {
        // 添加回调，JS 执行代码: window.nativeJSCall && nativeJSCall('sendToNative', 'Hello from nativeJS.');
        this.nativeAndroid.setExternalInterface("HGSDK_JsReady", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Only raises the flag; the pending login timer, if any, does the actual send.
                _jsReady = true;
            }
        });
        this.nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Get message: " + message);
                // Echoes the received text back to the page through sendToJS.
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        // 监听引擎生命周期事件
        this.nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onState: " + message);
                // Any engine state message hides the splash; the message content is not inspected.
                HideInitLoading();

            }
        });

        this.nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onError: " + message);
            }
        });

        this.nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onJSError: " + message);
            }
        });

        this.nativeAndroid.setExternalInterface("HGSDK_Login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Login requested by the page; it goes through the static activity handle.
                _mainActivity.Login();
            }
        });
        LoginLog();
        RegisterLog();
        LevelUpLog();
        Logout();
        PaySuf();
        OpenAct();
    }

    /**
     * Role login report. The JSON needs roleLevel, roleName, roleId, serverName and serverId; if
     * one is missing, getString throws and the event is dropped after a stack trace. It is synced
     * as type 2.
     */
    private void LoginLog()
    {
        this.nativeAndroid.setExternalInterface("HGSDK_LoginLog", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    // Stored before any field is read, so the payload is kept for Logout and
                    // PaySuf even when a missing field skips the sync.
                    _userInfo = json;
                    setSyncInfo(json.getString("roleLevel"), json.getString("roleName"), json.getString("roleId"),
                            "", "", json.getString("serverName"),json.getString("serverId"), 2);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same fields as LoginLog, synced as type 1; this handler does not touch _userInfo.
     */
    private void RegisterLog()
    {
        this.nativeAndroid.setExternalInterface("HGSDK_RegisterLog", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    setSyncInfo(json.getString("roleLevel"), json.getString("roleName"), json.getString("roleId"),
                            "", "", json.getString("serverName"),json.getString("serverId"), 1);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same fields again, synced as type 3, with no stored state.
     */
    private void LevelUpLog()
    {
        this.nativeAndroid.setExternalInterface("HGSDK_LevelUpLog", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    setSyncInfo(json.getString("roleLevel"), json.getString("roleName"), json.getString("roleId"),
                            "", "", json.getString("serverName"),json.getString("serverId"), 3);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ignores its message and replays the last LoginLog payload as a type 4 sync. If no LoginLog
     * has arrived yet, _userInfo is null and nothing is synced.
     */
    private void Logout()
    {
        this.nativeAndroid.setExternalInterface("HGSDK_Logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    Log.e(TAG, "_userInfo:" + _userInfo);
                    if(_userInfo != null)
                        setSyncInfo(_userInfo.getString("roleLevel"), _userInfo.getString("roleName"), _userInfo.getString("roleId"),
                            "", "", _userInfo.getString("serverName"),_userInfo.getString("serverId"), 4);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects JSON holding entryId and entryType and passes both strings to openActPage.
     */
    private void OpenAct()
    {
        this.nativeAndroid.setExternalInterface("HGSDK_OpenActPage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                    Log.e(TAG, "HGSDK_OpenActPage: " + message);
                    try {
                        JSONObject json = new JSONObject(message);
                        JFSDK.getInstance().openActPage(MainActivity.this,json.getString("entryId") ,
                                json.getString("entryType"));
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
            }
        });
    }

    /**
     * Builds an order from the page's JSON (orderId, goodsDesc, goodsName, goodsId, amount,
     * serverId) and opens the SDK pay screen. Level and vip are fixed at "0", and the order id is
     * also used as the remark.
     */
    private void PaySuf()
    {
        this.nativeAndroid.setExternalInterface("HGSDK_PaySuf", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                Log.e(TAG, "HGSDK_PaySuf:" + message);

                try {
                    JSONObject json = new JSONObject(message);
                    JfOrderInfo orderInfo = new JfOrderInfo();
                    orderInfo.setCpOrderId(json.getString("orderId"));
                    orderInfo.setGoodsDes(json.getString("goodsDesc"));
                    orderInfo.setGoodsName(json.getString("goodsName"));
                    orderInfo.setGoodsId(json.getString("goodsId"));
                    orderInfo.setLevel("0");
                    // getInt coerces the value: {"amount":6} gives price "6", and a fractional
                    // amount such as 6.9 is truncated to "6".
                    orderInfo.setPrice(json.getInt("amount") + "");
                    orderInfo.setRemark(json.getString("orderId"));
                    // Role id, role name and server name come from the last HGSDK_LoginLog payload,
                    // not from this message.
                    orderInfo.setRoleId(_userInfo.getString("roleId"));
                    orderInfo.setRoleName(_userInfo.getString("roleName"));
                    // Unlike the role fields around it, the server id comes from this message.
                    orderInfo.setServerId(json.getString("serverId"));
                    orderInfo.setServerName(_userInfo.getString("serverName"));
                    orderInfo.setVip("0");
                    Log.e(TAG, "orderInfo:" + orderInfo);
                    JFSDK.getInstance().showPay(MainActivity.this, orderInfo);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Packs the role fields into a map under the SDK's key names and passes it along with the
     * event type. The callers use 1 for register, 2 for login, 3 for level up and 4 for logout,
     * and each passes experience and attach as empty strings.
     */
    private void setSyncInfo(String Level,String roleName,String roleId,String experience,
                             String attach,String serverName,String serverID,int type)
    {
        Map<String , String> params = new HashMap<>();
        params.put("level",Level);
        params.put("roleName",roleName);
        params.put("roleId",roleId);
        params.put("experience",experience);
        params.put("attach",attach);
        params.put("serverName",serverName);
        params.put("serverId",serverID);
        JFSDK.getInstance().syncInfo(params,type);
        Log.e(TAG,"syncInfo:" + params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. The SDK's onCreate and init run first, then the player is created. If the
        // GL ES check fails, the method returns before the interfaces, the page and the SDK
        // activity callback are set up.
        super.onCreate(savedInstanceState);
        _mainActivity = this;
        InitParams();
        JFSDK.getInstance().onCreate(this);

        mInstance = JFSDK.getInstance();
        // Init success arrives at onInitSuccess, which starts login straight away.
        mInstance.init(this, mSDKEventListener, true);
        this.nativeAndroid = new EgretNativeAndroid(this);

        if (!this.nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        this.nativeAndroid.config.showFPS = false;
        this.nativeAndroid.config.fpsLogTime = 30;
        this.nativeAndroid.config.disableNativeRender = false;
        this.nativeAndroid.config.clearCache = false;
        this.nativeAndroid.config.loadingTimeout = 0;
        this.nativeAndroid.config.immersiveMode = true;
        this.nativeAndroid.config.useCutout = true;

        /**
         * !!注意：TS暴露的接口，必须在nativeAndroid.initialize()前调用
         */
        setExternalInterfaces();

        // On API 28+ the page load is posted to the decor view and runs after onCreate returns, so
        // the callback below is registered before the page loads.
        checkLoadWeb();
        mInstance.setActivityCallBack(MainActivity.this, new JfActivityCallBack() {
            @Override
            public void onChangeActState(String actId, boolean isShow) {

            }

            @Override
            public void openRechargePage() {
                // Passes the SDK's request to open the recharge page on to the page, with an empty
                // argument.
                nativeAndroid.callExternalInterface("HotGame_OpenRechargePage",  "");
            }
        });
    }
    /**
     * Posting defers the cutout read until the decor view has been attached and measured, so that
     * its insets and measured height are available. Older APIs load at once with no inset.
     */
    protected void checkLoadWeb() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = getWindow().getDecorView();
            //获取刘海屏幕信息
            decorView.post(() -> {
                DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                if (displayCutout == null) {
                    //不是刘海屏
                    Log.e("TAG", "不是刘海屏");
                    loadGame(0,0);
                } else {
                    //安全区域距离屏幕顶部的距离
                    Log.e("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
                    // Passes the top safe inset together with the full measured height of the
                    // decor view.
                    loadGame(displayCutout.getSafeInsetTop(), decorView.getMeasuredHeight());
                }
            });
        } else {
            loadGame(0,0);
        }

    }
    /**
     * Appends the query parameters, initializes the player with the resulting URL and overlays the
     * splash and snow. If initialize fails, only a toast is shown, no overlay is added and the
     * content view is left unset.
     */
    protected void loadGame(int insetTop,int insetH) {
        // Appends to this activity's URL. Example:
        // "...?g_name=<package>&version=12&safe_inset_top=80&safe_inset_height=2340" for an 80 px
        // inset on a 2340 px tall decor view.
        _curUrl = _curUrl + getPackageName();
        _curUrl +=  "&version=" + this.getVersionCode();
        // An inset of 0 or 1 is treated as no cutout, so no safe-area parameters are added.
        if(insetTop > 1){
            _curUrl +=  "&safe_inset_top=" + insetTop + "&safe_inset_height=" + insetH;
        }
        if (!this.nativeAndroid.initialize(_curUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        FrameLayout contentLayout = nativeAndroid.getRootFrameLayout();

        /**
         * 初始加载logo
         */
        _imageView = new ImageView(this);

        _imageView.setVisibility(View.VISIBLE);
        _imageView.setAlpha(1.0f);
        // The splash drawable is looked up by the name "bg" through Common.getDrawable.
        _imageView.setImageDrawable(getResources().getDrawable(Common.getDrawable(this, "bg")));
        contentLayout.addView(_imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 添加雪花
        _snow = new SnowView(this);
        contentLayout.addView(_snow, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The root layout now holds the game, the splash and the snow, and becomes the whole
        // content view. Snow is added last, so it is drawn above the splash.
        this.setContentView(contentLayout);
    }
    /**
     * Opens the SDK login flow, whose result returns through mSDKEventListener. It is called on
     * init success, on HGSDK_Login, after a failed login and after logout.
     */
    public void Login() {
        Log.i(TAG, "Login");
        JFSDK.getInstance().doLogin(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        JFSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JFSDK.getInstance().onResume(this);
        this.nativeAndroid.resume();
        // The screen stays on only while the activity is resumed; onPause clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JFSDK.getInstance().onPause(this);
        this.nativeAndroid.pause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JFSDK.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JFSDK.getInstance().onRestart(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        JFSDK.getInstance().onWindowFocusChanged(hasFocus);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JFSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending login poll, so that it cannot call into the player after the activity is
        // gone.
        if (_loginTimer != null) _loginTimer.cancel();
        JFSDK.getInstance().onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JFSDK.getInstance().onBackPressed(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first back key-down is consumed here and handed to the SDK's exitLogin, whose onExit
        // or onCancleExit callback decides the outcome. Repeats and key-ups pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {  //监听返回键
            JFSDK.getInstance().exitLogin(MainActivity.this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JFSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JFSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * SDK状态监听回调
     **/


    SDKEventListener mSDKEventListener = new SDKEventListener() {
        // This listener is passed to init in onCreate; it reports init, login, logout, pay and
        // exit events back to this activity.
        @Override
        public void onInitSuccess(String initJson, boolean key) {
            ToastUtils.show("初始化成功",MainActivity.this);
            _mainActivity.Login();
        }

        @Override
        public void onInitFaild(String initJson) {
            ToastUtils.show("初始化失败",MainActivity.this);

        }

        @Override
        public void onLoginSuccess(LogincallBack obj) {
            _uid = obj.getUserId();
            _token = obj.getToken();
            Boolean isAuth = obj.isAuthenticated();
            // Hand-built JSON. For example, uid 42 with token abc gives
            // {"uid":"42","token":"abc"}.
            final String uid = "{\"uid\":\"" + _uid + "\",\"token\":\"" + _token + "\"}";
            Log.i(TAG, "isAuthenticated---------" + isAuth);
            // An unauthenticated account goes through the SDK's verification first. The page is
            // told only on verifiedSuccess, at once and without waiting for _jsReady. Failure and
            // cancel do nothing, and _loginSuf stays unchanged on this path.
            if(!isAuth)
            {
               JFSDK.getInstance().verified(MainActivity.this,true,new VerifiedListener() {
                   @Override
                   public void verifiedSuccess(UserInfo userInfo) {
                       nativeAndroid.callExternalInterface("HotGame_Login", uid);
                   }

                   @Override
                   public void verifiedFailure(String s) {

                   }

                   @Override
                   public void verifiedCancle(String s) {

                   }
               });
            }
            else
            {
                _loginSuf = true;
                _inLogin = false;
                final Timer timer = new Timer();
                // Cancels any previous poller, so that only one of them can send the login.
                if (_loginTimer != null) _loginTimer.cancel();
                _loginTimer = timer;
                // HotGame_Login is only sent once the page has reported HGSDK_JsReady. Until then
                // this polls every 100 ms, starting after 1 ms, and cancels itself after the first
                // send. A later login or the activity's destroy cancels it too.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (_jsReady) {
                            Log.i(TAG,"onJSLogin");

                            nativeAndroid.callExternalInterface("HotGame_Login", uid);
                            timer.cancel();
                            Log.i(TAG,"onJSLoginEnd");
                        }
                    }
                },1,100);
            }
            // Shown on both paths, even before verification has finished.
            JFSDK.getInstance().showFloatView(MainActivity.this);
        }

        @Override
        public void onLoginFailed(LoginErrorMsg obj) {
            Log.i(TAG,"onLoginFail");
            // A failed login is retried immediately.
            _inLogin = false;
            _mainActivity.Login();
        }

        @Override
        public void onLogoutLogin() {
            _loginSuf = false;
            // Tells the page to log out first, then reopens the login flow.
            nativeAndroid.callExternalInterface("HotGame_Logout", "");
            _mainActivity.Login();
            ToastUtils.show("登录注销成功", MainActivity.this);
        }

        @Override
        public void onCancleExit(String s) {
            ToastUtils.show("取消退出", MainActivity.this);
        }

        @Override
        public void onCreatedOrder(CreatOrderInfo creatOrderInfo) {

        }

        @Override
        public void onPaySuccessCallback(PaySuccessInfo paySuccessInfo) {
            ToastUtils.show("支付成功", MainActivity.this);
        }

        @Override
        public void onPayFaildCallback(PayFaildInfo payFaildInfo) {
            ToastUtils.show(payFaildInfo.getMsg(), MainActivity.this);
        }

        @Override
        public void onExit(String s) {
            Log.i(TAG,"onExit");
            // Only finishes the activity; the process keeps running, unlike the exit confirmed in
            // onKeyDown's dialog.
            MainActivity.this.finish();
        }

        @Override
        public void onGameSwitchAccount() {

        }

        @Override
        public void onSwitchAccountSuccess(LogincallBack logincallBack) {

        }


    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key shows a confirmation dialog. Confirming stops the engine, finishes the
        // activity and kills the process, while the negative button only dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle("确认退出游戏吗？").setIcon(android
                    .R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.nativeAndroid.exitGame();
                    MainActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the installed versionCode, or 0 if the package lookup fails.
     */
    private int getVersionCode() {
        PackageManager packageManager = this.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
