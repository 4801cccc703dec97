/*
 * Rejects any edit that would leave something other than digits with at most one dot and two
 * decimals.
 */
package com.quatalia.xinushop.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只能输入数字和一个小数点，小数点后最多两位
 */
public class EditInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit: 12.3 plus 4 gives 12.34, which is kept,
        // and 12.34 plus 5 gives 12.345, which is dropped by returning an empty string.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
