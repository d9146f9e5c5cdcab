/*
 * Declares an empty class with no fields or methods in the shown code.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

public class HealthJournalEvent {
}
