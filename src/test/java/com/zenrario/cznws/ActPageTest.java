/*
 * Takes an adult login through the activity page end to end. The page's HGSDK_OpenActPage call
 * starts WebViewActivity with a URL carrying the token and the entry fields. The page then loads
 * that URL in its WebView, and the JavaScript bridge named android can pay through the channel and
 * ask the game page for its recharge screen.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quicksdk.Payment;
import com.zalbetro.sdk.base.ui.activity.WebViewActivity;
import com.zalbetro.sdk.manager.util.SessionUtils;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The activity page. */
public class ActPageTest extends AppTestBase {

    @Test
    public void theActivityPageOpensAndPaysAndOpensTheRechargeScreen() {
        // Age 30 gives an adult account, so nothing age-related interrupts the flow below.
        MainActivity main = logIn(30);
        EgretNativeAndroid.latest.callNative("HGSDK_OpenActPage", "{\"entryId\":\"12\",\"entryType\":\"3\"}");
        Intent intent = started(main, WebViewActivity.class);
        // entryId and entryType come from the page's JSON, the token comes from the session, and
        // showScreen=2 is always appended in this flow.
        String url = "https://api.sdk-host.example/view/activityPage/global.html?from=android&token="
                + SessionUtils.getInstance().getJFToken() + "&entryId=12&entryType=3&showScreen=2";
        assertEquals(url, intent.getStringExtra("URL"));
        // The session token must not appear in any ZALBETRO_MANAGER log line.
        assertFalse(ShadowLog.getLogsForTag("ZALBETRO_MANAGER").stream().anyMatch(log -> log.msg.contains(SessionUtils.getInstance().getJFToken())));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is the first child of the activity's content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewActivity.PageBridge bridge = (WebViewActivity.PageBridge) shadowOf(web).getJavascriptInterface("android");

        // The money argument, 30, becomes the channel order's goods ID, as checked two lines down.
        bridge.androidToJfPay("C300", "礼包", "礼包", "30", "77", "星辰", "3", "一区");
        // The order reaches Payment only after an asynchronous step, so the test polls instead of
        // asserting at once.
        AppDriver.waitFor("the channel pay", () -> Payment.getInstance().lastOrder != null);
        assertEquals("C300", Payment.getInstance().lastOrder.getCpOrderID());
        assertEquals("30", new Gson().toJsonTree(Payment.getInstance().lastOrder).getAsJsonObject().get("goodsID").getAsString());

        bridge.openGamePayPage();
        // openGamePayPage is answered by a HotGame_OpenRechargePage call to the game page.
        AppDriver.waitFor("the recharge screen", () -> pageGot("HotGame_OpenRechargePage"));
    }
}
