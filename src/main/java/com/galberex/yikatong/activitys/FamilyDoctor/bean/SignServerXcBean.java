/*
 * Holds one service item with ids, item name, message and dalei, plus its own
 * SignDocumentEntryListBean list.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class SignServerXcBean {
    public String id;
    public String itemName;
    public String messageid;
    public String message;
    public String mianid;
    public String dalei;
    public List<SignDocumentEntryListBean> documentEntryList;

}
