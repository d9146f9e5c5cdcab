package com.galberex.yikatong.bean;

import com.galberex.yikatong.activitys.Travel.bean.TravelBean;

import java.util.List;

/**
 * Pairs a list of TravelBean.TicketTypeBean entries with one boolean flag. The list is null and
 * the flag false until their setters run, and setBeanList stores the list reference it is given.
 */
public class TicketMoneyBean {
    private List<TravelBean.TicketTypeBean> beanList;
    private boolean type;

    public List<TravelBean.TicketTypeBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<TravelBean.TicketTypeBean> beanList) {
        this.beanList = beanList;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
