/*
 * Reads a whole image file into memory and returns it as single-line Base64, or null when reading
 * fails.
 */
package com.base.emergency_bureau.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 图片文件转Base64（不换行），读取失败返回null
     */
    public static String imageToBase64(String filePath) {
        File file = new File(filePath);
        // The buffer is sized from the file length up front; a missing file has length 0, and
        // FileInputStream then throws, so the method returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked for, so the loop runs until the buffer is
            // full; a file that shrinks ends the loop at -1, and only the bytes read are encoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
