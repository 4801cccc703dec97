/*
 * Blurs an image for Glide: it shrinks the image, replaces each pixel with the plain average of
 * the square around it, and returns the result at the shrunk size. radius sets the square's
 * half-width and sampling the shrink factor. Both go into the disk cache key, so images blurred
 * with different settings are cached apart.
 */
package com.quatalia.xinushop.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 高斯模糊（方框模糊近似）：radius 模糊半径，sampling 先缩小的倍数
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division shrinks the image: 1080 wide with sampling 4 gives 270, and max keeps
        // at least one pixel; sampling has to be at least 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                long a = 0, r = 0, g = 0, b = 0;
                int n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    // Rows beyond the edge clamp to the first or last row, so border pixels repeat
                    // rather than drag the average down.
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        // Columns clamp the same way; with radius 2 each pixel averages a 5×5
                        // square, so n is 25.
                        int p = pixels[yy * width + Math.min(width - 1, Math.max(0, x + dx))];
                        // The unsigned shift keeps alpha in 0–255; the other channels are masked.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Each channel average fits in 8 bits, so the shifts put an ARGB pixel back
                // together.
                blurred[y * width + x] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        // The result keeps the shrunk size rather than outWidth and outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(blurred, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("BlurTransformation(radius=" + radius + ",sampling=" + sampling + ")").getBytes(StandardCharsets.UTF_8));
    }
}
