/*
 * createWebViewActivity starts the activity with the address as an extra. onCreate then builds a
 * WebView with JavaScript enabled, registers the bridge and loads that address. Each bridge method
 * only packs its arguments into a package-restricted broadcast, so the page reaches the rest of
 * the app through those broadcasts alone.
 */
package com.zalbetro.sdk.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a platform page (notices, activities) given by the "URL" extra. The page reaches the app
 * through the "android" object: its calls go out as the app's own broadcast
 * com.zalbetro.sdk.act.receiver, which ActActivityReceiver handles by "type".
 */
public class WebViewActivity extends Activity {

    public static void createWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PageBridge(), "android");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    /**
     * Every bridge message shares this action and carries a type extra naming the bridge method,
     * which is what the receiver branches on. setPackage limits delivery to this app's own
     * receivers.
     */
    private Intent actBroadcast(String type) {
        Intent intent = new Intent("com.zalbetro.sdk.act.receiver");
        intent.setPackage(getPackageName());
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Only its public methods annotated with JavascriptInterface can be called from the page, and
     * they run on a WebView background thread, not the main thread.
     */
    public class PageBridge {
        @JavascriptInterface
        public void androidToJfPay(String orderId, String goodDes, String goodName, String price, String roleId,
                                   String roleName, String serverId, String serverName) {
            // All eight values are passed through as unchecked strings, under extra names equal to
            // the parameter names.
            sendBroadcast(actBroadcast("androidToJfPay").putExtra("orderId", orderId).putExtra("goodDes", goodDes)
                    .putExtra("goodName", goodName).putExtra("price", price).putExtra("roleId", roleId)
                    .putExtra("roleName", roleName).putExtra("serverId", serverId).putExtra("serverName", serverName));
        }

        @JavascriptInterface
        public void openGamePayPage() {
            sendBroadcast(actBroadcast("openGamePayPage"));
        }
    }
}
