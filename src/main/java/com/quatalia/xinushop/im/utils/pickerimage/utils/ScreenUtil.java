/*
 * Converts sp values to pixels with the system display's scaled density.
 */
package com.quatalia.xinushop.im.utils.pickerimage.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int sp2px(float spValue) {
        // Adding 0.5 before truncating rounds to nearest: 7 sp at 1.5 gives 10.5 + 0.5, so 11.
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
