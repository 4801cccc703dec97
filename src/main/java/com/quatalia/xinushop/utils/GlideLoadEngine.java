/*
 * Lets the Matisse picker load images through Glide.
 */
package com.quatalia.xinushop.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 图片选择器用 Glide 加载图片
 */
public class GlideLoadEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // override makes Glide decode at resizeX by resizeY instead of at the view's size.
        Glide.with(context).load(uri).override(resizeX, resizeY).into(imageView);
    }
}
