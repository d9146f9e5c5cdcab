/*
 * Serializable holder for the card-packet reply, grouping three lists: travel tickets, health
 * cards and bus service products. Each list is a public field with a getter and setter. Any of
 * them may be null, and the fragment reading them swaps a null for an empty list.
 */
package com.galberex.yikatong.activitys.YearTicket.bean;

import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.bean.BusServiceBean;
import com.galberex.yikatong.bean.TicketBean;

import java.io.Serializable;
import java.util.List;

public class CardBean  implements Serializable{
    public List<TicketBean> getCustomerTravels() {
        return CustomerTravels;
    }

    public void setCustomerTravels(List<TicketBean> customerTravels) {
        CustomerTravels = customerTravels;
    }

    public List<HealthCardBean> getHealthCards() {
        return HealthCards;
    }

    public void setHealthCards(List<HealthCardBean> healthCards) {
        HealthCards = healthCards;
    }

    public List<BusServiceBean> getCustomerProducts() {
        return CustomerProducts;
    }

    public void setCustomerProducts(List<BusServiceBean> customerProducts) {
        CustomerProducts = customerProducts;
    }

    /**
     * The fields are public, so code may read them directly or through the accessors above, and
     * both ways see the same list object.
     */
    public List<TicketBean> CustomerTravels;

    public List<HealthCardBean> HealthCards;

    public List<BusServiceBean> CustomerProducts;

}
