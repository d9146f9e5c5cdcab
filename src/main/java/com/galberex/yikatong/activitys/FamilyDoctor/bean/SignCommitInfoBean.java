/*
 * Holds one showInfo string. SignCommitInfoResult carries a list of these.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class SignCommitInfoBean {
    public String showInfo;
}
