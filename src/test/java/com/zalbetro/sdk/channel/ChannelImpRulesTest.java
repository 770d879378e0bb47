/*
 * Pins how ChannelImp turns a ChannelPayBean into the channel's order and role. It also checks
 * that FcmPayUtil sends an unrecognised answer code to the pay-failure callback. pay runs showPay
 * and then reads the Payment singleton's last order and role through Gson, so the fields are
 * compared by their serialized names. Because bean is reused, each later pay inherits the setters
 * of the earlier ones.
 */
package com.zalbetro.sdk.channel;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.zalbetro.sdk.base.bean.BaseResult;
import com.zalbetro.sdk.base.bean.ChannelLoginResult;
import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.base.bean.ChannelPayResult;
import com.zalbetro.sdk.base.bean.ChannelRoleInfo;
import com.zalbetro.sdk.base.inter.ICallBack2Zalbetro;
import com.zalbetro.sdk.base.util.Md5NumUtils10;
import com.zalbetro.sdk.manager.util.heartBeat.FcmPayUtil;
import com.zenrario.cznws.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How ChannelImp fills the channel's order, and FcmPayUtil's answer to an unknown code. */
public class ChannelImpRulesTest extends AppTestBase {

    /**
     * The activity is null, so only ChannelImp's order building is exercised before the order
     * reaches Payment.
     */
    private static JsonObject pay(ChannelPayBean bean) {
        new ChannelImp().showPay(null, bean);
        // Converting to a JSON tree exposes the order's fields by name even where the order class
        // has no getter for them.
        return new Gson().toJsonTree(Payment.getInstance().lastOrder).getAsJsonObject();
    }

    private static JsonObject lastRole() {
        return new Gson().toJsonTree(Payment.getInstance().lastRole).getAsJsonObject();
    }

    @Test
    public void theOrderFieldsFollowTheChannelsRules() {
        ChannelPayBean bean = new ChannelPayBean().setCpOrderId("").setRemarkInfo("R1").setMoney("6.99")
                .setServiceId("s1").setGoodName("钻石").setGoodDesc("d");
        JsonObject order = pay(bean);
        // With an empty cpOrderId, the order's cpOrderID falls back to the remark.
        assertEquals("R1", order.get("cpOrderID").getAsString());
        // Money of 6.99 gives goods ID 6: only the whole part is kept, without rounding up.
        assertEquals("6", order.get("goodsID").getAsString());
        // Service ID s1 yields server ID 1, while the numeric 12 below passes through unchanged.
        assertEquals("1", lastRole().get("serverID").getAsString());

        bean.setCpOrderId("A_80153").setRemarkInfo("").setServiceId("12").setJfGameId("80153");
        order = pay(bean);
        // Once a cpOrderId is set and the remark is empty, the cp order ID travels in
        // extrasParams.
        assertEquals("A_80153", order.get("extrasParams").getAsString());
        assertEquals("12", lastRole().get("serverID").getAsString());
        assertEquals("6", order.get("goodsID").getAsString());

        Extend.getInstance().setChannelType(29);
        // Channel type 29 replaces the money-derived goods ID with Md5NumUtils10's digest of the
        // goods name.
        assertEquals(Md5NumUtils10.MD5Encode("钻石"), pay(bean).get("goodsID").getAsString());
        Extend.getInstance().setChannelType(0);
    }

    @Test
    public void anUnknownAnswerReportsPayFailure() {
        List<String> failures = new ArrayList<>();
        // Only onPayFailure records anything, so an answer routed to any other callback leaves the
        // list empty and fails the assert.
        ICallBack2Zalbetro callback = new ICallBack2Zalbetro() {
            public void onInitSuccess() { }
            public void onInitFail(String msg) { }
            public void onLoginSuccess(ChannelLoginResult result) { }
            public void onLoginFail(String result) { }
            public void onPaySuccess(ChannelPayResult result) { }
            public void onPayFailure(String code, String msg) {
                failures.add(code + " " + msg);
            }
            public void onSwitchAccount(ChannelLoginResult result) { }
            public void openRechargePage() { }
            public void onLogout() { }
            public void onExit() { }
            public void onCancelExit() { }
            public void onChangeActState(String actid, boolean isHave) { }
        };
        // The null arguments are never touched on this path; refreshCheckFcm is fed the answer
        // directly, with no request.
        FcmPayUtil check = new FcmPayUtil(null, new ChannelPayBean(), callback, null);
        check.refreshCheckFcm(new Gson().fromJson("{\"code\":\"910\",\"msg\":\"维护中\"}", BaseResult.class));
        // The unknown code and the answer's message are passed through to onPayFailure unchanged.
        assertEquals(List.of("910 维护中"), failures);
    }
}
