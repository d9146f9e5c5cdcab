/*
 * Two String fields named in upper case, ID and SIGN_DATE, unlike the camel case used elsewhere.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class KeyValueResult {

    public String ID;
    public String SIGN_DATE;

}
