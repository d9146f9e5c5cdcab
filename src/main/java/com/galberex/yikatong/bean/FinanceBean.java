/*
 * Wraps one redirect_uri string, and its getter and setter keep that underscore spelling.
 */
package com.galberex.yikatong.bean;

public class FinanceBean {
	private String redirect_uri;

	public String getRedirect_uri() {
		return redirect_uri;
	}

	public void setRedirect_uri(String redirect_uri) {
		this.redirect_uri = redirect_uri;
	}
	
}
