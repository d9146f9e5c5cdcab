/*
 * One tab with its item name, a clickflag that starts false, and its child entries.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class SignServiceListTabBean {
    public boolean clickflag;
    public String itemName;

    public List<SignServiceListChildTabBean> commuSignSevicedictXcList;
}
