/*
 * Validates an ID card number by delegating entirely to VerifyIdCard.verify.
 */
package com.galberex.yikatong.util;

/**
 * 描述：	      正则校验
 */
public class RegexUtil {

    /**
     * 身份证号是否有效
     */
    public static boolean isRealIDCard(String idCard) {
        return VerifyIdCard.verify(idCard);
    }
}
