/*
 * Stand-in for the channel SDK's manager (a sign-in and billing service). It keeps the listeners
 * it is given, where a test can reach them, and answers on the main thread as a channel does:
 * init succeeds with an activity, login signs in a new member, logout is a plain logout (type 1),
 * a role needs an id, and pay answers unpaid unless a test has set it paid.
 */
package com.zenrotor.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;

public class ZenroTorManager {
    private static ZenroTorManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    public OnInitSdkListener initListener;
    public OnLoginListener loginListener;
    public OnLogoutListener logoutListener;
    public int loginShown;
    public int members;
    public boolean recycled;
    public CustomPayParam lastPay;
    public RoleInfo lastRole;
    private boolean paid;

    public static synchronized ZenroTorManager getInstance() {
        if (instance == null) {
            instance = new ZenroTorManager();
        }
        return instance;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        initListener = listener;
        recycled = false;
        main.post(() -> {
            if (activity == null) {
                listener.initError("-1", "no activity");
            } else {
                listener.initSuccess("1", "ok");
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void setFloatInitXY(int x, int y) {
    }

    public void showLogin(boolean autoLogin) {
        loginShown++;
        LogincallBack member = new LogincallBack();
        member.mem_id = "zt" + (10000 + ++members);
        member.user_token = "zt-token-" + member.mem_id;
        main.post(() -> loginListener.loginSuccess(member));
    }

    public void logout() {
        main.post(() -> logoutListener.logoutSuccess(1, "1", "logout"));
    }

    /** For a test only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        lastPay = param;
        boolean answerPaid = paid;
        main.post(() -> {
            if (answerPaid) {
                listener.paymentSuccess(new PaymentCallbackInfo(param.cp_order_id));
            } else {
                listener.paymentError(new PaymentErrorMsg(-1, "未支付"));
            }
        });
    }

    public void setRole(RoleInfo role, SubmitRoleInfoCallBack callBack) {
        lastRole = role;
        main.post(() -> {
            if (role.role_id == null || role.role_id.isEmpty()) {
                callBack.submitFail("角色id为空");
            } else {
                callBack.submitSuccess();
            }
        });
    }

    public void recycle() {
        recycled = true;
        initListener = null;
        loginListener = null;
        logoutListener = null;
    }
}
