package com.base.emergency_bureau.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Paths for camera photos and crops (inside the FileProvider's paths), and the file behind a Uri.
 */
public class HeaderImageUtil {

    /** the app's picture folder, ending in a separator */
    public static String getFileStore(Context context) {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getPhotoImageFilePath(Context context) {
        return newFile(context, "photo_");
    }

    public static String getCropImageFilePath(Context context) {
        return newFile(context, "crop_");
    }

    private static String newFile(Context context, String prefix) {
        File dir = new File(getFileStore(context));
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** the file path of a file or content Uri, or null */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
