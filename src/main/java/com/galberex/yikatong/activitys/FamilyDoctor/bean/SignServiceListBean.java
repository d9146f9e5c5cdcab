/*
 * Holds a status, a reason and a list of SignServiceListTabBean tabs.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class SignServiceListBean {
    public String status;
    public String reason;
    public List<SignServiceListTabBean> list;
}
