package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发票bean
 */

public class InvoiceBean    implements Serializable {
    //收据号 收据编号
    public String receiptNumber;
    //收费部门名称
    public String tollName;
    //总金额
    public String totalAmount;
    //开票日期
    public String invoiceDate;
    //个人自付 个人自付金额
    public String grzf;
    //统筹基金支付
    public String ybtczf;
    //其他保障自付 特定病种自负
    public String qtybzf;
    //个人帐户支付 个人账户支付
    public String grzhzf;
    //用于详情主键 门诊号
    public String clinicId;

    //个项目各类别数据
    public List<String> items;

    /**
     * 个项目各科室 数据
     *  classCost
     *  成员变量内部同items
     */
    public List<List<String>> classCost;

}
