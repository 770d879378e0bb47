/*
 * Hashes the UTF-8 bytes with MD5 and prints the 128-bit digest as an unsigned decimal number,
 * using signum 1 so digests with a high first bit stay positive. Leading zeros vanish, so the
 * length varies, up to 39 digits.
 */
package com.zalbetro.sdk.base.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text written in decimal digits.
 */
public class Md5NumUtils10 {

    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString(10);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
