/*
 * Adds one customer id to LehelperBean, reachable both as a public field and through accessors.
 */
package com.galberex.yikatong.bean;

public class OrangePayCustomerBean extends LehelperBean
{
    public String CUSTOMERID;

    public String getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(String CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }
}
