/*
 * Holds one account's profile as plain mutable fields: identity, contact, area, health-record,
 * finance and card details, plus a list of SaleBean entries. Every method only reads or writes one
 * field, with no checks or derived values, so callers fill it through setters and read it back
 * through getters in any order. Several accessor pairs use a property name that differs from the
 * field they touch. Some values also have two similarly spelled fields that are kept apart, so the
 * setter a caller uses decides which getter returns the value. Fields given "" or 0 start
 * non-null; the rest start null.
 */
package com.galberex.yikatong.bean;

import com.galberex.yikatong.baseaction.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseEntity and is Serializable, so every value stored here at runtime must itself be
 * serializable for the object to be written out, including the SalesList list object and its
 * SaleBean entries.
 */
public class User extends BaseEntity implements Serializable {
    private String address;
    private String aesUserInfoJson;
    private String age;
    private String areaId;
    private String areaName;
    private String birthday;
    private String email;
    private String existHealthCard;
    private String healthCard;
    private String hspCode;
    private String hspName;
    private String photo;
    private String photoFlag;
    private String pid;
    private String securityUserBaseinfoId;
    private String userId;
    private String CITYCODE;
    private String FINANCEIDNUMBER;
    private String weburl;
    private String code;
    /**
     * ROLE, JOB and SITE start as empty strings, so their getters return "" rather than null
     * before any setter runs.
     */
    private String ROLE = "";
    private String JOB = "";
    private String SITE = "";
    private String Role;

    private String id;
    private String teamId;
    private String idNo;
    private String name;
    /**
     * getName and setName read and write this capitalised Name field, not the lower-case name on
     * the line above, so the two never share a value.
     */
    private String Name;
    /**
     * phoneNumber is reached through getPhoneNumber and setPhoneNumber, while the capitalised
     * PhoneNumber further down is reached through getCELLPHONENUMBER and setCELLPHONENUMBER;
     * setting one leaves the other unchanged.
     */
    private String phoneNumber;
    private String photoUrl;
    private String mobileTel;
    private String doctorName;
    private String doctorId;

    private String commConfigSexId;
    private String commConfigSexName;//性别
    private String createDate;//注册时间
    private String pmi;
    private String registWay;
    /**
     * Exposed as isREDPACKET() and setREDPACKET(boolean), and false until set.
     */
    private boolean isREDPACKET;

    /**
     * SaleBean is a non-static inner class, so each instance must be created through an existing
     * User (outer.new SaleBean()), and serializing one also serializes the enclosing User it holds
     * a reference to.
     */
    public class SaleBean implements Serializable{
        private String SalesName;//卡类型
        private String BeginTime;
        private String EndTime;
        private String WarnTime;
        private String TxtInfo;
        private String WarnInfo;
        private String FreeDays;

        public String getSalesName() {
            return SalesName;
        }

        public void setSalesName(String salesName) {
            SalesName = salesName;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getWarnTime() {
            return WarnTime;
        }

        public void setWarnTime(String warnTime) {
            WarnTime = warnTime;
        }

        public String getTxtInfo() {
            return TxtInfo;
        }

        public void setTxtInfo(String txtInfo) {
            TxtInfo = txtInfo;
        }

        public String getWarnInfo() {
            return WarnInfo;
        }

        public void setWarnInfo(String warnInfo) {
            WarnInfo = warnInfo;
        }

        public String getFreeDays() {
            return FreeDays;
        }

        public void setFreeDays(String freeDays) {
            FreeDays = freeDays;
        }
    }


    private int JYSTATUS;//就医数据状态

    private int JMJKSTATUS;//居民健康档案数据状态

    /**
     * Like the two status codes above, these are ints and read as 0 until a setter runs.
     */
    private int ZHYLSTATUS;
    private int YCZDSTATUS;

    /**
     * Both finance flags are primitive booleans, so they read as false when never set.
     */
    private boolean FINANCESTATUS;
    private boolean FINANCEREALNAMESTATUS;
    private String RealName;//真实姓名
    private String REALNAMEID;
    private int RealNameStatus;
    private String BusCardNum;

    private String PACustName;
    private String PACustAcctId;
    private String PATotalBalance;
    private String PATotalTranOutAmount;

    private String OnlineNo;

    private String  PhoneNumber= "";
    /**
     * CUSTOMERID and CardStatus start at 0. CardStatus is read and written only through
     * getCERTIFICATIONSTATUS and setCERTIFICATIONSTATUS.
     */
    private int CUSTOMERID=0;
    private int CardStatus = 0;

    private String REFERRERNUMBER = "";
    private int CARDTYPE = 0;
    /**
     * CardNo is the field behind getIDCARDNUMBER and setIDCARDNUMBER, and it starts as "" rather
     * than null.
     */
    private String CardNo = "";
    private String IDCARDPHOTO = "";
    private String IDCARDPHOTOURL = "";
    /**
     * Gender, ProvinceName, CityName and HeadImgUrl are reached under upper-case property names
     * (getGENDER, getPROVINCENAME, getCITYNAME, getPORTRAITURL), and each starts as "".
     */
    private String Gender = "";
    /**
     * NickName starts as the placeholder text 未设置 ("not set") rather than empty. getNICKNAME
     * therefore returns that text until a caller sets something else, and returns null only if
     * null is set.
     */
    private String NickName = "未设置";
    /**
     * BirthDay is reached through getBIRTHDAY and setBIRTHDAY, separately from the lower-case
     * birthday field reached through getBirthday, so the two can hold different values.
     */
    private String BirthDay = "";
    private String ProvinceName = "";
    private String CityName = "";
    private String HeadImgUrl = "";
    private String PORTRAITNAME = "";

    /**
     * Token starts as "" and is read and written only through getTOKEN and setTOKEN.
     */
    private String Token = "";

    private String OnLineFare;

    private boolean MedicalState;
    private String UNBINDCUSTOMERACCOUNT;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getROLE() {
        return ROLE;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }

    public String getJOB() {
        return JOB;
    }

    public void setJOB(String JOB) {
        this.JOB = JOB;
    }

    public String getSITE() {
        return SITE;
    }

    public void setSITE(String SITE) {
        this.SITE = SITE;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * SalesList starts null. getSalesList returns the stored list object itself, so changes made
     * through the returned reference are seen by this User.
     */
    private List<SaleBean> SalesList;

    public List<SaleBean> getSalesList() {
        return SalesList;
    }

    public void setSalesList(List<SaleBean> salesList) {
        SalesList = salesList;
    }

    public String getUNBINDCUSTOMERACCOUNT() {
        return UNBINDCUSTOMERACCOUNT;
    }

    public void setUNBINDCUSTOMERACCOUNT(String UNBINDCUSTOMERACCOUNT) {
        this.UNBINDCUSTOMERACCOUNT = UNBINDCUSTOMERACCOUNT;
    }

    public String getBusCardNum() {
        return BusCardNum;
    }

    public void setBusCardNum(String busCardNum) {
        BusCardNum = busCardNum;
    }

    public String getPACustName() {
        return PACustName;
    }

    public void setPACustName(String PACustName) {
        this.PACustName = PACustName;
    }

    public String getPACustAcctId() {
        return PACustAcctId;
    }

    public void setPACustAcctId(String PACustAcctId) {
        this.PACustAcctId = PACustAcctId;

    }

    public String getPATotalBalance() {
        return PATotalBalance;
    }

    public void setPATotalBalance(String PATotalBalance) {
        this.PATotalBalance = PATotalBalance;
    }

    public String getPATotalTranOutAmount() {
        return PATotalTranOutAmount;
    }

    public void setPATotalTranOutAmount(String PATotalTranOutAmount) {
        this.PATotalTranOutAmount = PATotalTranOutAmount;
    }

    public int getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(int CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }

    public String getOnlineNo() {
        return OnlineNo;
    }

    public void setOnlineNo(String onlineNo) {
        OnlineNo = onlineNo;
    }

    public String getOnLineFare() {
        return OnLineFare;
    }

    public void setOnLineFare(String onLineFare) {
        OnLineFare = onLineFare;
    }

    /**
     * Reads the capitalised PhoneNumber field, which starts as "", not the lower-case phoneNumber
     * returned by getPhoneNumber.
     */
    public String getCELLPHONENUMBER() {
        return PhoneNumber;
    }

    public void setCELLPHONENUMBER(String CELLPHONENUMBER) {
        PhoneNumber = CELLPHONENUMBER;
    }

    /**
     * Returns CardStatus, so the certification status and the field named for card status are the
     * same value.
     */
    public int getCERTIFICATIONSTATUS() {
        return CardStatus;
    }

    public void setCERTIFICATIONSTATUS(int CERTIFICATIONSTATUS) {
        this.CardStatus = CERTIFICATIONSTATUS;
    }

    public String getREFERRERNUMBER() {
        return REFERRERNUMBER;
    }

    public void setREFERRERNUMBER(String REFERRERNUMBER) {
        this.REFERRERNUMBER = REFERRERNUMBER;
    }

    public int getCARDTYPE() {
        return CARDTYPE;
    }

    public void setCARDTYPE(int CARDTYPE) {
        this.CARDTYPE = CARDTYPE;
    }

    /**
     * Returns CardNo, which stays "" until setIDCARDNUMBER runs.
     */
    public String getIDCARDNUMBER() {
        return CardNo;
    }

    public void setIDCARDNUMBER(String IDCARDNUMBER) {
        this.CardNo = IDCARDNUMBER;
    }

    public String getIDCARDPHOTO() {
        return IDCARDPHOTO;
    }

    public void setIDCARDPHOTO(String IDCARDPHOTO) {
        this.IDCARDPHOTO = IDCARDPHOTO;
    }

    public String getIDCARDPHOTOURL() {
        return IDCARDPHOTOURL;
    }

    public void setIDCARDPHOTOURL(String IDCARDPHOTOURL) {
        this.IDCARDPHOTOURL = IDCARDPHOTOURL;
    }

    public String getGENDER() {
        return Gender;
    }

    public void setGENDER(String GENDER) {
        this.Gender = GENDER;
    }

    public String getNICKNAME() {
        return NickName;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NickName = NICKNAME;
    }

    public String getBIRTHDAY() {
        return BirthDay;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BirthDay = BIRTHDAY;
    }

    public String getPROVINCENAME() {
        return ProvinceName;
    }

    public void setPROVINCENAME(String PROVINCENAME) {
        this.ProvinceName = PROVINCENAME;
    }

    public String getCITYNAME() {
        return CityName;
    }

    public void setCITYNAME(String CITYNAME) {
        this.CityName = CITYNAME;
    }

    /**
     * Returns HeadImgUrl; PORTRAITNAME is held separately and has its own accessors.
     */
    public String getPORTRAITURL() {
        return HeadImgUrl;
    }

    public void setPORTRAITURL(String PORTRAITURL) {
        this.HeadImgUrl = PORTRAITURL;
    }

    public String getPORTRAITNAME() {
        return PORTRAITNAME;
    }

    public void setPORTRAITNAME(String PORTRAITNAME) {
        this.PORTRAITNAME = PORTRAITNAME;
    }

    public String getTOKEN() {
        return Token;
    }

    public void setTOKEN(String TOKEN) {
        this.Token = TOKEN;
    }

    public int getRealNameStatus() {
        return RealNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        RealNameStatus = realNameStatus;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    /**
     * Returns REALNAMEID, which is written by setRealNameID further down.
     */
    public String getRealNameID() {
        return REALNAMEID;
    }

    public String getFINANCEIDNUMBER() {
        return FINANCEIDNUMBER;
    }

    public void setFINANCEIDNUMBER(String FINANCEIDNUMBER) {
        this.FINANCEIDNUMBER = FINANCEIDNUMBER;
    }

    public void setRealNameID(String realNameID) {
        REALNAMEID = realNameID;
    }


    public String getCommConfigSexName() {
        return commConfigSexName;
    }

    public void setCommConfigSexName(String commConfigSexName) {
        this.commConfigSexName = commConfigSexName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRegistWay() {
        return registWay;
    }

    public void setRegistWay(String registWay) {
        this.registWay = registWay;
    }

    /**
     * The getter keeps the field's own name, so JavaBeans introspection derives the property name
     * REDPACKET from the isREDPACKET and setREDPACKET pair.
     */
    public boolean isREDPACKET() {
        return isREDPACKET;
    }

    public void setREDPACKET(boolean REDPACKET) {
        isREDPACKET = REDPACKET;
    }

    public boolean isFINANCESTATUS() {
        return FINANCESTATUS;
    }

    public void setFINANCESTATUS(boolean FINANCESTATUS) {
        this.FINANCESTATUS = FINANCESTATUS;
    }

    public boolean isFINANCEREALNAMESTATUS() {
        return FINANCEREALNAMESTATUS;
    }

    public void setFINANCEREALNAMESTATUS(boolean FINANCEREALNAMESTATUS) {
        this.FINANCEREALNAMESTATUS = FINANCEREALNAMESTATUS;
    }

    public boolean isMedicalState() {
        return MedicalState;
    }

    public void setMedicalState(boolean medicalState) {
        MedicalState = medicalState;
    }

    public int getZHYLSTATUS() {
        return ZHYLSTATUS;
    }

    public void setZHYLSTATUS(int ZHYLSTATUS) {
        this.ZHYLSTATUS = ZHYLSTATUS;
    }

    public int getYCZDSTATUS() {
        return YCZDSTATUS;
    }

    public void setYCZDSTATUS(int YCZDSTATUS) {
        this.YCZDSTATUS = YCZDSTATUS;
    }

    public int getJYSTATUS() {
        return JYSTATUS;
    }

    public void setJYSTATUS(int JYSTATUS) {
        this.JYSTATUS = JYSTATUS;
    }

    public int getJMJKSTATUS() {
        return JMJKSTATUS;
    }

    public void setJMJKSTATUS(int JMJKSTATUS) {
        this.JMJKSTATUS = JMJKSTATUS;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAesUserInfoJson() {
        return aesUserInfoJson;
    }

    public void setAesUserInfoJson(String aesUserInfoJson) {
        this.aesUserInfoJson = aesUserInfoJson;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Lower-case birthday is separate from BirthDay, which getBIRTHDAY returns, and it starts null
     * rather than "".
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExistHealthCard() {
        return existHealthCard;
    }

    public void setExistHealthCard(String existHealthCard) {
        this.existHealthCard = existHealthCard;
    }

    public String getHealthCard() {
        return healthCard;
    }

    public void setHealthCard(String healthCard) {
        this.healthCard = healthCard;
    }

    public String getHspCode() {
        return hspCode;
    }

    public void setHspCode(String hspCode) {
        this.hspCode = hspCode;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoFlag() {
        return photoFlag;
    }

    public void setPhotoFlag(String photoFlag) {
        this.photoFlag = photoFlag;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSecurityUserBaseinfoId() {
        return securityUserBaseinfoId;
    }

    public void setSecurityUserBaseinfoId(String securityUserBaseinfoId) {
        this.securityUserBaseinfoId = securityUserBaseinfoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCITYCODE() {
        return CITYCODE;
    }

    public void setCITYCODE(String CITYCODE) {
        this.CITYCODE = CITYCODE;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommConfigSexId() {
        return commConfigSexId;
    }

    public void setCommConfigSexId(String commConfigSexId) {
        this.commConfigSexId = commConfigSexId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    /**
     * Returns the capitalised Name field that setName writes, so the lower-case name field is
     * never read or written by these accessors.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPmi() {
        return pmi;
    }

    public void setPmi(String pmi) {
        this.pmi = pmi;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
