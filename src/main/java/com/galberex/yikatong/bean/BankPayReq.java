/*
 * Bundles the four values of a bill query; they can only be set through the constructor.
 */
package com.galberex.yikatong.bean;

/**
 * 描述：	      光大缴费账单查询请求（字段名即json键）
 */
public class BankPayReq {
    private String BillKey;
    private String CompanyId;
    private String CellPhoneNumber;
    private String Token;

    /**
     * All parameters are Strings, so swapping two of them still compiles.
     */
    public BankPayReq(String billKey, String companyId, String cellPhoneNumber, String token) {
        BillKey = billKey;
        CompanyId = companyId;
        CellPhoneNumber = cellPhoneNumber;
        Token = token;
    }
}
