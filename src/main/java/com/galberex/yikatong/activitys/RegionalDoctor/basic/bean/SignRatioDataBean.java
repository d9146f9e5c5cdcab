/*
 * The ratios are doubles, so a key missing from the response leaves 0.0 rather than null.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class SignRatioDataBean {
    /**
     * signRatio : 0
     * keyGroupSignRatio : 0
     * provertySignRatio : 1
     */

    public double signRatio;
    public double keyGroupSignRatio;
    public double provertySignRatio;
}
