/*
 * Forms the key part of a self-test entry, combining indicatorsType, phoneUserId and recordTime as
 * strings reached through getters and setters. It is nested as the id of
 * SelfTestphoneSelfTest1Bean. recordTime is plain text, so any ordering by time is left to
 * callers.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.selftest;

public class SelfTestidBean {
        private String indicatorsType;
        private String phoneUserId;
        private String recordTime;

        public String getIndicatorsType() {
            return indicatorsType;
        }

        public void setIndicatorsType(String indicatorsType) {
            this.indicatorsType = indicatorsType;
        }

        public String getPhoneUserId() {
            return phoneUserId;
        }

        public void setPhoneUserId(String phoneUserId) {
            this.phoneUserId = phoneUserId;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
