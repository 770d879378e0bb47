/*
 * Shows the text in a short toast. The call needs a thread with a Looper, normally the main
 * thread.
 */
package com.zenrario.cznws;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
