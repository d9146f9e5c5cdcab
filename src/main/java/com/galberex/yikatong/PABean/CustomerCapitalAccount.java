/*
 * A plain data holder for one customer capital transaction record. It has eight text fields, and
 * each getter and setter reads or replaces its field directly, with no checks and no conversion. A
 * field read before its setter has run returns null.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;

public class CustomerCapitalAccount implements Serializable{

	private String CUSTOMERID;
	private String CUSTOMERNAME;
	private String TRANSACTIONNUMBER;
	/**
	 * The amount is stored as text, so any sum or comparison must parse it first. A null or
	 * unparsable value reaches callers unchanged.
	 */
	private String TRANSACTIONAMOUNT;
	private String TRANSACTIONTYPE;
	/**
	 * The transaction time stays in whatever text form it was set with, and nothing here parses or
	 * validates it.
	 */
	private String TRANSACTIONTIME;
	private String RECIPROCALACCOUNT;
	private String PRODUCTNAME;

	public String getCUSTOMERID()
	{
		return this.CUSTOMERID;
	}

	public void setCUSTOMERID(String value)
	{
		this.CUSTOMERID = value;
	}

	public String getCUSTOMERNAME()
	{
		return this.CUSTOMERNAME;
	}

	public void setCUSTOMERNAME(String value)
	{
		this.CUSTOMERNAME = value;
	}

	public String getTRANSACTIONNUMBER()
	{
		return this.TRANSACTIONNUMBER;
	}

	public void setTRANSACTIONNUMBER(String value)
	{
		this.TRANSACTIONNUMBER = value;
	}

	public String getTRANSACTIONAMOUNT()
	{
		return this.TRANSACTIONAMOUNT;
	}

	public void setTRANSACTIONAMOUNT(String value)
	{
		this.TRANSACTIONAMOUNT = value;
	}

	public String getTRANSACTIONTYPE()
	{
		return this.TRANSACTIONTYPE;
	}

	public void setTRANSACTIONTYPE(String value)
	{
		this.TRANSACTIONTYPE = value;
	}

	public String getTRANSACTIONTIME()
	{
		return this.TRANSACTIONTIME;
	}

	public void setTRANSACTIONTIME(String value)
	{
		this.TRANSACTIONTIME = value;
	}

	public String getRECIPROCALACCOUNT()
	{
		return this.RECIPROCALACCOUNT;
	}

	public void setRECIPROCALACCOUNT(String value)
	{
		this.RECIPROCALACCOUNT = value;
	}

	public String getPRODUCTNAME()
	{
		return this.PRODUCTNAME;
	}

	public void setPRODUCTNAME(String value)
	{
		this.PRODUCTNAME = value;
	}

}
