/*
 * Serializable record of one coupon code: a number, two integer states, a check time, a remark and
 * two independent boolean flags, each behind an accessor pair.
 */
package com.galberex.yikatong.activitys.Travel.bean;

import java.io.Serializable;

public class TripGoodsCouponCodeData implements Serializable {
    String CODENO; //会员证号
    /**
     * These fields have package access, so code outside this package must go through the
     * accessors.
     */
    int CODESTATE;
    String CHECKTIME; //检票时间
    int STATE;
    String REMARK; //备注
    boolean ISCHECK;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Separate from ISCHECK: setChecked and setISCHECK write different fields, so the two flags
     * can disagree.
     */
    private boolean checked;


    public String getCODENO() {
        return CODENO;
    }

    public void setCODENO(String CODENO) {
        this.CODENO = CODENO;
    }

    public int getCODESTATE() {
        return CODESTATE;
    }

    public void setCODESTATE(int CODESTATE) {
        this.CODESTATE = CODESTATE;
    }

    public String getCHECKTIME() {
        return CHECKTIME;
    }

    public void setCHECKTIME(String CHECKTIME) {
        this.CHECKTIME = CHECKTIME;
    }

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public boolean isISCHECK() {
        return ISCHECK;
    }

    public void setISCHECK(boolean ISCHECK) {
        this.ISCHECK = ISCHECK;
    }
}
