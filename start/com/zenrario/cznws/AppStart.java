/*
 * Runs the whole start once and prints what a player would see. say() prints each step along with
 * any new toast, and sayDialog() prints the latest dialog's class, whether it is showing, and all
 * its texts. The steps keep the order the app needs: launch, wait for the permission screen,
 * grant, return the result, fill the real-name form, let the page report ready and running, then
 * wait for the overlay layers to go.
 */
package com.zenrario.cznws;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbetro.platform.PlatformServer;
import com.zalbetro.sdk.base.util.YileUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The start: Android launches MyApplication and MainActivity (here under Robolectric) with the
 * platform stand-in server on 127.0.0.1, and a player goes through the permission screen, the
 * real-name form and into the game. It prints the app's log, toasts, dialogs and the page's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private String lastToast;

    private void say(String line) {
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last one printed, so the same
        // text shown twice in a row appears once.
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            System.out.println(">>> toast: " + toast);
        }
        System.out.println(">>> " + line);
    }

    private static String texts(View view) {
        // A TextView, buttons and edit fields included, gives its own text in brackets; view
        // groups are walked depth first, and other views add nothing.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private void sayDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        say("dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " showing " : " closed ")
                + texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void start() throws Exception {
        // Sends the app's Log output to standard out, mixed in with the >>> lines.
        ShadowLog.stream = System.out;
        PlatformServer server = PlatformServer.shared();
        server.setChannelParams("2001", Map.of("ProductCode", "qk-product-2001", "ProductKey", "qk-key-2001"));
        say("platform stand-in at " + server.url());

        MainActivity main = AppDriver.launch();
        EgretNativeAndroid engine = EgretNativeAndroid.latest;
        say("engine loads " + engine.url);
        FrameLayout root = engine.getRootFrameLayout();
        for (int i = 0; i < root.getChildCount(); i++) {
            say("layer " + i + ": " + root.getChildAt(i).getClass().getSimpleName());
        }

        android.content.Intent permission = AppDriver.nextStartedForResult(main, "the permission screen");
        say("jfInit and init answered: " + server.requests("jfInit").size() + ", " + server.requests("init").size()
                + "; permission screen opens with " + permission.getStringExtra("channel_info"));
        com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity screen = AppDriver.permissionScreen(permission).get();
        sayDialog();
        AppDriver.answerPermissions(screen, true);
        say("permissions granted");
        AppDriver.returnResult(screen, main, permission);

        Dialog form = AppDriver.waitForRealNameForm();
        sayDialog();
        // YileUtil builds the id card number from a birthday computed for age 30.
        AppDriver.submitRealName(form, "张三", YileUtil.getIdCard(YileUtil.getBirthdayByAge(30)));
        AppDriver.waitFor("the form to close", () -> !form.isShowing());
        say("real-name accepted");

        // The page must report ready before HotGame_Login is called on it.
        engine.callNative("HGSDK_JsReady", "");
        AppDriver.waitFor("HotGame_Login", () -> engine.pageCalls.stream().anyMatch(c -> c.startsWith("HotGame_Login")));
        // Reporting the running state lets the logo and snow layers fade; once both are gone the
        // root has a single child.
        engine.callNative("@onState", "{\"state\":\"running\"}");
        AppDriver.waitFor("the logo to fade out", () -> root.getChildCount() == 1);
        say("logo and snow faded out; the engine view is left");
        say("page got: " + engine.pageCalls);
        main.finish();
    }
}
