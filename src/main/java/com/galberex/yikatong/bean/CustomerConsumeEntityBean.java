/*
 * Describes one consumption transaction: a record ID, serial number, amount, payment type, time,
 * counterpart account, product name and an integer pay mode. Every field is public and also has a
 * getter and setter that pass values through unchanged. The amount and the time are held as
 * strings, so any parsing is left to the code that reads them.
 */
package com.galberex.yikatong.bean;

public class CustomerConsumeEntityBean {

	// 交易记录ID
	public int CUSTOMERID;

	// 交易流水号
	public String TRANSACTIONNUMBER;

	// 交易金额
	public String TRANSACTIONAMOUNT;

	// 支付类型
	public String TRANSACTIONTYPE;

	// 交易时间
	public String TRANSACTIONTIME;

	// 对方账号
	public String RECIPROCALACCOUNT;

	// 商品名称
	public String PRODUCTNAME;
	
	/**
	 * An int like CUSTOMERID, so it reads 0 until it is set.
	 */
	public int PAYMODE;
	
	public int getCUSTOMERID() {
		return CUSTOMERID;
	}

	public void setCUSTOMERID(int cUSTOMERID) {
		CUSTOMERID = cUSTOMERID;
	}

	public String getTRANSACTIONNUMBER() {
		return TRANSACTIONNUMBER;
	}

	public void setTRANSACTIONNUMBER(String tRANSACTIONNUMBER) {
		TRANSACTIONNUMBER = tRANSACTIONNUMBER;
	}

	public String getTRANSACTIONAMOUNT() {
		return TRANSACTIONAMOUNT;
	}

	public void setTRANSACTIONAMOUNT(String tRANSACTIONAMOUNT) {
		TRANSACTIONAMOUNT = tRANSACTIONAMOUNT;
	}

	public String getTRANSACTIONTYPE() {
		return TRANSACTIONTYPE;
	}

	public void setTRANSACTIONTYPE(String tRANSACTIONTYPE) {
		TRANSACTIONTYPE = tRANSACTIONTYPE;
	}

	public String getTRANSACTIONTIME() {
		return TRANSACTIONTIME;
	}

	public void setTRANSACTIONTIME(String tRANSACTIONTIME) {
		TRANSACTIONTIME = tRANSACTIONTIME;
	}

	public String getRECIPROCALACCOUNT() {
		return RECIPROCALACCOUNT;
	}

	public void setRECIPROCALACCOUNT(String rECIPROCALACCOUNT) {
		RECIPROCALACCOUNT = rECIPROCALACCOUNT;
	}

	public String getPRODUCTNAME() {
		return PRODUCTNAME;
	}

	public void setPRODUCTNAME(String pRODUCTNAME) {
		PRODUCTNAME = pRODUCTNAME;
	}

	
	public int getPAYMODE() {
		return PAYMODE;
	}

	public void setPAYMODE(int pAYMODE) {
		PAYMODE = pAYMODE;
	}

	/**
	 * Quotes every value, the int fields CUSTOMERID and PAYMODE included, so a record with ID 12
	 * prints CUSTOMERID='12'; a null string prints as 'null'.
	 */
	@Override
	public String toString() {
		return "CustomerConsumeEntityBean{CUSTOMERID='" + CUSTOMERID
				+ "', TRANSACTIONNUMBER='" + TRANSACTIONNUMBER
				+ "', TRANSACTIONAMOUNT='" + TRANSACTIONAMOUNT
				+ "', TRANSACTIONTYPE='" + TRANSACTIONTYPE
				+ "', TRANSACTIONTIME='" + TRANSACTIONTIME
				+ "', RECIPROCALACCOUNT='" + RECIPROCALACCOUNT
				+ "', PRODUCTNAME='" + PRODUCTNAME + "', PAYMODE='" + PAYMODE
				+ "'}";
	}

	

}
