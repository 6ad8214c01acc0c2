/*
 * Thin wrappers that start a Glide load into an ImageView, tied to the lifecycle Glide derives
 * from the context.
 */
package com.base.emergency_bureau.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide, from a URL or a local path.
 */
public class GlideLoderUtil {

    public static void loadUrl(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable serves as the placeholder while loading and as the error image, so a
        // failed load keeps showing the placeholder.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadUrlWithCircle(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }
}
