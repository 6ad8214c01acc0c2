/*
 * Sums the sizes of the cache folder's files recursively, in bytes, then formats the total in the
 * largest unit that keeps the number below 1024, up to TB.
 */
package com.base.emergency_bureau.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of Glide's image disk cache, the one GlideCacheUtil clears, as readable text.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        return getFormatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * A plain file counts by its length and a folder by the sum of its children; a missing folder,
     * or one that cannot be listed, counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** e.g. 0KB, 12.5KB, 3.2MB, 1.05GB */
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        // Example: 1,572,864 bytes gives 1536 KB, then 1.5 MB; the loop stops at TB, so larger
        // totals stay in TB above 1024.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (value == 0) {
            return "0KB";
        }
        // Rounds half up to two places and strips trailing zeros, so 3.14159 MB gives 3.14MB and
        // 2.00 gives 2MB.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
