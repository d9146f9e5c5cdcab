/*
 * Single-method callback mapping an old string to a new string value.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public interface StringValueOnAppend {

    String getAppendStringValue(String oldStr);
}
