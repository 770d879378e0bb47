/*
 * Null-tolerant text checks. isEmpty treats null and "" alike, while isPureNumeric requires at
 * least one ASCII digit and nothing else, so both "" and "-1" fail.
 */
package com.zalbetro.sdk.base.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isPureNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
