/*
 * Empty marker class: instances hold no data, so only their type conveys anything.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class EvaluateSignServiceSuccessEvent {

    public EvaluateSignServiceSuccessEvent() {
    }
}
