/*
 * One document entry with a title in tittle, a creation date and a URL.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class SignDocumentEntryListBean {

    public String tittle;
    public String createDate;
    public String url;
}
