package com.base.emergency_bureau.utils;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image disk cache off the main thread, then sends what == 1 to the handler.
 */
public class GlideCacheUtil {

    public static void clearImageDiskCache(final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context.getApplicationContext()).clearDiskCache();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
