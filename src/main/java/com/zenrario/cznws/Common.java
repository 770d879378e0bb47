/*
 * Looks up a drawable's resource id by name in the caller's own package at run time, so the name
 * does not have to be known when compiling.
 */
package com.zenrario.cznws;

import android.content.Context;

public class Common {

    /**
     * The id of the drawable with that name in this app, 0 when there is none.
     */
    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
