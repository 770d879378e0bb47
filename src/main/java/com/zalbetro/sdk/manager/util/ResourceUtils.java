/*
 * Resolves resource ids by name at run time with Resources.getIdentifier, always in the given
 * context's own package, so SDK layouts, views and styles are found without R constants. The
 * methods differ only in the resource type string they pass.
 */
package com.zalbetro.sdk.manager.util;

import android.content.Context;

public class ResourceUtils {
    public static Context mContext;

    public static int getLayoutId(Context context, String file_name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so a misspelled
        // name yields id 0 rather than an exception.
        return context.getResources().getIdentifier(file_name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String id_name) {
        return context.getResources().getIdentifier(id_name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String drawable_name) {
        return context.getResources().getIdentifier(drawable_name, "drawable", context.getPackageName());
    }

    public static int getStringId(Context context, String string_name) {
        return context.getResources().getIdentifier(string_name, "string", context.getPackageName());
    }

    public static int getColorId(Context context, String color_name) {
        return context.getResources().getIdentifier(color_name, "color", context.getPackageName());
    }

    public static Object getStyleableId(Context context, String styleable_name) {
        return context.getResources().getIdentifier(styleable_name, "styleable", context.getPackageName());
    }

    public static int getStyleId(Context context, String styleId) {
        return context.getResources().getIdentifier(styleId, "style", context.getPackageName());
    }

    public static int getAnimId(Context context, String animId) {
        return context.getResources().getIdentifier(animId, "anim", context.getPackageName());
    }

    public static int getDimensId(Context context, String dimensId) {
        return context.getResources().getIdentifier(dimensId, "dimen", context.getPackageName());
    }
}
