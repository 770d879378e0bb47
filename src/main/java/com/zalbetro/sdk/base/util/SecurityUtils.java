/*
 * Both directions use NO_WRAP, so encoded text has no line breaks and decoding expects none.
 * Android's Base64.decode throws IllegalArgumentException on text that is not valid Base64.
 */
package com.zalbetro.sdk.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 text, as the platform's request fields carry it; null reads as "".
 */
public class SecurityUtils {

    public static String encodeBase64String(String text) {
        return Base64.encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64String(String text) {
        return new String(Base64.decode(text == null ? "" : text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
