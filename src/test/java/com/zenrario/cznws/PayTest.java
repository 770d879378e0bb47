/*
 * Runs the page's HGSDK_PaySuf order through the anti-addiction check, the platform order save and
 * the channel payment. ready() logs in, lets the heartbeat go out and be answered, and syncs a
 * role so that orders carry role data. pay() clears the toasts so that showedToast sees only that
 * payment's answer. channelOrder() reads the channel's last order field by field as JSON through
 * Gson.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quicksdk.Payment;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.manager.realname.RealNameDialog;
import com.zalbetro.sdk.manager.util.heartBeat.HealthTipDialog;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Pay. */
public class PayTest extends AppTestBase {
    /**
     * The tests expect orderId A100 to become cpOrderId A100_2001 and amount 6 to reach the
     * channel as goodsID; goodsId g1 is not what the channel gets.
     */
    private static final String ORDER = "{\"orderId\":\"A100\",\"goodsDesc\":\"60 钻石\",\"goodsName\":\"钻石\",\"goodsId\":\"g1\",\"amount\":6,\"serverId\":\"3\"}";

    private MainActivity ready() {
        MainActivity main = logIn(30);
        AppDriver.waitFor("the heartbeat", () -> server.requests("heartBeat").size() == 1);
        // An always-true condition only idles the main looper once more, so the heartbeat's answer
        // is handled before paying.
        AppDriver.waitFor("its answer", () -> true);
        EgretNativeAndroid.latest.callNative("HGSDK_LoginLog",
                "{\"roleLevel\":\"5\",\"roleName\":\"星辰\",\"roleId\":\"77\",\"serverName\":\"一区\",\"serverId\":\"3\"}");
        return main;
    }

    private static void pay() {
        ShadowToast.reset();
        EgretNativeAndroid.latest.callNative("HGSDK_PaySuf", ORDER);
    }

    private static JsonObject channelOrder() {
        return new Gson().toJsonTree(Payment.getInstance().lastOrder).getAsJsonObject();
    }

    @Test
    public void anAdultsOrderGoesToThePlatformAndTheChannel() {
        ready();
        pay();
        // Before setPaid(true) the payment ends in the failure toast, yet the saved order and the
        // channel order are checked from this attempt.
        AppDriver.waitFor("the unpaid answer", () -> ShadowToast.showedToast("支付失败"));
        Map<String, String> saved = server.requests("saveOrderInfo").get(0);
        assertEquals("A100_2001", saved.get("cpOrderId"));
        assertEquals("77", saved.get("roleId"));
        assertEquals("星辰", saved.get("roleName"));
        assertEquals("A100_2001", server.requests("checkFcm").get(0).get("remark"));
        JsonObject order = channelOrder();
        assertEquals("A100_2001", order.get("cpOrderID").getAsString());
        assertEquals("6", order.get("goodsID").getAsString());
        // extrasParams carries the bare page orderId, without the _2001 suffix.
        assertEquals("A100", order.get("extrasParams").getAsString());
        assertEquals(6.0, order.get("amount").getAsDouble(), 0);

        // Once the channel reports payment, the same order ends in the success toast.
        Payment.getInstance().setPaid(true);
        pay();
        AppDriver.waitFor("the paid answer", () -> ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void theAntiAddictionAnswerDecidesThePayment() {
        ready();
        // At age 15 the check answers with the health tip instead of paying; the tip's exit button
        // is hidden, and confirming ends the payment as failed.
        server.account("qk_10001").age = 15;
        pay();
        AppDriver.waitFor("the health tip", () -> ShadowDialog.getLatestDialog() instanceof HealthTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, AppDriver.view(tip, "jfsdk_exit").getVisibility());
        AppDriver.click(tip, "jfsdk_confirm");
        AppDriver.waitFor("pay failure", () -> ShadowToast.showedToast("支付失败"));

        // An account without an id card brings up the real-name form, which must be a new dialog
        // and not the tip still recorded as latest.
        server.account("qk_10001").card = null;
        pay();
        AppDriver.waitFor("the real-name form", () -> ShadowDialog.getLatestDialog() != tip
                && ShadowDialog.getLatestDialog() instanceof RealNameDialog);

        server.script("checkFcm", "500");
        pay();
        AppDriver.waitFor("pay failure", () -> ShadowToast.showedToast("HTTP 500"));
        // This covers all three attempts: none of them saved an order on the platform or reached
        // the channel.
        assertEquals(0, server.requests("saveOrderInfo").size());
        assertTrue(Payment.getInstance().lastOrder == null);
    }

    @Test
    public void theEightStringOverloadPaysWithTheLastSyncedRole() {
        MainActivity main = ready();
        // The checks take only the order id B200 and the goodsID 12 from these arguments; the role
        // and server names come from the role that ready() synced.
        JFSDK.getInstance().showPay(main, "钻石", "60 钻石", "12", "3", "77", "R9", "B200");
        AppDriver.waitFor("the channel pay", () -> Payment.getInstance().lastOrder != null);
        Map<String, String> saved = server.requests("saveOrderInfo").get(0);
        assertEquals("B200_2001", saved.get("cpOrderId"));
        assertEquals("星辰", saved.get("roleName"));
        assertEquals("一区", saved.get("serverName"));
        assertEquals("12", channelOrder().get("goodsID").getAsString());
    }
}
