package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;

/**
 * 描述：病例的图片详情
 */
public class CaselistPicOperateActivity extends ActivitySupport {
}
