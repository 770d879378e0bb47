/*
 * Holds an application Context set by init, which getAndroidId needs. It turns an age into a
 * birthday and that birthday into an 18-character card number. The two methods chain: an age
 * becomes yyyy0101, which fills positions 6 to 13 of the card body.
 */
package com.zalbetro.sdk.base.util;

import android.content.Context;
import android.provider.Settings;

import java.util.Calendar;
import java.util.Random;

/**
 * Device id and the identity-card number that stands for a channel account whose age is known.
 */
public class YileUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";
    private static Context mContext;

    /**
     * Keeps the application context rather than the caller's, so a passed Activity is not
     * retained. It must run before getAndroidId.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * January 1st of the year the age points back to, as yyyyMMdd.
     */
    public static String getBirthdayByAge(int age) {
        // Only the year depends on the age, and day and month are always 0101. Example: age 18
        // gives the current year minus 18, followed by 0101.
        return String.format("%s0101", Calendar.getInstance().get(Calendar.YEAR) - age);
    }

    /**
     * An 18-character card number: a region code, the birthday, a sequence number and the
     * ISO 7064 MOD 11-2 check character.
     */
    public static String getIdCard(String birthday) {
        // The body is six fixed digits, eight birthday digits and three random digits, 17 in all.
        // The loop reads exactly these, so the birthday must be eight digits.
        String body = "110101" + birthday + String.format("%03d", new Random().nextInt(1000));
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECK_DIGITS. A remainder of 0 gives 1, and a
        // remainder of 2 gives X.
        return body + CHECK_DIGITS.charAt(sum % 11);
    }
}
