/*
 * Stand-in for QuickSDK's Payment (a billing service): it answers unpaid unless a test has set it
 * paid, and keeps the last order and role it was given.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static Payment instance;
    private boolean paid;
    public OrderInfo lastOrder;
    public GameRoleInfo lastRole;

    public static synchronized Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /** For a test only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        lastRole = roleInfo;
        boolean answerPaid = paid;
        QuickSDK.answer(() -> {
            if (answerPaid) {
                QuickSDK.getInstance().payNotifier.onSuccess("qk-" + orderInfo.getCpOrderID(), orderInfo.getCpOrderID(), "");
            } else {
                QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "未支付", "");
            }
        });
    }
}
