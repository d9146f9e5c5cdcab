/*
 * Single-field holder for one drugsname value from a response.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class DrugsDanweiBean {

    /**
     * drugsname : g
     */

    public String drugsname;
}
