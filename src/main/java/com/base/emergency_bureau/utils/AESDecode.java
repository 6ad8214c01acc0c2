/*
 * Sends an encrypted JSON body by POST and returns the response body as text. The key is the
 * 16-byte MD5 digest of appSecret, so the cipher runs as AES-128, and the ciphertext is Base64
 * encoded. Both timeouts are 30 seconds.
 */
package com.base.emergency_bureau.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 人脸比对服务的请求：请求体以AppSecret的MD5为密钥做AES/ECB/PKCS5Padding加密（Base64），
 * AppKey放在请求头"appKey"中；返回明文应答
 */
public class AESDecode {

    public static String sendPost(String url, String json, String appKey, String appSecret) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("MD5").digest(appSecret.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // NO_WRAP keeps the Base64 text on one line, with no line breaks in the body.
        byte[] body = Base64.encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        connection.setRequestProperty("appKey", appKey);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // HttpURLConnection throws from getInputStream on HTTP error statuses, so the method
        // raises an exception instead of returning an error body.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                result.write(buffer, 0, n);
            }
        }
        return new String(result.toByteArray(), StandardCharsets.UTF_8);
    }
}
