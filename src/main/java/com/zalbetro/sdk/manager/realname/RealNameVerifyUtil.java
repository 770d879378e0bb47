/*
 * A shared instance whose forceVerify builds a new RealNameDialog for the given activity on every
 * call and shows it at once.
 */
package com.zalbetro.sdk.manager.realname;

import android.app.Activity;

/**
 * Opens the real-name form that the platform asks for.
 */
public class RealNameVerifyUtil {
    private static final RealNameVerifyUtil instance = new RealNameVerifyUtil();

    public static RealNameVerifyUtil getInstance() {
        return instance;
    }

    /**
     * Shows the dialog with a null listener, so no VerifyListener hears how it ends.
     */
    public void forceVerify(Activity activity) {
        forceVerify(activity, null);
    }

    public void forceVerify(Activity activity, RealNameDialog.VerifyListener listener) {
        RealNameDialog dialog = new RealNameDialog(activity);
        dialog.setListener(listener);
        dialog.show();
    }
}
