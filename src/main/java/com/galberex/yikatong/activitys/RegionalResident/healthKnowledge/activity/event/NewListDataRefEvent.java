/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.event;

public class NewListDataRefEvent {

}
