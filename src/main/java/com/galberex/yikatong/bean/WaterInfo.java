/*
 * Holds one account summary: user name, address, total owed, record count and a list of per-period
 * entries. The class is Serializable, and so is the static nested EntityListEntity, so the whole
 * object graph can be written out. Only getOWN_TOTAL does any work, replacing a null or empty
 * total with "0"; every other accessor returns its field as stored.
 */
package com.galberex.yikatong.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class WaterInfo implements Serializable {

    /**
     * USER_NAME :
     * USER_ADDR :
     * OWN_TOTAL : -643
     * RECORD_NUM : 9
     * EntityList : [{"MON":"2019-01","MON_ZDL":"16","MON_MONEY":"0","MON_WYJ":"26.2","MON_ZQF":"0"}]
     */

    private String USER_NAME;
    private String USER_ADDR;
    private String OWN_TOTAL;
    private String RECORD_NUM;

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_ADDR() {
        return USER_ADDR;
    }

    public void setUSER_ADDR(String USER_ADDR) {
        this.USER_ADDR = USER_ADDR;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing total reads as "0", while
     * any other text, such as "-643", is returned unchanged. The stored field is never altered.
     */
    public String getOWN_TOTAL() {
        if (!TextUtils.isEmpty(OWN_TOTAL))
            return OWN_TOTAL;
        else
            return "0";
    }

    /**
     * Stores the raw value, including null or "", because the fallback to "0" happens only when
     * the value is read.
     */
    public void setOWN_TOTAL(String OWN_TOTAL) {
        this.OWN_TOTAL = OWN_TOTAL;
    }

    public String getRECORD_NUM() {
        return RECORD_NUM;
    }

    public void setRECORD_NUM(String RECORD_NUM) {
        this.RECORD_NUM = RECORD_NUM;
    }

    /**
     * EntityList starts null and is returned as the same list object with no empty-list fallback,
     * so callers must check for null before iterating.
     */
    private List<EntityListEntity> EntityList;

    public List<EntityListEntity> getEntityList() {
        return EntityList;
    }

    public void setEntityList(List<EntityListEntity> EntityList) {
        this.EntityList = EntityList;
    }

    /**
     * As a static nested class, an entry can be created and deserialized without a WaterInfo
     * instance. All five values are strings, so amounts such as 26.2 must be parsed before any
     * arithmetic.
     */
    public static class EntityListEntity implements Serializable {
        /**
         * MON : 2019-01
         * MON_ZDL : 16
         * MON_MONEY : 0
         * MON_WYJ : 26.2
         * MON_ZQF : 0
         */

        private String MON;
        private String MON_ZDL;
        private String MON_MONEY;
        private String MON_WYJ;
        private String MON_ZQF;

        public String getMON() {
            return MON;
        }

        public void setMON(String MON) {
            this.MON = MON;
        }

        public String getMON_ZDL() {
            return MON_ZDL;
        }

        public void setMON_ZDL(String MON_ZDL) {
            this.MON_ZDL = MON_ZDL;
        }

        public String getMON_MONEY() {
            return MON_MONEY;
        }

        public void setMON_MONEY(String MON_MONEY) {
            this.MON_MONEY = MON_MONEY;
        }

        public String getMON_WYJ() {
            return MON_WYJ;
        }

        public void setMON_WYJ(String MON_WYJ) {
            this.MON_WYJ = MON_WYJ;
        }

        public String getMON_ZQF() {
            return MON_ZQF;
        }

        public void setMON_ZQF(String MON_ZQF) {
            this.MON_ZQF = MON_ZQF;
        }
    }
}
