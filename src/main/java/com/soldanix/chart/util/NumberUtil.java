/*
 * Two number helpers: one checks that a string holds only ASCII digits, and the other formats a
 * double to a fixed number of decimals.
 */
package com.soldanix.chart.util;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 数字辅助类
 * */
public class NumberUtil {
    /**
     * 判断字符串是否是数字
     * */
    public static boolean isDigits(String str) {
        // The pattern uses *, so an empty string also counts as digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 按指定小数位数格式化，位数为负时返回空串
     */
    public static String formatDecimal(double number, int precision) {
        String pattern = "";
        if (precision >= 0) {
            for (int i = 0; i < precision; ++i) {
                pattern += "0";
            }
            // Precision 2 builds "0.00", so 3.14159 formats as "3.14"; precision 0 uses the
            // pattern "0".
            DecimalFormat decimalFormat = new DecimalFormat(precision > 0 ? "0." + pattern : "0");
            return decimalFormat.format(number);
        }
        else {
            return "";
        }
    }
}
