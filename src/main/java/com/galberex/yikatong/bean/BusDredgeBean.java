/*
 * Parsed result of a quick-open QR code: a result string, a message, a warning flag and a nested
 * BusQr record. BusQr holds every QR field as a string. The outer object only carries values, and
 * callers read BusQr through getBusQr and then its own getters.
 */
package com.galberex.yikatong.bean;

/**
 * 描述：快速开卡二维码解析
 */

public class BusDredgeBean {

    /**
     * Kept as a string rather than a flag, so callers compare its text to decide the outcome.
     */
    private String Result;
    private String Msg;
    /**
     * Stays null when the response has no QR block, so check it before reading its fields.
     */
    private BusQrBean BusQr;
    /**
     * The accessors are isWarning and setWarning, so bean-style tools see a "warning" property,
     * while field-based mapping uses the name IsWarning. It defaults to false when absent.
     */
    private boolean IsWarning;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public BusQrBean getBusQr() {
        return BusQr;
    }

    public void setBusQr(BusQrBean BusQr) {
        this.BusQr = BusQr;
    }

    public boolean isWarning() {
        return IsWarning;
    }

    public void setWarning(boolean Warning) {
        IsWarning = Warning;
    }

    /**
     * Static nested class, so it can be created without an outer instance, which reflection-based
     * deserializers need.
     */
    public static class BusQrBean {

        /**
         * Every QR value, including numeric-looking ones such as MaxConsume, TotalBalance and
         * UserAuthDataLength, is stored as text and is never parsed or checked here.
         */
        private String AccNo;
        private String CICode;
        private String CMCode;
        private String CardNumber;
        private String CardType;
        private String MaxConsume;
        private String BatchNumber;
        /**
         * Key and signature values are kept exactly as received, with no decoding or verification
         * in this class.
         */
        private String PayUserPubKey;
        private String AccountDeadline;
        private String QrcodeEffectiveTime;
        private String CISignature;
        private String UserAuthDataLength;
        /**
         * Times stay as strings, so any comparison with QrcodeEffectiveTime or AccountDeadline
         * needs parsing by the caller.
         */
        private String QrcodeGeneratetime;
        private String UserSignature;
        private String TotalBalance;
        private String CICerNumber;
        private String CIAuthNumber;
        /**
         * These last three fields use lower camel case while the others start with capitals. Keys
         * are case-sensitive, so each spelling has to match the incoming data.
         */
        private String qrCodeType;
        private String codeMode;
        private String qrCodeVersion;

        public String getQrCodeVersion() {
            return qrCodeVersion;
        }

        public void setQrCodeVersion(String qrCodeVersion) {
            this.qrCodeVersion = qrCodeVersion;
        }

        public String getQrCodeType() {
            return qrCodeType;
        }

        public void setQrCodeType(String qrCodeType) {
            this.qrCodeType = qrCodeType;
        }

        public String getCodeMode() {
            return codeMode;
        }

        public void setCodeMode(String codeMode) {
            this.codeMode = codeMode;
        }

        public String getCICerNumber() {
            return CICerNumber;
        }

        public void setCICerNumber(String CICerNumber) {
            this.CICerNumber = CICerNumber;
        }

        public String getCIAuthNumber() {
            return CIAuthNumber;
        }

        public void setCIAuthNumber(String CIAuthNumber) {
            this.CIAuthNumber = CIAuthNumber;
        }

        public String getAccNo() {
            return AccNo;
        }

        public void setAccNo(String AccNo) {
            this.AccNo = AccNo;
        }

        public String getCICode() {
            return CICode;
        }

        public void setCICode(String CICode) {
            this.CICode = CICode;
        }

        public String getCMCode() {
            return CMCode;
        }

        public void setCMCode(String CMCode) {
            this.CMCode = CMCode;
        }

        public String getCardNumber() {
            return CardNumber;
        }

        public void setCardNumber(String CardNumber) {
            this.CardNumber = CardNumber;
        }

        public String getCardType() {
            return CardType;
        }

        public void setCardType(String CardType) {
            this.CardType = CardType;
        }

        public String getMaxConsume() {
            return MaxConsume;
        }

        public void setMaxConsume(String MaxConsume) {
            this.MaxConsume = MaxConsume;
        }

        public String getBatchNumber() {
            return BatchNumber;
        }

        public void setBatchNumber(String BatchNumber) {
            this.BatchNumber = BatchNumber;
        }

        public String getPayUserPubKey() {
            return PayUserPubKey;
        }

        public void setPayUserPubKey(String PayUserPubKey) {
            this.PayUserPubKey = PayUserPubKey;
        }

        public String getAccountDeadline() {
            return AccountDeadline;
        }

        public void setAccountDeadline(String AccountDeadline) {
            this.AccountDeadline = AccountDeadline;
        }

        public String getQrcodeEffectiveTime() {
            return QrcodeEffectiveTime;
        }

        public void setQrcodeEffectiveTime(String QrcodeEffectiveTime) {
            this.QrcodeEffectiveTime = QrcodeEffectiveTime;
        }

        public String getCISignature() {
            return CISignature;
        }

        public void setCISignature(String CISignature) {
            this.CISignature = CISignature;
        }

        public String getUserAuthDataLength() {
            return UserAuthDataLength;
        }

        public void setUserAuthDataLength(String UserAuthDataLength) {
            this.UserAuthDataLength = UserAuthDataLength;
        }

        public String getQrcodeGeneratetime() {
            return QrcodeGeneratetime;
        }

        public void setQrcodeGeneratetime(String QrcodeGeneratetime) {
            this.QrcodeGeneratetime = QrcodeGeneratetime;
        }

        public String getUserSignature() {
            return UserSignature;
        }

        public void setUserSignature(String UserSignature) {
            this.UserSignature = UserSignature;
        }

        public String getTotalBalance() {
            return TotalBalance;
        }

        public void setTotalBalance(String TotalBalance) {
            this.TotalBalance = TotalBalance;
        }
    }
}
