/*
 * Carries a hospital name and card id and can be written to a Parcel, so it can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 绑定的就诊卡号；绑定后以 Parcelable 列表交回卡号列表页 */
public class BindingBean implements Parcelable {
    private String hspName;
    private String pid;

    public BindingBean() {
    }

    /**
     * Reads hspName and then pid, the order writeToParcel writes them; reversing only one side
     * would swap the two strings.
     */
    protected BindingBean(Parcel in) {
        hspName = in.readString();
        pid = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single instances and arrays of them from
     * a Parcel.
     */
    public static final Creator<BindingBean> CREATOR = new Creator<BindingBean>() {
        @Override
        public BindingBean createFromParcel(Parcel in) {
            return new BindingBean(in);
        }

        @Override
        public BindingBean[] newArray(int size) {
            return new BindingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hspName);
        dest.writeString(pid);
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
