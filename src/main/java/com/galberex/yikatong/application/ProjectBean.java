/*
 * Describes one function entry for the page lists: label, icon resource, Activity class to open,
 * payment-commit URL, business-type code and group name. Class objects are serializable, so the
 * whole entry can be serialized.
 */
package com.galberex.yikatong.application;

import java.io.Serializable;

/**
 * 描述：	      功能入口（名称、图标、目标页面、支付提交地址、业务类型）
 */
public class ProjectBean implements Serializable {
    private String name;
    private int drawableId;
    private Class<?> cls;
    private String payComitUrl;
    private String kindMode;
    private String grouping;

    /**
     * Leaves grouping null; use the six-argument form to set a group.
     */
    public ProjectBean(String name, int drawableId, Class<?> cls, String payComitUrl, String kindMode) {
        this.name = name;
        this.drawableId = drawableId;
        this.cls = cls;
        this.payComitUrl = payComitUrl;
        this.kindMode = kindMode;
    }

    /**
     * Delegates the first five values, then sets grouping.
     */
    public ProjectBean(String name, int drawableId, Class<?> cls, String payComitUrl, String kindMode, String grouping) {
        this(name, drawableId, cls, payComitUrl, kindMode);
        this.grouping = grouping;
    }

    public String getName() {
        return name;
    }

    /**
     * Only name and payComitUrl can change after construction; the other fields are fixed.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public Class<?> getCls() {
        return cls;
    }

    public String getPayComitUrl() {
        return payComitUrl;
    }

    public void setPayComitUrl(String payComitUrl) {
        this.payComitUrl = payComitUrl;
    }

    public String getKindMode() {
        return kindMode;
    }

    public String getGrouping() {
        return grouping;
    }
}
