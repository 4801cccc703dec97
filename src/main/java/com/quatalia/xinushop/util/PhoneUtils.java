/*
 * Checks a string against a mainland mobile number pattern.
 */
package com.quatalia.xinushop.util;

import java.util.regex.Pattern;

/**
 * 手机号码工具类
 */
public class PhoneUtils {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String number) {
        // null gives false; matches needs the whole string to fit, so spaces or a country prefix
        // fail.
        return number != null && PHONE.matcher(number).matches();
    }
}
