/*
 * One self-test measurement: a SelfTestidBean key plus parameter, unit and securityUserBaseinfoId
 * strings, all stored and returned unchanged. The same type fills both phoneSelfTest1 and
 * phoneSelfTest2 in SelfTestDataBean. It does not implement Serializable, so it cannot travel
 * inside a Java-serialized object graph.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.selftest;

public class SelfTestphoneSelfTest1Bean {
        private SelfTestidBean id;
        private String parameter;
        private String securityUserBaseinfoId;
        private String unit;

        public SelfTestidBean getId() {
            return id;
        }

        public void setId(SelfTestidBean id) {
            this.id = id;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public String getSecurityUserBaseinfoId() {
            return securityUserBaseinfoId;
        }

        public void setSecurityUserBaseinfoId(String securityUserBaseinfoId) {
            this.securityUserBaseinfoId = securityUserBaseinfoId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
