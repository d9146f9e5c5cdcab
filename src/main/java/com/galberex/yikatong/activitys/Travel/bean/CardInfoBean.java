/*
 * Serializable record of one code entry: its number, two integer states, a check time, a remark
 * and a checked flag, each with an accessor pair and no other logic.
 */
package com.galberex.yikatong.activitys.Travel.bean;

import java.io.Serializable;

public class CardInfoBean implements Serializable {

    /**
     * Reads as false until setISCHECK is called.
     */
    private boolean ISCHECK;
    private String CODENO;
    private int CODESTATE;
    private String CHECKTIME;
    private int STATE;
    private String REMARK;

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


    public boolean ISCHECK() {
        return ISCHECK;
    }

    public void setISCHECK(boolean ISCHECK) {
        this.ISCHECK = ISCHECK;
    }

    /**
     * The text covers five fields but leaves out ISCHECK, so two beans that differ only in that
     * flag print the same.
     */
    @Override
    public String toString() {
        return "CardInfoBean{" +
                "CODENO='" + CODENO + '\'' +
                ", CODESTATE=" + CODESTATE +
                ", CHECKTIME='" + CHECKTIME + '\'' +
                ", STATE=" + STATE +
                ", REMARK='" + REMARK + '\'' +
                '}';
    }
}
