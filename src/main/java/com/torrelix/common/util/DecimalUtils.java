package com.torrelix.common.util;

import java.math.BigDecimal;

/**
 * 数字辅助类
 */
public class DecimalUtils {

    /**
     * 格式化数字
     *
     * @param data 数据
     * @return 字符串
     */
    public static String format(BigDecimal data) {
        // A null amount becomes an empty string, so callers can bind the result directly to text.
        if (data != null) {
            return data.toString();
        }
        return "";
    }
}
