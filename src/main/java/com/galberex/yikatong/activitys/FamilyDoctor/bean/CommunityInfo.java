/*
 * Describes one community with intro text, name, photo and area id, all strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class CommunityInfo {

    public String communityIntro;
    public String areaName;
    public String photo;
    public String areaId;

}
