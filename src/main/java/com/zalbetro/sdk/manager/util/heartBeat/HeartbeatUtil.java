/*
 * Sends a signed heartbeat carrying the session's token, channel id, user id and channel name,
 * then acts on the reply. syncHeartbeatUtil, called on each HeartbeatTask run, records the
 * activity and sends the request. refreshHeartBeat handles the returned code: it does nothing for
 * "900", shows a HealthTipDialog wired to the stored event listener for "901" to "903", and forces
 * real-name verification for "908". The activity must therefore be recorded before a reply is
 * handled.
 */
package com.zalbetro.sdk.manager.util.heartBeat;

import android.app.Activity;

import com.zalbetro.sdk.base.bean.BaseResult;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.zalbetro.sdk.base.util.SecurityUtils;
import com.google.gson.Gson;
import com.zalbetro.sdk.manager.realname.RealNameVerifyUtil;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class HeartbeatUtil {

    private static final String TAG = "JFSDK";
    private Gson mGson;
    private Activity activity;
    private HealthTipDialog.HealthTipEvent event;

    public HeartbeatUtil(HealthTipDialog.HealthTipEvent event) {
        mGson = new Gson();
        this.event = event;
    }

    /**
     * 实名认证心跳
     *
     * @param activity
     */
    public void syncHeartbeatUtil(Activity activity) {
        // Kept because refreshHeartBeat needs it for the dialog and verification and receives no
        // activity of its own.
        this.activity = activity;
        String timestamp = SecurityUtils.encodeBase64String(System.currentTimeMillis() + "");
        // Holds the same encoded values as the request arguments, with one shared timestamp, so
        // the signature matches what is sent.
        Map<String, String> map = new HashMap<>();
        //1 token
        map.put("token", SecurityUtils.encodeBase64String(
                SessionUtils.getInstance().getThirdToken()));
        //2 appInfo
        map.put("appInfo", SecurityUtils.
                encodeBase64String(
                        SessionUtils.getInstance().getChannelId()));
        //3 timestamp
        map.put("timestamp", timestamp);
        //4 thirdUserId
        map.put("thirdUserId", SecurityUtils.encodeBase64String(
                SessionUtils.getInstance().getThirdUserId()));
        //5 thirdType
        map.put("thirdType", SecurityUtils.encodeBase64String(
                SessionUtils.getInstance().getChannelName()));

        ProxyUtils.getHttpProxy().heartBeat(this,
                SecurityUtils.encodeBase64String(
                        SessionUtils.getInstance().getThirdToken()),
                SecurityUtils.encodeBase64String(
                        SessionUtils.getInstance().getChannelId()),
                timestamp,
                SecurityUtils.encodeBase64String(
                        SessionUtils.getInstance().getThirdUserId()),
                SecurityUtils.encodeBase64String(
                        SessionUtils.getInstance().getChannelName()),
                SignUtil.buildMysign(map));
    }


    public void refreshHeartBeat(BaseResult obj) {
        // Prepending "" turns a null code into the string "null", which falls to default instead
        // of throwing in the switch.
        switch ("" + obj.getCode()) {
            case "900":
                break;
            case "901":
            case "902":
            case "903":
                // HealthTipDialog only adjusts its buttons for 904 to 907, so for these codes both
                // buttons keep their layout visibility.
                new HealthTipDialog(activity, obj.getCode(), obj.getMsg()).setCallback(event).show();
                break;
            case "908":
                RealNameVerifyUtil.getInstance().forceVerify(activity);
                break;
            // Unlisted codes are ignored, leaving the heartbeat schedule running unchanged.
            default:
                break;
        }
    }

    public void refreshErrorHeartBeat(Integer errorCode, String errorMsg) {

    }

}
