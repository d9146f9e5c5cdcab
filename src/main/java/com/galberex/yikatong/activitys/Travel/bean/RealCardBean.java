/*
 * Holds a single public result string, which toString prints inside single quotes.
 */
package com.galberex.yikatong.activitys.Travel.bean;

public class RealCardBean {

    public String result;

    @Override
    public String toString() {
        return "RealCardBean{" +
                "result='" + result + '\'' +
                '}';
    }
}
