/*
 * Lets the banner library draw each slide with Glide; path goes to load unchanged, so any model
 * Glide accepts will work.
 */
package com.quatalia.xinushop.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用 Glide 加载：资源 id 或网络地址
 */
public class GlideBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
