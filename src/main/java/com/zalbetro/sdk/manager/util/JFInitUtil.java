/*
 * Sends a base64-encoded app id and key through the HTTP proxy and reports the outcome to a
 * JFInitCallback. jfInit must be called first, because both refresh methods use the context and
 * callback it stores. When the reply has its switch flag set with type "init", a notice web page
 * opens and the callback is not called.
 */
package com.zalbetro.sdk.manager.util;

import android.content.Context;

import com.zalbetro.sdk.base.bean.JFInitBean;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.zalbetro.sdk.base.ui.activity.WebViewActivity;
import com.zalbetro.sdk.base.util.Constance;
import com.zalbetro.sdk.base.util.SecurityUtils;

public class JFInitUtil {

    public static final String switchType_init = "init";
    public static final String switchType_login = "afterLogin";
    private Context mContext;
    private JFInitCallback mCallback;

    public void jfInit(Context context,String appid, String appkey,JFInitCallback callback) {
        mContext = context;
        mCallback = callback;
        appid = SecurityUtils.encodeBase64String(appid);
        appkey = SecurityUtils.encodeBase64String(appkey);
        ProxyUtils.getHttpProxy().jfInit(this, appid, appkey);

    }

    public void refreshJFErrorInit(Integer code, String msg) {
        // Any failure reports no switch and an empty type; code and msg are dropped.
        mCallback.onFinish(false,"");
    }

    public void refreshJFInit(JFInitBean bean) {
        if (bean.getData().isSwitchFlag()) {
            if (switchType_init.equals(bean.getData().getSwitchType())){
                WebViewActivity.createWebViewActivity(mContext, String.format("%s?appType=android", Constance.transferNotice_init));
                return;
            }
        }
        // For example, flag true with type "afterLogin" calls onFinish(true, "afterLogin"). Flag
        // false calls onFinish(false, type) whatever the type is.
        mCallback.onFinish(bean.getData().isSwitchFlag(),bean.getData().getSwitchType());
    }

    public interface JFInitCallback{
        void onFinish(boolean isSwitch,String type);
    }
}
