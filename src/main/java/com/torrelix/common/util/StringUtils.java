package com.torrelix.common.util;

/**
 * 字符串助手类
 */
public class StringUtils {

    public static boolean isEmpty(String value) {
        // A string of only whitespace counts as empty because of the trim.
        return value == null || value.trim().length() == 0;
    }

}
