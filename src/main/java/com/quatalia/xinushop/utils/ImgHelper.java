/*
 * Decodes a resource into a Bitmap.
 */
package com.quatalia.xinushop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片资源工具
 */
public class ImgHelper {

    public static Bitmap getBitmapFormResources(Context context, int resId) {
        // Returns null for a resource that BitmapFactory cannot decode, such as a vector drawable.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
