/*
 * Serializable pair of a tag id and a tag name.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class TagInfoBean implements Serializable {

    public String tagId;
    public String tagName;
}
