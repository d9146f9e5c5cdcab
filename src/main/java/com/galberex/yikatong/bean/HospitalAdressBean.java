/*
 * Groups the hospitals of one region: a region name plus a list of hospital entries. The class is
 * serializable, so it can be passed as a whole.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HospitalAdressBean implements Serializable {

    private String RegionName;
    /**
     * The list is public as well as reachable through accessors. The getter returns this same
     * list, and it is null until set.
     */
    public ArrayList<HospitalInfoBean> HospitalInfos;

    @Override
    public String toString() {
        return "HospitalAdressBean{" +
                "RegionName='" + RegionName + '\'' +
                ", HospitalInfos=" + HospitalInfos +
                '}';
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public ArrayList<HospitalInfoBean> getHospitalInfos() {
        return HospitalInfos;
    }

    public void setHospitalInfos(ArrayList<HospitalInfoBean> hospitalInfos) {
        HospitalInfos = hospitalInfos;
    }
}
