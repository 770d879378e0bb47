/*
 * Helpers that the tests and start runs share to play Android and the player under Robolectric.
 * Every wait builds on waitFor, which advances the main looper in small steps and polls. The
 * permission helpers follow the order MainActivity needs: wait for it to start the permission
 * screen, build that screen from the started intent, answer the request, then hand the screen's
 * result back. Dialog views are looked up by resource name through ResourceUtils.
 */
package com.zenrario.cznws;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalbetro.sdk.manager.realname.RealNameDialog;
import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.zalbetro.sdk.manager.ui.weight.RequstPermissionDialog;
import com.zalbetro.sdk.manager.util.ResourceUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Plays Android's and the player's part for a run under Robolectric: launches activities, hands
 * activity results back, answers the permission request and fills the forms.
 */
public class AppDriver {
    /**
     * Both permissions are answered with one state, so the result array passed with them has two
     * entries.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs the main thread, its clock going with real time, until the condition holds (10 s at
     * most).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline counts real time, while each step advances the looper's simulated clock by
        // 10 ms, so posted delayed work runs as the loop goes on.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The idle comes before the check, so even an already-true condition lets queued
            // main-thread work run for 10 ms; the tests use () -> true for exactly this.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The real sleep gives work on other threads time to finish and post back to the
                // main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity that this one started for a result, once it has started one. */
    public static Intent nextStartedForResult(Activity activity, String what) {
        ShadowActivity shadow = shadowOf(activity);
        // A lambda cannot assign a local, so the intent is kept in a one-element array;
        // getNextStartedActivityForResult removes the entry it returns, so the intent must be kept
        // once seen.
        Intent[] started = new Intent[1];
        waitFor(what, () -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                started[0] = next.intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    public static ActivityController<ZalbetroPermissionActivity> permissionScreen(Intent intent) {
        return Robolectric.buildActivity(ZalbetroPermissionActivity.class, intent).setup();
    }

    /** Taps the tip dialog's button and answers the permission request. */
    public static void answerPermissions(ZalbetroPermissionActivity screen, boolean grant) {
        Dialog tip = null;
        // If several permission tip dialogs were shown, the last one is tapped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof RequstPermissionDialog) {
                tip = shown;
            }
        }
        click(tip, "sdk_tvbutton_to_open_jurisdiction");
        if (grant) {
            // Granting on the application's shadow makes later permission checks see the grant;
            // the result callback is then called directly, because no system permission dialog
            // answers here.
            shadowOf(screen.getApplication()).grantPermissions(PERMISSIONS);
        }
        int state = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(888, PERMISSIONS, new int[]{state, state});
    }

    /** Hands a finished activity's result back to the one that started it. */
    public static void returnResult(Activity from, Activity to, Intent started) {
        ShadowActivity shadow = shadowOf(from);
        // receiveResult matches the result to the intent that started the activity, so the caller
        // must pass the intent it got from nextStartedForResult.
        shadowOf(to).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Takes MainActivity through the permission screen, granting, to channel init. */
    public static void grantPermissionScreen(MainActivity main) {
        Intent intent = nextStartedForResult(main, "the permission screen");
        ZalbetroPermissionActivity screen = permissionScreen(intent).get();
        answerPermissions(screen, true);
        returnResult(screen, main, intent);
    }

    public static void click(Dialog dialog, String id) {
        dialog.findViewById(ResourceUtils.getId(dialog.getContext(), id)).performClick();
    }

    public static RealNameDialog waitForRealNameForm() {
        // Requiring isShowing as well avoids returning a form that is still recorded as latest but
        // already closed.
        waitFor("the real-name form", () -> ShadowDialog.getLatestDialog() instanceof RealNameDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (RealNameDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the real-name form that is showing and submits it. */
    public static void submitRealName(Dialog form, String name, String card) {
        ((EditText) form.findViewById(ResourceUtils.getId(form.getContext(), "sdk_et_user_realname"))).setText(name);
        ((EditText) form.findViewById(ResourceUtils.getId(form.getContext(), "sdk_et_user_cardnumber"))).setText(card);
        click(form, "sdk_tvbutton_realname_commit");
    }

    public static View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtils.getId(dialog.getContext(), id));
    }
}
