/*
 * Checks what the heartbeat does after a login has passed the real-name form. A minor gets the
 * health tip, and its exit button finishes the game. An adult gets no dialog. When the server
 * forgets an account's card and the heartbeat restarts, a new real-name form opens while the game
 * keeps running.
 */
package com.zenrario.cznws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.sdk.manager.realname.RealNameDialog;
import com.zalbetro.sdk.manager.util.heartBeat.HealthTipDialog;
import com.zalbetro.sdk.manager.util.heartBeat.HeartbeatTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The heartbeat after a verified login. */
public class HeartbeatTest extends AppTestBase {

    @Test
    public void aMinorGetsTheHealthTipWhoseExitEndsTheGame() {
        // Age 15 makes the logged-in account a minor.
        MainActivity main = logIn(15);
        AppDriver.waitFor("the health tip", () -> ShadowDialog.getLatestDialog() instanceof HealthTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("未成年人游戏时间已到", ((TextView) AppDriver.view(tip, "health_info")).getText().toString());
        // Both the confirm and the exit button are shown on this tip.
        assertEquals(View.VISIBLE, AppDriver.view(tip, "jfsdk_confirm").getVisibility());
        assertEquals(View.VISIBLE, AppDriver.view(tip, "jfsdk_exit").getVisibility());
        AppDriver.click(tip, "jfsdk_exit");
        AppDriver.waitFor("the game to end", main::isFinishing);
    }

    @Test
    public void anAdultHearsNothingAndAnUnverifiedAccountGetsTheForm() {
        MainActivity main = logIn(30);
        AppDriver.waitFor("the heartbeat", () -> server.requests("heartBeat").size() == 1);
        // A condition that always holds still runs one pass of pending looper work before the
        // dialog is checked.
        AppDriver.waitFor("a moment", () -> true);
        Dialog last = ShadowDialog.getLatestDialog();
        // The newest dialog is still the login's real-name form, now closed, so the adult's
        // heartbeat opened nothing.
        assertTrue(last instanceof RealNameDialog);
        assertFalse(last.isShowing());

        // Clearing the card on the server makes the next heartbeat find the account unverified.
        server.account("qk_10001").card = null;
        HeartbeatTask.restart(main, null);
        // It must be a different dialog from the login's form and must be showing.
        AppDriver.waitFor("the real-name form", () -> ShadowDialog.getLatestDialog() != last
                && ShadowDialog.getLatestDialog() instanceof RealNameDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }
}
