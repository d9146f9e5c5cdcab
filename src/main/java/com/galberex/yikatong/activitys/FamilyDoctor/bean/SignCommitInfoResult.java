/*
 * Wraps a list of SignCommitInfoBean with a flag and error text.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class SignCommitInfoResult {

    public List<SignCommitInfoBean> data;
    public String flag;
    public String err;
}
