/*
 * Holds a page of payment records: a total count kept as a string, and a list of RecordBean
 * entries. Each entry has a user name, fare, pay date and status, all strings. The list stays null
 * until setCustomerTravelPayDetailList runs, so code that iterates it must handle null.
 */
package com.galberex.yikatong.bean;

import java.util.List;

public class TicketRenewRecordBean {

    /**
     * Kept as a string and never derived from the list, so it is not tied to the list's size;
     * comparing the two needs parsing first.
     */
    private String TotalRecord;
    private List<RecordBean> CustomerTravelPayDetailList;

    public String getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(String totalRecord) {
        TotalRecord = totalRecord;
    }

    public List<RecordBean> getCustomerTravelPayDetailList() {
        return CustomerTravelPayDetailList;
    }

    public void setCustomerTravelPayDetailList(List<RecordBean> customerTravelPayDetailList) {
        CustomerTravelPayDetailList = customerTravelPayDetailList;
    }

    public static class RecordBean {

        private String UserName;
        private String TicketFare;
        private String PayDate;
        private String Status;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getTicketFare() {
            return TicketFare;
        }

        public void setTicketFare(String TicketFare) {
            this.TicketFare = TicketFare;
        }

        public String getPayDate() {
            return PayDate;
        }

        public void setPayDate(String PayDate) {
            this.PayDate = PayDate;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
