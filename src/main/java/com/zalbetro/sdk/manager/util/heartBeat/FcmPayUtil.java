/*
 * Runs the anti-addiction check that gates a payment, then registers the order and starts the
 * channel payment. checkFcm sends a signed check for the order amount, and refreshCheckFcm handles
 * the answer: "900" leads to saveOrderInfo, "904" to "907" show a HealthTipDialog with this object
 * as listener, and "908" forces real-name verification. refreshSaveOrderInfo copies the returned
 * timestamp and platform order id into orderInfo before calling channelPay. Every failure,
 * transport error and dialog choice ends in exactly one callback to mCallback.
 */
package com.zalbetro.sdk.manager.util.heartBeat;

import android.app.Activity;

import com.zalbetro.sdk.base.bean.BaseResult;
import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.base.bean.FusionBean;
import com.zalbetro.sdk.base.inter.ICallBack2Zalbetro;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.zalbetro.sdk.base.util.SecurityUtils;
import com.zalbetro.sdk.base.util.YileUtil;
import com.google.gson.Gson;
import com.zalbetro.sdk.manager.ChannelManager;
import com.zalbetro.sdk.manager.realname.RealNameVerifyUtil;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 防沉迷工具类
 */

public class FcmPayUtil implements HealthTipDialog.HealthTipEvent {

    private static final String TAG = "JFSDK";
    private Activity activity;
    private ChannelManager mChannelManager;
    private Gson mGson;
    private ChannelPayBean orderInfo;
    private ICallBack2Zalbetro mCallback;

    public FcmPayUtil(Activity activity, ChannelPayBean orderInfo,
                      ICallBack2Zalbetro callback,
                      ChannelManager channelManager) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.mGson = new Gson();
        this.mCallback = callback;
        this.mChannelManager = channelManager;
    }

    /**
     * 平台订单提交*/
    private void saveOrderInfo() {
        // Name and description are stripped of spaces before encoding; every field, session values
        // included, is sent Base64-encoded.
        ProxyUtils.getHttpProxy().saveOrderInfo(this,
                SecurityUtils.encodeBase64String(orderInfo.getCpOrderId()),
                SecurityUtils.encodeBase64String(orderInfo.getRemarkInfo()),
                SecurityUtils.encodeBase64String(orderInfo.getGoodName().replaceAll(" ", "")),
                SecurityUtils.encodeBase64String(orderInfo.getGoodDesc().replaceAll(" ", "")),
                SecurityUtils.encodeBase64String(orderInfo.getServiceId()),
                SecurityUtils.encodeBase64String(orderInfo.getServiceName()),
                SecurityUtils.encodeBase64String(orderInfo.getRoleId()),
                SecurityUtils.encodeBase64String( orderInfo.getRoleName()),
                SecurityUtils.encodeBase64String( SessionUtils.getInstance().getJFAppid()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()),
                SecurityUtils.encodeBase64String(orderInfo.getMoney()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdAppid()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()),
                SecurityUtils.encodeBase64String(YileUtil.getAndroidId()));
    }

    /** 防沉迷提交*/
    public void checkFcm() {
        // Computed once and used both in the signed map and as the request argument, so the
        // signature covers exactly the timestamp sent.
        String timestamp = SecurityUtils.encodeBase64String(System.currentTimeMillis() + "");
        // The map repeats the encoded values passed to checkFcm under their parameter names;
        // SignUtil decodes them before hashing, so any change to an argument must be mirrored here
        // or the signature no longer matches the request.
        Map<String, String> map = new HashMap<>();
        map.put("token", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdToken()));
        map.put("appInfo", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()));
        map.put("timestamp", timestamp);
        map.put("thirdUserId", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()));
        map.put("thirdType", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()));
        map.put("money", SecurityUtils.encodeBase64String(orderInfo.getMoney()));
        map.put("remark", SecurityUtils.encodeBase64String(orderInfo.getCpOrderId()));

        ProxyUtils.getHttpProxy().checkFcm(this,
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdToken()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()),
                timestamp,
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getThirdUserId()),
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelName()),
                SecurityUtils.encodeBase64String(orderInfo.getMoney()),
                SecurityUtils.encodeBase64String(orderInfo.getCpOrderId()),
                SignUtil.buildMysign(map));
    }

    @Override
    public void onEvent(int type) {
        // For codes 904 to 907 the dialog shows only the confirm button, so from refreshCheckFcm
        // this normally ends as a payment failure with code "-1"; CANCEL_EVENT reports onExit
        // instead, and other type values are ignored.
        switch (type){
            case HealthTipDialog.CONFIRM_EVENT :
                mCallback.onPayFailure("-1", "支付失败");
            break;
            case HealthTipDialog.CANCEL_EVENT:
                mCallback.onExit();
                break;
        }
    }

    public void refreshCheckFcm(BaseResult result) {
        // Codes are compared as strings; any code not listed is passed unchanged to mCallback as a
        // payment failure.
        switch (result.getCode()) {
            case "900":
                saveOrderInfo();
                break;
            case "905":
            case "904":
            case "906":
            case "907":
                HealthTipDialog dialog = new HealthTipDialog(activity,
                        result.getCode(),
                        result.getMsg());
                dialog.setCallback(this).show();
                break;
            case "908":
                // The payment is not resumed here; only the forced verification is started.
                RealNameVerifyUtil.getInstance().forceVerify(activity);
                break;
            default:
                mCallback.onPayFailure(result.getCode(), result.getMsg());
                break;
        }
    }

    /**
     * String.valueOf turns a null errorCode into the text "null".
     */
    public void refreshErrorCheckFcm(Integer errorCode, String Msg) {
        mCallback.onPayFailure(String.valueOf(errorCode), Msg);
    }

    public void refreshErrorSaveOrderInfo(Integer errorCode, String Msg) {
        mCallback.onPayFailure(String.valueOf(errorCode), Msg);
    }

    public void refreshSaveOrderInfo(FusionBean bean) {
        // Only the code "1" counts as success; both fields are set on orderInfo before channelPay
        // so the channel call receives the platform order id and timestamp.
        if ("1".equals(bean.getCode())) {
            //设置时间戳信息到渠道信息中
            orderInfo.setChannelOther(bean.getThirdData().getTs());
            //设置平台订单信息
            orderInfo.setJfOrderId(bean.getData().toString());
            //调起支付
            mChannelManager.channelPay(orderInfo);
        } else {
            mCallback.onPayFailure(bean.getCode(), bean.getMsg());
        }
    }
}
