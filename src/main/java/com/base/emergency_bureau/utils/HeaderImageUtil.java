package com.base.emergency_bureau.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;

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

    /** the file path of a file or content Uri (a copy when the content has none), or null */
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
            int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && column >= 0) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        if (path == null) {
            // no file path behind the uri (e.g. a document provider): a copy of its content
            try {
                path = newFile(context, "pick_");
                FileIOUtils.writeFileFromIS(path, context.getContentResolver().openInputStream(uri));
            } catch (IOException e) {
                return null;
            }
        }
        return path;
    }
}
