/*
 * Receives the results of the init, role-save and second real-name requests and turns each into an
 * action on the host activity or on the game's ICallBack2Zalbetro callback. A successful init
 * opens the permission screen with the channel parameters, and a failed init is reported through
 * onInitFail. The second real-name result builds a ChannelLoginResult from SessionUtils state. It
 * then either reports login at once, or first forces real-name verification and restarts the
 * heartbeat. All handlers share the activity and callback given to the constructor.
 */
package com.zalbetro.sdk.manager.http;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zalbetro.sdk.base.base.IChannelInterface;
import com.zalbetro.sdk.base.bean.ChannelLoginResult;
import com.zalbetro.sdk.base.bean.FusionBean;
import com.zalbetro.sdk.base.bean.InitBean;
import com.zalbetro.sdk.base.inter.ICallBack2Zalbetro;
import com.google.gson.Gson;
import com.zalbetro.sdk.manager.realname.RealNameDialog;
import com.zalbetro.sdk.manager.realname.RealNameVerifyUtil;
import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.zalbetro.sdk.manager.util.ChannelGameUtils;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.heartBeat.HealthTipDialog;
import com.zalbetro.sdk.manager.util.heartBeat.HeartbeatTask;

import java.util.Map;

public class ChannelHttpHandle {
    private Activity mActivity;
    private IChannelInterface mChannelInterface;
    /**
     * Every success or failure below ends in this callback, and no method checks it for null, so
     * it must be set.
     */
    private ICallBack2Zalbetro callBack;
    /**
     * 渠道初始化回调
     */
    public void refreshInit(InitBean bean){
        Gson gson = new Gson();
        Map<String,String> data = bean.getData();
        // A null data map means the response carried no channel parameters, so init is reported as
        // failed instead of opening the permission screen.
        if (data != null) {
            Intent intent = new Intent(mActivity,ZalbetroPermissionActivity.class);
            intent.putExtra("channel_info", gson.toJson(data));
            // The permission screen gets the channel parameters as JSON under "channel_info", and
            // its result comes back to mActivity with request code SPLASH_INIT_REQUEST.
            mActivity.startActivityForResult(intent, ZalbetroPermissionActivity.SPLASH_INIT_REQUEST);
        }else {
            /***********回调游戏，渠道初始化失败************/
            callBack.onInitFail("渠道参数有误");
        }
    }

    /**
     * 渠道初始化失败
     */
    public void refreshErrorInit(Integer errorCode,String msg){
        Log.d("ZALBETRO_BASE", "refreshErrorInit() called with: code = [" + errorCode + "], msg = [" + msg + "]");
        /***********回调游戏，渠道初始化失败************/
        callBack.onInitFail(msg);
    }

    /**
     * 角色上报回调
     */
    public void refreshSaveRoleInfo(String code) {
        // Only the string code "1" counts as success and is logged; any other code is dropped
        // without a callback.
        if ("1".equals(code)) {
            Log.d("zalbetro_manager", "角色上报成功");
        }
    }
    public void refreshErrorSaveRoleInfo(Integer code, String msg) {
        Log.d("zalbetro_manager", String.format("角色上报失败 code = %s, msg = %s",code, msg));
    }

    /**
     * 二次实名回调
     */
    public void refreshSecondRealname(FusionBean bean) {
        ChannelLoginResult loginResult;
        // For channel names starting with "QK", the result takes token, age and birthday from the
        // session and then picks which user id to report. Every other channel always reports the
        // JF user id.
        if(SessionUtils.getInstance().getChannelName().startsWith("QK")){
             loginResult =  new ChannelLoginResult()
                    .setToken(SessionUtils.getInstance().getJFToken())
                    .setAge(SessionUtils.getInstance().getAge())
                    .setBirthday(SessionUtils.getInstance().getBirthday());
            // substring(2) removes the "QK" prefix, so "QKabc" is checked as "abc". Only when this
            // check passes does the third-party id stand in for the Zalbetro id.
            if(ChannelGameUtils.checkOlduserId(SessionUtils.getInstance().getChannelName().substring(2),
                    SessionUtils.getInstance().getJFAppid())){
                loginResult.setUserId(SessionUtils.getInstance().getThirdUserId());
            }else {
                loginResult.setUserId(SessionUtils.getInstance().getJFUserId());
            }
        }else {
             loginResult = new ChannelLoginResult()
                    .setUserId(SessionUtils.getInstance().getJFUserId())
                    .setToken(SessionUtils.getInstance().getJFToken())
                    .setAge(SessionUtils.getInstance().getAge())
                    .setBirthday(SessionUtils.getInstance().getBirthday());
        }
        // Code "1" means verification is required, so the game gets onLoginSuccess only after the
        // forced dialog finishes. Any other code logs in immediately, and this method does not
        // restart the heartbeat on that path.
        if ("1".equals(bean.getCode())) {
            RealNameVerifyUtil.getInstance().forceVerify(mActivity, new RealNameDialog.VerifyListener() {
                @Override
                public void onFinish() {
                    /**  实名认证直接登陆 **/
                    callBack.onLoginSuccess(loginResult);
                    // The heartbeat restarts only after a successful login. Any event other than
                    // CANCEL_EVENT is ignored.
                    HeartbeatTask.restart(mActivity, new HealthTipDialog.HealthTipEvent() {
                        @Override
                        public void onEvent(int event) {
                            if (event == HealthTipDialog.CANCEL_EVENT) { // 强制退出游戏
                                callBack.onExit();
                            }
                        }
                    });
                }
            });
        } else {
            /** 直接返回登陆 **/
            callBack.onLoginSuccess(loginResult);
        }
    }
    /**
     * A failed second real-name request is reported to the game as a login failure carrying the
     * server message.
     */
    public void refreshErrorSecondRealname(Integer code, String msg) {
        callBack.onLoginFail(msg);
    }

    /**
     * mActivity serves both as the context for the permission intent and as the activity that
     * receives its result.
     */
    public ChannelHttpHandle(Activity mActivity, IChannelInterface mChannelInterface,ICallBack2Zalbetro callback) {
        this.mChannelInterface = mChannelInterface;
        this.mActivity = mActivity;
        this.callBack = callback;
    }
}
