/*
 * Holds one string per channel, AliPay, WeChatPay and WalletPay, and returns each exactly as set.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

/**
 * 充值渠道
 */
public class RechargePayTypeBean implements Serializable {
    /**
     * These are text values rather than booleans, so whoever reads them decides what a value means
     * for a channel; a channel never set reads as null.
     */
    private String AliPay;
    private String WeChatPay;
    private String WalletPay;

    public String getAliPay() {
        return AliPay;
    }

    public void setAliPay(String aliPay) {
        AliPay = aliPay;
    }

    public String getWeChatPay() {
        return WeChatPay;
    }

    public void setWeChatPay(String weChatPay) {
        WeChatPay = weChatPay;
    }

    public String getWalletPay() {
        return WalletPay;
    }

    public void setWalletPay(String walletPay) {
        WalletPay = walletPay;
    }

}
