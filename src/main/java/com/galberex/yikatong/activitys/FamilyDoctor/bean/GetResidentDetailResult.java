/*
 * Wraps a GetResidentDetailBean and a flag string.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class GetResidentDetailResult {

    public GetResidentDetailBean data;
    public String flag;

    @Override
    public String toString() {
        // Quotes flag but not data, so a flag of 1 with null data gives
        // GetResidentDetailResult{data=null, flag='1'}.
        return "GetResidentDetailResult{" +
                "data=" + data +
                ", flag='" + flag + '\'' +
                '}';
    }
}
