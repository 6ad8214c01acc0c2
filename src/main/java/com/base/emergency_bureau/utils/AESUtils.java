/*
 * Turns Base64 cipher text back into UTF-8 text with an AES key the caller supplies, one message
 * per call.
 */
package com.base.emergency_bureau.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-character key; cipher text travels as Base64.
 */
public class AESUtils {
    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    public static String decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // Base64.DEFAULT decoding accepts line breaks in the input, and a wrong key or damaged
        // text makes doFinal throw.
        return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
