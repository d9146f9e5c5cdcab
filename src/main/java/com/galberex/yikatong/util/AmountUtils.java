/*
 * Converts money amounts between fen and yuan as decimal strings, using BigDecimal so no binary
 * floating-point rounding enters.
 */
package com.galberex.yikatong.util;

import java.math.BigDecimal;

/**
 * 描述：	      金额分、元转换
 */
public class AmountUtils {

    /**
     * 分转元
     */
    public static String changeF2Y(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return "0.00";
        }
        // Example: "1234" gives 12.34 and "5" gives 0.05; text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(amount.trim()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String changeF2Y(long amount) {
        return changeF2Y(String.valueOf(amount));
    }

    /**
     * 元转分
     */
    public static String changeY2F(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return "0";
        }
        // Rounds half up to whole fen: "1.235" yuan gives 124.
        return new BigDecimal(amount.trim()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
