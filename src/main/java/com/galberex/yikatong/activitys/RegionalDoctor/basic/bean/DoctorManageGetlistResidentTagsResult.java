/*
 * Response carrying the resident tag list, where each ResidentTagsBean holds a tag id, a name and
 * an isSetting marker, all as text.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.ArrayList;

public class DoctorManageGetlistResidentTagsResult {

    /**
     * err : 操作成功
     * data : [{"isSetting":"0","tagName":"重点人群","tagId":"198d85a1-cab0-4236-9c2d-45d288d6d094"},{"isSetting":"0","tagName":"高血压","tagId":"1b582e67-bd8b-4db5-a566-ad161e96c67b"},{"isSetting":"0","tagName":"其他","tagId":"430c1308-5cd5-4245-9754-dba7af0678cf"},{"isSetting":"0","tagName":"肿瘤","tagId":"4cb38059-a3d1-4f10-861d-0bda0dbba7c4"},{"isSetting":"0","tagName":"贫困户","tagId":"554f06cc-676f-4612-92fc-78ddd5faa093"},{"isSetting":"0","tagName":"糖尿病","tagId":"6e002f24-daf7-4cdc-b9ae-4c00ec0118ab"}]
     */

    public String err;
    public String flag;
    /**
     * Typed as the concrete ArrayList, so assigning any other List implementation here will not
     * compile.
     */
    public ArrayList<ResidentTagsBean> data;
}
