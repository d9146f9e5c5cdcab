/*
 * Wraps the result map of a payment call into three string fields.
 */
package com.galberex.yikatong.bean;

import java.util.Map;

/**
 * 描述：	      支付宝支付结果（resultStatus为9000表示成功）
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // For example, status 9000 with memo m and result r prints
        // resultStatus={9000};memo={m};result={r}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
