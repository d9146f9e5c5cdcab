/*
 * Carries one AreaListBean in its public item field.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class SignTeamBeanEvent {

    public AreaListBean item;

}
