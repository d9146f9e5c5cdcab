/*
 * Groups one date with two measurement entries, phoneSelfTest1 and phoneSelfTest2, which share the
 * SelfTestphoneSelfTest1Bean type; each of those holds a SelfTestidBean key. Accessors only store
 * and return references, so a getter hands back the same nested object, and a caller's later
 * changes to it show up here.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.selftest;

public class SelfTestDataBean {
        private String date;
        private SelfTestphoneSelfTest1Bean phoneSelfTest1;
        private SelfTestphoneSelfTest1Bean phoneSelfTest2;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public SelfTestphoneSelfTest1Bean getPhoneSelfTest1() {
            return phoneSelfTest1;
        }

        public void setPhoneSelfTest1(SelfTestphoneSelfTest1Bean phoneSelfTest1) {
            this.phoneSelfTest1 = phoneSelfTest1;
        }

        public SelfTestphoneSelfTest1Bean getPhoneSelfTest2() {
            return phoneSelfTest2;
        }

        public void setPhoneSelfTest2(SelfTestphoneSelfTest1Bean phoneSelfTest2) {
            this.phoneSelfTest2 = phoneSelfTest2;
        }
    }
