/*
 * Carries a flag and err string pair in public fields with no behaviour.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class TestBean {
    public String flag;
    public String err;
}
