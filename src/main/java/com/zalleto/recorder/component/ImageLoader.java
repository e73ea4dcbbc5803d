/*
 * Static Glide wrappers that load either a URL string or a drawable resource into an ImageView,
 * with the request tied to the given context.
 */
package com.zalleto.recorder.component;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public static void load(Context context, @DrawableRes int resId, ImageView iv) {
        Glide.with(context).load(resId).into(iv);
    }
}
