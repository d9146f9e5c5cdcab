/*
 * Serializable carrier of ask, doctor and resident ids and display strings. Every field is a
 * String, so default serialization covers the whole object.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class DoctorEvaluateModel implements Serializable {
    public String askId;
    public String doctorId;
    public String doctorName;
    public String doctorTitle;
    public String doctorHeadUrl;
    public String doctorDepartName;
    public String doctorAreaName;
    public String residentName;
    public String residentId;
}
