/*
 * Sends the SDK's HTTP requests through ProxyUtils' proxy, filling them from SessionUtils session
 * values, and handles the responses for the requests that pass this object as callback. Login runs
 * saveToken, then refreshSaveToken, which stores the JF user id and token. It then either opens a
 * notice web page or updates age, birthday and third user id and calls secondRealName, whose
 * result goes to ChannelHttpHandle. A failed saveToken is retried after one second through the
 * Handler. init and saveRoleInfo also pass ChannelHttpHandle as callback.
 */
package com.zalbetro.sdk.manager.http;

import android.app.Activity;
import android.os.Handler;

import com.zalbetro.sdk.base.bean.FusionBean;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.zalbetro.sdk.base.ui.activity.WebViewActivity;
import com.zalbetro.sdk.base.util.Constance;
import com.zalbetro.sdk.base.util.SecurityUtils;
import com.zalbetro.sdk.base.util.SystemUtils;
import com.zalbetro.sdk.manager.ChannelManager;
import com.zalbetro.sdk.manager.util.SessionUtils;

import java.util.Map;

public class ChannelHttpUtil {

    private final ChannelManager mChannelManager;
    private final Activity context;
    private final ChannelHttpHandle channelHttpHandle;
    /**
     * Handler() binds to the constructing thread's Looper, so the constructor must run on a thread
     * that has one, and retries run on that thread.
     */
    private Handler handler;

    public ChannelHttpUtil(Activity context, ChannelHttpHandle channelHttpHandle, ChannelManager channelManager) {
        this.context = context;
        this.channelHttpHandle = channelHttpHandle;
        this.mChannelManager = channelManager;
        handler = new Handler();
    }


    /**
     * Missing entries are sent as empty strings, except type, which is passed as is and may be
     * null. Keys are case-sensitive: "roleId", not "roleid".
     */
    public void saveRoleInfo(Map<String,String> map) {
            String level = map.get("level");
            String experience = map.get("experience");
            String roleid = map.get("roleId");
            String rolename = map.get("roleName");
            String serverid = map.get("serverId");
            String servername = map.get("serverName");
            String type = map.get("type");
            String attach = map.get("attach");
            ProxyUtils.getHttpProxy().saveRoleInfo(channelHttpHandle,
                SessionUtils.getInstance().getJFAppid(),
                SessionUtils.getInstance().getChannelName(),
                SessionUtils.getInstance().getThirdUserId(),type,
                level == null ? "" :level,
                roleid == null ? "" :roleid,
                rolename == null ? "" :rolename,
                serverid == null ? "" :serverid,
                servername == null ? "" :servername,
                    experience == null ? "" : experience,
                    attach == null ? "" : attach);

    }

    public void refreshLogout(FusionBean bean) {
    }

    public void refreshErrorLogout(Integer code, String msg) {
    }

    /**
     * Every value is Base64-encoded before sending, including the fixed "5" and a millisecond
     * timestamp taken at call time. This object is passed as the response callback.
     */
    public void exitGame() {
        ProxyUtils.getHttpProxy().logout(
                this,
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getJFToken()),
                SecurityUtils.encodeBase64String("5"),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getJFAppid()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdAppid()),
                SecurityUtils.encodeBase64String(String.valueOf(System.currentTimeMillis())),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId())
        );
    }

    public void refreshSaveToken(FusionBean bean) {
        // Only code "1" continues login; any other code ends it with onLoginFail and the server's
        // message.
        if ("1".equals(bean.getCode())) {
            SessionUtils.getInstance().setJFUserId(String.valueOf(bean.getData()));
            SessionUtils.getInstance().setJFToken(bean.getToken());
            // 用户登录
            if("afterLogin".equals(SessionUtils.getInstance().getSwitchType())){
                String url = String.format("%s?appType=android&token=%s&appInfo=%s", Constance.transferNotice_afterLogin,
                        SessionUtils.getInstance().getJFToken(), SessionUtils.getInstance().getChannelId());
                WebViewActivity.createWebViewActivity(context, url);
            }else {
                // 当渠道没有返回年龄的时候
                if(SessionUtils.getInstance().getAge() <= 0 && bean.getRealNameInfo().getAge() > 0){
                    SessionUtils.getInstance().setAge(bean.getRealNameInfo().getAge());
                    if("".equals(SessionUtils.getInstance().getBirthday())){
                        SessionUtils.getInstance().setBirthday(bean.getRealNameInfo().getBirthday());
                    }
                }
                // A non-empty server third-party id replaces the session one and is pushed to the
                // channel interface before secondRealName reads it from the session.
                if(bean.getRealNameInfo().getThirdUserId() != null && !"".equals(bean.getRealNameInfo().getThirdUserId())){
                    SessionUtils.getInstance().setThirdUserId(bean.getRealNameInfo().getThirdUserId());
                    mChannelManager.getChannelInterface().syncUserId(bean.getRealNameInfo().getThirdUserId());
                }
                secondRealName();
            }
        }else{
            mChannelManager.getCallback().onLoginFail(bean.getMsg());
        }
    }

    /**
     * The third user id is sent twice, second and last, and the response goes to channelHttpHandle
     * rather than to this object.
     */
    private void secondRealName() {
        ProxyUtils.getHttpProxy().secondRealname(channelHttpHandle,
                SessionUtils.getInstance().getThirdToken(),
                SessionUtils.getInstance().getThirdUserId(),
                SessionUtils.getInstance().getChannelName(),
                SessionUtils.getInstance().getJFAppid(),
                SessionUtils.getInstance().getThirdAppid(),
                SystemUtils.getDeviceInfo(),
                SessionUtils.getInstance().getThirdUserId());
    }

    /**
     * Kept in a field so every retry posts the same Runnable instance.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            saveToken();
        }
    };

    /**
     * Retries saveToken after 1000 ms with no attempt limit and no backoff; code and msg are
     * ignored.
     */
    public void refreshErrorSaveToken(Integer code, String msg) {
        // 如果登陆失败, 循环登录
        handler.postDelayed(runnable, 1* 1000);
    }

    /**
     * Sends the third-party token and ids, device info, channel token and ID card from the
     * session, passing this object as callback so the reply reaches refreshSaveToken or
     * refreshErrorSaveToken.
     */
    public void saveToken() {
        ProxyUtils.getHttpProxy().saveToken(this,
                SessionUtils.getInstance().getThirdToken(),
                SessionUtils.getInstance().getThirdUserId(),
                SessionUtils.getInstance().getChannelName(),
                SessionUtils.getInstance().getJFAppid(),
                SessionUtils.getInstance().getThirdAppid(),
                SystemUtils.getDeviceInfo(),
                SessionUtils.getInstance().getThirdUserId(),
                SessionUtils.getInstance().getChannelToken(),
                SessionUtils.getInstance().getUserIdCard());
    }

    public void init() {
        // Any channel name starting with "QK" is sent as just "QK", e.g. "QKabc" becomes "QK";
        // other names go unchanged.
        ProxyUtils.getHttpProxy().init(channelHttpHandle,SessionUtils.getInstance().getJFAppid(),
                SessionUtils.getInstance().getChannelName().startsWith("QK")?"QK": SessionUtils.getInstance().getChannelName());
    }


}
