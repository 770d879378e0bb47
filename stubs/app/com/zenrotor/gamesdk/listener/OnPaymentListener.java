/*
 * Stand-in for the channel SDK's OnPaymentListener.
 */
package com.zenrotor.gamesdk.listener;

import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo obj);

    void paymentError(PaymentErrorMsg msg);
}
