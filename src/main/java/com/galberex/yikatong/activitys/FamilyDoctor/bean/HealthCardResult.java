/*
 * Pairs a HealthCardBean that may be null with an isExistHealthCard boolean that defaults to
 * false.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class HealthCardResult implements Serializable{

    public HealthCardBean healthCard;
    public boolean isExistHealthCard;

}
