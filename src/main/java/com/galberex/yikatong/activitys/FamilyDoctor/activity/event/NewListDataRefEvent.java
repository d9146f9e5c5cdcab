/*
 * An empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.event;

public class NewListDataRefEvent {



}
