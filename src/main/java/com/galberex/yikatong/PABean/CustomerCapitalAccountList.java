/*
 * Wraps a list of CustomerCapitalAccount records together with a total record count that is held
 * as text.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;
import java.util.List;

public class CustomerCapitalAccountList implements Serializable{

	/**
	 * TotalRecord is a string set on its own and is not derived from the list, so it can differ
	 * from the list size.
	 */
	private String TotalRecord;
	private List<CustomerCapitalAccount> CustomerCapitalAccountEntityList;
	public String getTotalRecord()
	{
		return this.TotalRecord;
	}

	public void setTotalRecord(String value)
	{
		this.TotalRecord = value;
	}

	/**
	 * Returns the stored list reference, not a copy, so changes made by a caller appear in this
	 * object. It is null if the list was never set.
	 */
	public List<CustomerCapitalAccount> getCustomerCapitalAccountEntityList()
	{
		return CustomerCapitalAccountEntityList;
	}

	public void setCustomerCapitalAccountEntityList(List<CustomerCapitalAccount> value)
	{
		this.CustomerCapitalAccountEntityList = value;
	}

}
