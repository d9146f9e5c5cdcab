package com.galberex.yikatong.activitys.FamilyDoctor.event;

/**
 * Holder type for the consultation screen's file downloads.
 */
public class DownloadFileUtils {
}
