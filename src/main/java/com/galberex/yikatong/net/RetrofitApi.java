/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. A Retrofit instance generates
 * the implementation and resolves each relative path against its configured base URL. Each method
 * returns a retrofit2 Call that does nothing until the caller runs execute or enqueue, and one
 * Call runs only once, so a retry needs clone. Requests take one of three shapes: form-encoded
 * @Field pairs, @Query parameters on GET, or a bean passed through @Body and serialized by the
 * converter set on the Retrofit instance. Replies are converted into BaseEntity or BaseEntityNew
 * wrappers, a few bare beans, or a raw ResponseBody. The interface keeps no state, so phone
 * numbers, tokens and city codes are passed in on each call that sends them.
 */
package com.galberex.yikatong.net;

import com.galberex.yikatong.PABean.CustomerCapitalAccountList;
import com.galberex.yikatong.PABean.PA6010Bean;
import com.galberex.yikatong.PABean.PA6082Bean;
import com.galberex.yikatong.PABean.PA6085Bean;
import com.galberex.yikatong.PABean.PA6098Bean;
import com.galberex.yikatong.PABean.PAAccountBean;
import com.galberex.yikatong.PABean.PAResultBean;
import com.galberex.yikatong.PABean.chengE.ChengEOpenStatus;
import com.galberex.yikatong.PABean.chengE.ChengEStatus;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.HealthCardBean;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.MedicalInstitutionBean;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.StaticQrBean;
import com.galberex.yikatong.activitys.Traffic.Model.AddressModel;
import com.galberex.yikatong.activitys.Traffic.Model.CollectionAddressBean;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayEntranceBean;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayStationBean;
import com.galberex.yikatong.activitys.Traffic.Model.WeatherBean;
import com.galberex.yikatong.activitys.Travel.bean.CardActiveBean;
import com.galberex.yikatong.activitys.Travel.bean.CardInfoBean;
import com.galberex.yikatong.activitys.Travel.bean.RealCardBean;
import com.galberex.yikatong.activitys.Travel.bean.RecordBean;
import com.galberex.yikatong.activitys.Travel.bean.TravelBean;
import com.galberex.yikatong.activitys.Travel.bean.TripOrderDetailModelData;
import com.galberex.yikatong.activitys.YearTicket.bean.CardBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseEntityNew;
import com.galberex.yikatong.bean.AdvertiseBean;
import com.galberex.yikatong.bean.AliPayBean;
import com.galberex.yikatong.bean.AliPrePayBean;
import com.galberex.yikatong.bean.BankPayInfo;
import com.galberex.yikatong.bean.BankPayReq;
import com.galberex.yikatong.bean.BillBean;
import com.galberex.yikatong.bean.BindingTravelBean;
import com.galberex.yikatong.bean.BusDredgeBean;
import com.galberex.yikatong.bean.CheckVersionBean;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.bean.CityTicketInfoBean;
import com.galberex.yikatong.bean.Company;
import com.galberex.yikatong.bean.CouponCodeBean;
import com.galberex.yikatong.bean.CustomerConsumptionBean;
import com.galberex.yikatong.bean.CustomerTravelinfoBean;
import com.galberex.yikatong.bean.CustomerWalletBillBean;
import com.galberex.yikatong.bean.CustomerWalletBillListBean;
import com.galberex.yikatong.bean.DoctorCheckBean;
import com.galberex.yikatong.bean.DoctorInfo;
import com.galberex.yikatong.bean.FreeCodeAbleBean;
import com.galberex.yikatong.bean.FrogetPasswordBean;
import com.galberex.yikatong.bean.GuangdaAlipayBean;
import com.galberex.yikatong.bean.GuangdaWechatBean;
import com.galberex.yikatong.bean.HospitalAdressBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.IsBuyPayTravelBean;
import com.galberex.yikatong.bean.LoginBean;
import com.galberex.yikatong.bean.MedicalBean;
import com.galberex.yikatong.bean.MessageBean;
import com.galberex.yikatong.bean.MessageStatusBean;
import com.galberex.yikatong.bean.MoneyBagDetail;
import com.galberex.yikatong.bean.MoneyBagEntity;
import com.galberex.yikatong.bean.NewsBean;
import com.galberex.yikatong.bean.NoticeBean;
import com.galberex.yikatong.bean.OrangePayCustomerBean;
import com.galberex.yikatong.bean.OrderAllBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.OrderTravelBean;
import com.galberex.yikatong.bean.PAChangePhoneBean;
import com.galberex.yikatong.bean.PAChengEBean;
import com.galberex.yikatong.bean.PAPhoneCodeBean;
import com.galberex.yikatong.bean.PayRecordBean;
import com.galberex.yikatong.bean.PayReq;
import com.galberex.yikatong.bean.PayRequestBean;
import com.galberex.yikatong.bean.PhoneInfoBean;
import com.galberex.yikatong.bean.PhotoUpEndity;
import com.galberex.yikatong.bean.RechargePayTypeBean;
import com.galberex.yikatong.bean.RegisterBean;
import com.galberex.yikatong.bean.RenewBean;
import com.galberex.yikatong.bean.SMSCodeBean;
import com.galberex.yikatong.bean.SMSLoginBean;
import com.galberex.yikatong.bean.SMSValidCodeBean;
import com.galberex.yikatong.bean.TicketAlipayRequestBean;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.TicketOrderDetailBean;
import com.galberex.yikatong.bean.TicketRenewRecordBean;
import com.galberex.yikatong.bean.TicketRequestBean;
import com.galberex.yikatong.bean.TicketWechatRequestBean;
import com.galberex.yikatong.bean.TravelFreeCardBean;
import com.galberex.yikatong.bean.TravelRequestBean;
import com.galberex.yikatong.bean.TravelResultBean;
import com.galberex.yikatong.bean.TravelStatusBean;
import com.galberex.yikatong.bean.TrueNameCardEndity;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.ValidateBusServiceBean;
import com.galberex.yikatong.bean.WXPayBean;
import com.galberex.yikatong.bean.WaterInfo;
import com.galberex.yikatong.bean.WeChatPayBean;
import com.galberex.yikatong.bean.YlzdBean;
import com.galberex.yikatong.bean.ZflbBean;
import com.galberex.yikatong.busbean.BusRecordBean;
import com.galberex.yikatong.busbean.CustomerProductListInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Function:网络请求的描述接口
 */
public interface RetrofitApi {


    /**
     * 开立子账户
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAKaiLiZiZhangHu")
    Call<PAResultBean> PAKaiLiZiZhangHu(
            @Field("ThirdCustId") String thirdCustId,
            @Field("NickName") String nickName,
            @Field("MobilePhone") String mobilePhone,
            @Field("Token") String token
    );

    /**
     * 查询子账户余额
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAChaXunZiZhangHuYuE")
    Call<PA6010Bean> PAChaXunZiZhangHuYuE(
            @Field("CustAcctId") String CustAcctId,
            @Field("SelectFlag") String SelectFlag,
            @Field("PageNum") String PageNum,
            @Field("Token") String Token
    );

    /**
     * 查询交易明细
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAChaXunJiaoYiMingXi")
    Call<BaseEntity> PAChaXunJiaoYiMingXi(
            @Field("FuncFlag") String FuncFlag,
            @Field("CustAcctId") String CustAcctId,
            @Field("SelectFlag") String SelectFlag,
            @Field("BeginDate") String BeginDate,
            @Field("EndDate") String EndDate,
            @Field("PageNum") String PageNum,
            @Field("Token") String Token
    );

    /**
     * 会员间免密交易
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAHuiYuanJianMianMiJiaoYi")
    Call<PAResultBean> PAHuiYuanJianMianMiJiaoYi(
            @Field("FuncFlag") String FuncFlag,
            @Field("OutCustAcctId") String OutCustAcctId,
            @Field("OutThirdCustId") String OutThirdCustId,
            @Field("OutCustName") String OutCustName,
            @Field("InCustAcctId") String InCustAcctId,
            @Field("InThirdCustId") String InThirdCustId,
            @Field("InCustName") String InCustName,
            @Field("TranAmount") String TranAmount,
            @Field("TranFee") String TranFee,
            @Field("TranType") String TranType,
            @Field("CcyCode") String CcyCode,
            @Field("ThirdHtId") String ThirdHtId,
            @Field("ThirdHtMsg") String ThirdHtMsg,
            @Field("Note") String Note,
            @Field("Token") String Token
    );

    /**
     * 提现支付短信
     */
    @FormUrlEncoded
    @POST("PinganBankService/PATiXianZhiFuDuanXin")
    Call<PA6082Bean> PATiXianZhiFuDuanXin(
            @Field("ThirdCustId") String ThirdCustId,
            @Field("CustAcctId") String CustAcctId,
            @Field("TranType") String TranType,
            @Field("TranAmount") String TranAmount,
            @Field("Token") String Token
    );

    /**
     * 取现至绑定银行卡
     */
    @FormUrlEncoded
    @POST("PinganBankService/PATiXian")
    Call<PA6085Bean> PATiXian(
            @Field("CustAcctId") String CustAcctId,
            @Field("ThirdCustId") String ThirdCustId,
            @Field("CustName") String CustName,
            @Field("OutAcctId") String OutAcctId,
            @Field("OutAcctIdName") String OutAcctIdName,
            @Field("CcyCode") String CcyCode,
            @Field("TranAmount") String TranAmount,
            @Field("SerialNo") String SerialNo,
            @Field("MessageCode") String MessageCode,
            @Field("Token") String Token
    );

    /**
     * 资金冻结
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAZiJinDongJie")
    Call<PAResultBean> PAZiJinDongJie(
            @Field("FuncFlag") String FuncFlag,
            @Field("CustAcctId") String CustAcctId,
            @Field("ThirdCustId") String ThirdCustId,
            @Field("TranAmount") String TranAmount,
            @Field("HandFee") String HandFee,
            @Field("CcyCode") String CcyCode,
            @Field("ThirdHtId") String ThirdHtId,
            @Field("ThirdHtMsg") String ThirdHtMsg,
            @Field("Token") String Token
    );

    /**
     * 账户解绑
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAZhangHuJieBang")
    Call<PAResultBean> PAZhangHuJieBang(
            @Field("FuncFlag") String FuncFlag,
            @Field("ThirdCustId") String ThirdCustId,
            @Field("CustAcctId") String CustAcctId,
            @Field("AcctId") String AcctId,
            @Field("Token") String Token
    );

    /**
     * 在途充值
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAZaiTuChongZhi")
    Call<PA6085Bean> PAZaiTuChongZhi(
            @Field("CustAcctId") String CustAcctId,
            @Field("ThirdCustId") String ThirdCustId,
            @Field("CcyCode") String CcyCode,
            @Field("TranAmount") String TranAmount,
            @Field("Note") String Note,
            @Field("Reserve") String Reserve,
            @Field("Token") String Token
    );

    /**
     * 用户免密
     */
    @FormUrlEncoded
    @POST("PinganBankService/UserMianMiPayment")
    Call<PAResultBean> UserMianMiPayment(
            @Field("FuncFlag") String FuncFlag,
            @Field("OutCustAcctId") String OutCustAcctId,
            @Field("OutThirdCustId") String OutThirdCustId,
            @Field("OutCustName") String OutCustName,
            @Field("InCustAcctType") String InCustAcctType,
            @Field("InCustAcctId") String InCustAcctId,
            @Field("InThirdCustId") String InThirdCustId,
            @Field("InCustName") String InCustName,
            @Field("TranAmount") String TranAmount,
            @Field("TranFee") String TranFee,
            @Field("TranType") String TranType,
            @Field("CcyCode") String CcyCode,
            @Field("ThirdHtId") String ThirdHtId,
            @Field("ThirdHtMsg") String ThirdHtMsg,
            @Field("Note") String Note,
            @Field("Token") String Token
    );

    /**
     * 查询橙E门户
     */
    @POST("PinganBankService/PAChaXunChengEMenHu")
    Call<ChengEStatus> PAChaXunChengEMenHu(
            @Body PAChengEBean paChengEBean
    );

    /**
     * 小额鉴权
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAXiaoEJianQuan")
    Call<BaseEntity> PAXiaoEJianQuan(
            @Field("ThirdCustId") String ThirdCustId,
            @Field("CustName") String CustName,
            @Field("IdType") String IdType,
            @Field("IdCode") String IdCode,
            @Field("AcctId") String AcctId,
            @Field("BankType") String BankType,
            @Field("BankName") String BankName,
            @Field("BankCode") String BankCode,
            @Field("SBankCode") String SBankCode,
            @Field("Token") String Token,
            @Field("MobilePhone") String MobilePhone
    );

    /**
     * 小额鉴权验证
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAXiaoEJianQuanYanZheng")
    Call<BaseEntity> PAXiaoEJianQuanYanZheng(
            @Field("ThirdCustId") String ThirdCustId,
            @Field("AcctId") String AcctId,
            @Field("TranAmount") String TranAmount,
            @Field("Token") String Token
    );

    /**
     * 绑定信息查询
     */
    @FormUrlEncoded
    @POST("PinganBankService/PABangDingXinXiChaXun")
    Call<PA6098Bean> GetCustomerAccountInfo(
            @Field("SelectFlag") String SelectFlag,
            @Field("CustAcctId") String CustAcctId,
            @Field("PageNum") String PageNum,
            @Field("Token") String token
    );


    /**
     * 查询清分提现明细
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAChaXunQingFenTiXianMingXi")
    Call<BaseEntity> PAChaXunQingFenTiXianMingXi(
            @Field("FuncFlag") String FuncFlag,
            @Field("CustAcctId") String CustAcctId,
            @Field("SelectFlag") String SelectFlag,
            @Field("BeginDate") String BeginDate,
            @Field("EndDate") String EndDate,
            @Field("PageNum") String PageNum,
            @Field("Token") String Token
    );

    /**
     * 银联鉴权
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAYinLianJianQuan")
    Call<BaseEntity> PAYinLianJianQuan(
            @Field("ThirdCustId") String ThirdCustId,
            @Field("CustName") String CustName,
            @Field("IdType") String IdType,
            @Field("IdCode") String IdCode,
            @Field("AcctId") String AcctId,
            @Field("BankType") String BankType,
            @Field("BankName") String BankName,
            @Field("BankCode") String BankCode,
            @Field("SBankCode") String SBankCode,
            @Field("Token") String Token,
            @Field("MobilePhone") String MobilePhone
    );

    /**
     * Posts ThirdCustId, AcctId, MessageCode and Token as form fields. ThirdCustId, AcctId and
     * Token use the same wire keys as PAYinLianJianQuan above, so a caller that pairs the two
     * requests passes the same values to both. The reply is an untyped BaseEntity, so the caller
     * reads any payload itself. Retrofit leaves a form field out of the body when its argument is
     * null, rather than sending it as an empty value.
     */
    @FormUrlEncoded
    @POST("PinganBankService/PAYinLianJianQuanDuanXin")
    Call<BaseEntity> PAYinLianJianQuanDuanXin(
            @Field("ThirdCustId") String ThirdCustId,
            @Field("AcctId") String AcctId,
            @Field("MessageCode") String MessageCode,
            @Field("Token") String Token
    );

    /**
     * 修改绑定手机号
     */
    @POST("PinganBankService/PAXiuGaiShouJi")
    Call<PA6082Bean> PAXiuGaiShouJi(
            @Body PAChangePhoneBean paChangePhoneBean
    );

    /**
     * 修改绑定手机验证
     */
    @POST("PinganBankService/PAXiuGaiShouJiYanZheng")
    Call<PAResultBean> PAXiuGaiShouJiYanZheng(
            @Body PAPhoneCodeBean paPhoneCodeBean
    );


    /**
     * 获取城市活动列表介绍
     */
    @GET("PubContentService/GetTravelIntroList")
    Call<BaseEntity<List<CityTicketInfoBean>>> GetTravelIntroList(@Query("cityCode") String cityCode);

    /**
     * 获取城市活动列表介绍条目,带分页
     **/
    @GET("PubContentService/GetTravelIntroListNew")
    Call<BaseEntity<List<CityTicketInfoBean>>> GetYearCardIntroList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取城市活动列表介绍条目
     **/
    @GET("PubContentService/GetTravelIntro")
    Call<BaseEntity<CityTicketInfoBean>> GetTravelListitem(@Query("Id") int Id);

    /**
     * 获取城市活动列表
     */
    @GET("PubContentService/GetTravelActivity")
    Call<BaseEntity<List<CardActiveBean>>> GetYearCardActiveList();

    /**
     * 获取活动内容
     */
    @GET("PubContentService/GetTravelActivitySingle")
    Call<BaseEntity<CityTicketInfoBean>> GetYearCardActiveInfoList(@Query("ID") int ID);

    /**
     * 获取帮助中心内容列表
     */
    @GET("PubContentService/GetHelpCenter")
    Call<BaseEntity<List<InfoBean>>> GETInfo(@Query("scope") int scope, @Query("code") String code);


    /**
     * 获取医学诊断列表
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/GetMedicalDiagnosisList")
    Call<BaseEntity<MedicalBean>> GetMedical(@Field("Role") String Role, @Field("IDCardNumber") String IDCardNumber
            , @Field("CellPhoneNumber") String CellPhoneNumber, @Field("cityCode") String cityCode);

    /**
     * 关于我们
     */
    @GET("PubContentService/GetAboutUSHelpCenter")
    Call<BaseEntity> GetAboutUSHelpCenter(@Query("scope") String scope, @Query("code") String code, @Query("cityCode") String cityCode);

    /**
     * 关于我们
     */
    @GET("Announce/GetAboutUSHelpCenter")
    Call<BaseEntity<List<NoticeBean>>> getNoticeList(@Query("scope") String scope, @Query("code") String code);

    /**
     * 查询缴费历史列表
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/querPaymentHistoryList")
    Call<BaseEntity<List<ZflbBean>>> GETPayInfo(@Field("userid") String userId, @Field("pagenum") String pageNum,
                                                @Field("pagerows") String pageSize, @Field("cityCode") String cityCode);

    /**
     * 医学诊断站查询列表
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/querYrisStudyList")
    Call<BaseEntity<List<YlzdBean.rows>>> GETMedicalInfo(@Field("userid") String userId, @Field("pagenum") String pagenum,
                                                         @Field("pagerows") String pagerows, @Field("cityCode") String cityCode);


    /**
     * 注册医生
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/RegisterDoctor")
    Call<BaseEntity> register(@Field("doctorName") String doctorName, @Field("idNumber") String idNumber
            , @Field("phoneNumber") String phoneNumber
            , @Field("doctorSex") String doctorSex, @Field("Role") String Role
            , @Field("Duty") String Duty, @Field("Career") String career
            , @Field("avatarPath") String avatarPath, @Field("doctorZGZ") String avatarZGZ, @Field("doctorZCZ") String avatarZCZ, @Field("cityCode") String cityCode);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/WeChatPrePay")
    Call<BaseEntity<WXPayBean>> WeChatPrePayDoctor(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("IDCardNumber") String idCardNumber, @Field("TradeNo") String tradeNo, @Field("PayFare") String payFare, @Field("TradeType") String tradeType);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/AliPaySign")
    Call<BaseEntity<AliPayBean>> AliPrePayDoctor(@Field("Subject") String Subject, @Field("TradeNo") String TradeNo,
                                                 @Field("CellPhoneNumber") String CellPhoneNumber, @Field("IDCardNumber") String IDCardNumber,
                                                 @Field("PayFare") String PayFare, @Field("Body") String Body, @Field("Source") String Source);

    /**
     * 判断是否有权限
     */
    @FormUrlEncoded
    @POST("Service/ExistCustomerRoleByPhoneNumer")
    Call<BaseEntity<DoctorCheckBean>> judgeDoctor(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token);

    /**
     * 接口判断是否申请过
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/GetIsexistDoctor")
    Call<BaseEntity<User>> askDoctor(@Field("Role") String role, @Field("phoneNumber") String cellPhoneNumer, @Field("cityCode") String cityCode);


    /**
     * 获取医生信息
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/GetDoctorInfo")
    Call<BaseEntity<DoctorInfo>> doctorInfo(@Field("CellPhoneNumber") String cellPhoneNumer, @Field("cityCode") String cityCode);

    /**
     * 根据城市名称获取天气信息
     */
    @FormUrlEncoded
    @POST("WeatherService/GetWeatherInfo")
    Call<BaseEntity<WeatherBean>> GetWeatherInfo(@Field("cityName") String cityName);

    /**
     * 查询卡包列表
     */
    @FormUrlEncoded
    @POST("TravelService/GetCardPacketList")
    Call<BaseEntity<CardBean>> GetCardPacketList(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("IDCardNumber") String IDCardNumber, @Field("cityCode") String cityCode, @Field("BusCityName") String BusCityName);

    /**
     * 提交支付结果
     */
    @FormUrlEncoded
    @POST
    Call<BaseEntity> PayCommit(@Url String url, @Field("CellPhoneNumber") String CellPhoneNumber, @Field("CUSTOMERID") int CUSTOMERID, @Field("Token") String Token, @Field("TradeNo") String TradeNo,
                               @Field("PayMode") String PayMode, @Field("OpType") String OpType);

    /**
     * 获取广告数据
     */
    @GET("PubContentService/GetAdvertisements")
    Call<BaseEntity<List<AdvertiseBean>>> GetAdvertisements(@Query("request.scope") String scope, @Query("request.type") String type);

    /**
     * 查询卡列表
     */
    @GET("Trip/GetTravelList")
    Call<BaseEntity<List<TicketBean>>> GetBuyCard(@Query("CellPhoneNumber") String CellPhoneNumber, @Query("IDCardNumber") String IDCardNumber);

    /**
     * 查询过期卡包列表
     */
    @FormUrlEncoded
    @POST("TravelService/GetOverTimeCardPacketList")
    Call<BaseEntity<List<TicketBean>>> GetOverTimeCard(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("IDCardNumber") String IDCardNumber, @Field("CityCode") String CityCode);

    /**
     * 保存用户邮箱/采集用户信息
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SubmitUserCollectionInfo")
    Call<BaseEntity> SubmitUserCollectionInfo(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Email") String EMail, @Field("deviceType") String deviceType, @Field("Token") String Token, @Field("cityCode") String cityCode);

    /**
     * 新登录接口
     * CellPhoneNumber  手机号
     * Password 密码
     * CustomerType 用户类型
     * WebchatOpenID 微信openid
     */
    @FormUrlEncoded
    @POST("Service/LoginWithRelateCustomer")
    Call<BaseEntity<User>> LoginWithRelateCustomer(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                   @Field("Password") String Password,
                                                   @Field("CustomerType") String CustomerType,
                                                   @Field("WebchatOpenID") String WebchatOpenID);

    /**
     * 绑定信息
     * CellPhoneNumber
     * Password
     * CustomerType
     * BindOtherCustomerID
     * WebchatOpenID
     */
    @FormUrlEncoded
    @POST("Service/RelateCustomerAccount")
    Call<BaseEntity<User>> RelateCustomerAccount(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Password") String Password,
                                                 @Field("CustomerType") String CustomerType, @Field("BindOtherCustomerID") int BindOtherCustomerID, @Field("WebchatOpenID") String WebchatOpenID);

    /**
     * 生成公交二维码
     * CellPhoneNumber 手机号
     * CertNo 身份证号
     * Token 令牌
     */
    @FormUrlEncoded
    @POST("BusServiceNew/GenerateQRCode")
    Call<BaseEntity<BusDredgeBean>> GenerateBusQRCode(
            @Field("CellPhoneNumber") String CellPhoneNumber,
            @Field("CertNo") String CertNo,
            @Field("Token") String Token,
            @Field("UserPK") String UserPK,
            @Field("TotalBalance") String TotalBalance
    );
    /**
     * Sends the same five form fields as GenerateBusQRCode, but to the BusService path instead of
     * BusServiceNew. It declares a raw BaseEntity reply, so no BusDredgeBean is produced and the
     * caller must pull the payload out itself. TotalBalance is a String, so the caller formats any
     * amount before the call; nothing here checks the format.
     */
    @FormUrlEncoded
    @POST("BusService/GenerateQRCode")
    Call<BaseEntity> GenerateQRCode(
                            @Field("CellPhoneNumber") String CellPhoneNumber,
                            @Field("CertNo") String CertNo,
                            @Field("Token") String Token,
                            @Field("UserPK") String UserPK,
                            @Field("TotalBalance") String TotalBalance
    );

    /**
     * 查询用户消费记录
     */
    @POST("CustomerProductService/GetCustomerConsumptionListInfo")
    Call<BaseEntity<List<BusRecordBean>>> GetCustomerConsumptionListInfo(
            @Body CustomerConsumptionBean customerConsumptionBean
    );

    /**
     * 查询是否开通服务
     * CellPhoneNumber 手机号
     * CertNo 身份证号
     * Token 令牌
     */
    @FormUrlEncoded
    @POST("BusServiceNew/GetCustomerProductListInfo")
    Call<BaseEntity<List<CustomerProductListInfo>>> getBusServiceStatus(
            @Field("CellPhoneNumber") String CellPhoneNumber,
            @Field("Token") String Token,
            @Field("CertNo") String CertNo,
            @Field("ProductName") String productName
    );

    /**
     * 智慧交通地铁入口接口
     */
    @FormUrlEncoded
    @POST("BusService/GetTrafficInfomation")
    Call<BaseEntity<Map<String,List<SubwayStationBean>>>> GetTrafficInfomation(@Field("Pram") String Pram, @Field("Type") String Type);
    /**
     * Posts to the same GetTrafficInfomation path with the same Pram and Type fields as the method
     * above. Here the converter is asked for a list of SubwayEntranceBean instead of a map of
     * station lists. The two methods differ only in the declared reply type, so the caller picks
     * the one whose shape matches what the server returns for the chosen Type. A mismatch raises a
     * conversion error when the Call is run instead of producing a typed result.
     */
    @FormUrlEncoded
    @POST("BusService/GetTrafficInfomation")
    Call<BaseEntity<List<SubwayEntranceBean>>> GetTrafficInfomation1(@Field("Pram") String Pram, @Field("Type") String Type);

    /**
     * 查询城市是否开通公交服务
     */
    @FormUrlEncoded
    @POST("BusServiceNew/ValidBus_City")
    Call<BaseEntity<ValidateBusServiceBean>> getCityBusService(
            @Field("CirtName") String CirtName
    );

    /**
     * 查询钱包账单列表
     */
    @POST("PinganBankService/GetCustomerWalletBillList")
    Call<BaseEntity> GetCustomerWalletBillList(
            @Body CustomerWalletBillBean customerWalletBillBean
    );

    /**
     * 查询用户在线缴费列表页
     * CustomerId, ID
     * CellPhoneNumber,手机号
     * Token,令牌
     */
    @FormUrlEncoded
    @POST("PinganBankService/GetCustomerBill")
    Call<BaseEntity> getHomePayRecord(
            @Field("CustomerId") String customerId,
            @Field("CellPhoneNumber") String cellPhoneNumber,
            @Field("Token") String token
    );

    /**
     * 获取已购买的卡列表
     */
    @FormUrlEncoded
    @POST("TravelService/TravelList")
    Call<BaseEntity<List<TicketBean>>> GetMyBuyCard(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("Id") int Id);

    /**
     * 查询续费记录
     */
    @FormUrlEncoded
    @POST("TravelService/CustomerTravelPayDetails")
    Call<BaseEntity<TicketRenewRecordBean>> CustomerTravelPayDetails(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("PageSize") int PageSize, @Field("PageNo") int PageNo);

    /**
     * 验证短信验证码
     */
    @POST("service/CustomerVerifySMSValidCode")
    Call<BaseEntity> CustomerVerifySMSValidCode(@Body SMSValidCodeBean smsValidCodeBean);

    /**
     * 查询缴费城市
     */
    @GET("GuangDaService/GetPayCities")
    Call<BaseEntity<List<CityEntity>>> GetPayCities(@Query("scope") String scope, @Query("type") String type);

    /**
     * 查询用于一卡通系统的开通地址列表
     */
    @GET("NYT/GetSaleTravels")
    Call<BaseEntityNew<List<CityEntity>>> Citys();

    /**
     * 查询水费、燃气等缴费相关列表
     */
    @GET("GuangDaService/GetPayCompanies")
    Call<BaseEntity<List<Company>>> GetPayCompanies(@Query("scope") String scope, @Query("cityid") String cityid, @Query("type") String type);

    /**
     * 查询缴费公司所在城市
     */
    @FormUrlEncoded
    @POST("TravelService/CitysForPayCompany")
    Call<BaseEntity<List<CityEntity>>> CitysForPayCompany(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("PayKind") String PayKind);

    /**
     * 查询缴费公司列表
     */
    @FormUrlEncoded
    @POST("TravelService/PayCompanys")
    Call<BaseEntity<List<Company>>> PayCompanys(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("CityCode") String CityCode, @Field("PayKind") String PayKind);

    /**
     * 查询水费、燃气等缴费相关在线交易支付明细
     */
    @FormUrlEncoded
    @POST("TravelService/WaterPayDetail")
    Call<BaseEntity<List<PayRecordBean>>> WaterPayDetail(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("PayKind") String PayKind, @Field("PageSize") int PageSize, @Field("PageNo") int PageNo);

    /**
     * 查询用户缴费列表记录
     */
    @GET("GuangDaService/GetPaymentHistory")
    Call<BaseEntity<List<PayRecordBean>>> GetPaymentHistory(@Query("id") String id, @Query("customerId") String customerId, @Query("cellPhoneNumber") String cellPhoneNumber, @Query("token") String token, @Query("type") int type, @Query("payResult") String payResult, @Query("compPayResult") String compPayResult, @Query("source") int source, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 生成缴费流水号
     */
    @POST("GuangDaService/GeneratePayTransno")
    Call<BaseEntity<OrderBean>> GetPayTransno(@Body PayReq payReq);

    /**
     * 查询医院信息
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHspInfo")
    Call<BaseEntity> GetHspInfo(@Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 查询用户提示信息链接接口
     */
    @GET("IntelligentMedical/GetHtmlUrl")
    Call<BaseEntity> GetHtmlUrl(@Query("cityCode") String cityCode);

    /**
     * 查询当年数据
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetCurrentYear")
    Call<BaseEntity> GetCurrentYear(@Field("secId") String secId, @Field("deviceType") String deviceType, @Field("date") String date, @Field("type") String type, @Field("cityCode") String cityCode);

    /**
     * 查询用户绑定数据接口
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetBindingPids")
    Call<BaseEntity> GetBindingPids(
            @Field("deviceType") String deviceType,
            @Field("securityId") String securityId,
            @Field("cityCode") String cityCode);

    /**
     * 获取用户近三年数据
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetThreeYear")
    Call<BaseEntity> GetThreeYear(@Field("secId") String secId,
                                  @Field("deviceType") String deviceType, @Field("date") String date, @Field("type") String type, @Field("cityCode") String cityCode);

    /**
     * 查询体检报告列表
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/MedicalReportList")
    Call<BaseEntity> medicalReportList(@Field("deviceType") String deviceType, @Field("secId") String secId, @Field("cityCode") String cityCode);

    /**
     * 绑定扩展接口
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/BindingPid")
    Call<BaseEntity> BindingPid(@Field("securityId") String securityId, @Field("authorityId") String authorityId, @Field("pid") String pid
            , @Field("deviceType") String deviceType, @Field("name") String name, @Field("sexId") String sexId
            , @Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * 保存自录就诊记录
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SaveSelfMedicalReocrd")
    Call<BaseEntity> SaveSelfMedicalReocrd(@Field("securityId") String securityId,
                                           @Field("userId") String userId,
                                           @Field("clinicDate") String clinicDate,
                                           @Field("inDate") String inDate,
                                           @Field("outDate") String outDate,
                                           @Field("hospital") String hospital,
                                           @Field("dept") String dept,
                                           @Field("type") String type,
                                           @Field("diagnoseName") String diagnoseName,
                                           @Field("deviceType") String deviceType,
                                           @Field("cityCode") String cityCode);

    /**
     * 获取体检科室
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetPeDept")
    Call<BaseEntity> getPeDeptt(@Field("deviceType") String deviceType, @Field("secId") String secId, @Field("cityCode") String cityCode);

    /**
     * 上传自己的医疗档案
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SaveSelfMedicalDocument")
    Call<BaseEntity> SaveSelfMedicalDocument(@Field("folderId") String folderId,
                                             @Field("deviceType") String deviceType,
                                             @Field("doctypeCode") String doctypeCode,
                                             @Field("doctypeName") String doctypeName,
                                             @Field("photo") String cardImg,
                                             @Field("cityCode") String cityCode);

    /**
     * 查询健康档案列表
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindHealthRecordList")
    Call<BaseEntity> FindHealthRecordList(@Field("deviceType") String deviceType,
                                          @Field("securityUserBaseInfoId") String securityUserBaseInfoId,
                                          @Field("classCode") String classCode,
                                          @Field("clinicDate") String clinicDate,
                                          @Field("hspId") String hspId,
                                          @Field("authorityId") String authorityId,
                                          @Field("cityCode") String cityCode);

    /**
     * 根据身份证号查询用户信息
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetVarifyIdNoForUserInfo")
    Call<BaseEntity> GetVarifyIdNoForUserInfo(@Field("idNo") String idNo, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 续费说明以及规则
     */
    @GET("PubContentService/GetTravelRenewalsContent")
    Call<BaseEntity<RenewBean>> getRenewContent();

    /**
     * 查询支付方式
     */
    @GET("PubContentService/GetPayType")
    Call<BaseEntity<RechargePayTypeBean>> getPayType();

    /**
     * 判断用户是否可以购买或者已经购买卡
     */
    @POST("TravelService/PostIsBuyPayTravel")
    Call<BaseEntity<TravelStatusBean>> getPayStatus(@Body IsBuyPayTravelBean isBuyPayTravelBean);

    /**
     * 开通一卡通
     */
    @FormUrlEncoded
    @POST("NYT/CustomerBuyTravel")
    Call<BaseEntityNew<OrderBean>> BuyTravelRequest(
            @Field("AccountPhoneNumber") String AccountPhoneNumber,
            @Field("Token") String Token,
            @Field("TravelCode") String TravelCode,
            @Field("UserType") int UserType,
            @Field("IdCardNumber") String IdCardNumber,
            @Field("Name") String Name,
            @Field("PhoneNumber") String PhoneNumber,
            @Field("StudentNumber") String StudentNumber,
            @Field("UserSex") int UserSex,
            @Field("PortraitBase64Str") String PortraitBase64Str,
            @Field("ImgMainBase64Str") String ImgMainBase64Str,
            @Field("ImgMinorBase64Str") String ImgMinorBase64Str,
            @Field("ImgStuBase64Str") String ImgStuBase64Str,
            @Field("TravelPrice") String TravelPrice,
            @Field("Issuingorg") String Issuingorg);

    /**
     * 支付宝预支付
     */
    @POST("TravelService/AliPaySign")
    Call<BaseEntity<AliPayBean>> AliPrePay(@Body AliPrePayBean aliPrePayBean);

    /**
     * 微信预支付
     */
    @POST("TravelService/WeChatPrePay")
    Call<BaseEntity<WXPayBean>> WeChatPrePay(@Body WeChatPayBean weChatPayBean);

    /**
     * 保存，已绑定体检人城市（我的）
     */
    @FormUrlEncoded
    @POST("MedicalDiagnosis/ZHYLCityCollection")
    Call<BaseEntity> ZHYLCityCollection(@Field("userId") String userId);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("TripOrder/TripOrder")
    Call<BaseEntity<List<com.galberex.yikatong.activitys.Travel.bean.CardBean>>> getTripOrder(
            @Field("CellPhoneNumber") String CellPhoneNumber,
            @Field("Token") String Token,
            @Field("PAYSTATE") int PAYSTATE,
            @Field("CREATER") int CREATER,
            @Field("ImgType") int ImgType,
            @Field("PageIndex") int PageIndex,
            @Field("PageSize") int PageSize,
            @Field("Desc") boolean Desc
    );

    /**
     * 获取添加验证码
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetAddCode")
    Call<BaseEntity> GetAddCode(@Field("deviceType") String deviceType, @Field("mobelPhone") String mobelPhone, @Field("cityCode") String cityCode);

    /**
     * 查询卡信息
     */
    @POST("TravelService/CustomerTravelinfo")
    Call<BaseEntity<TicketBean>> CustomerTravelSearch(@Body CustomerTravelinfoBean customerTravelinfoBean);

    /**
     * 查询收藏地址列表
     */
    @FormUrlEncoded
    @POST("AddressCollection/GetAddressCollectionList")
    Call<BaseEntity<List<CollectionAddressBean>>> GetAddressCollectionList(
            @Field("PhoneNumber") String phoneNumber,
            @Field("Token") String token);

    /**
     * 收藏地址
     */
    @POST("AddressCollection/AddAddressCollection")
    Call<BaseEntity> AddressCollection(@Body AddressModel addressModel);

    /**
     * 查询卡列表
     */
    @POST("TravelService/CustomerTravelList")
    Call<BaseEntity<Map<String, List<TicketBean>>>> CustomerTravels(@Body TicketRequestBean ticketRequestBean);

    /**
     * 查询商品详情
     */
    @FormUrlEncoded
    @POST("Trip/TripGoodsDetailSearch")
    Call<BaseEntity<TravelBean>> TripGoodsDetailSearch(@Field("id") int ID);

    /**
     * 查询职业信息
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetFindCommConfigUnitgradeList")
    Call<BaseEntity> getFindCommConfigUnitgradeList(@Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 查询学校信息
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetFindCommConfigUnittypeList")
    Call<BaseEntity> getFindCommConfigUnittypeList(@Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 查询医疗机构等级字典
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetFindHspType")
    Call<BaseEntity> getFindHspType(@Field("deviceType") String deviceType, @Field("parentCode") String parentCode,
                                    @Field("level") String level, @Field("cityCode") String cityCode);

    /**
     * 开通公交服务
     */
    @FormUrlEncoded
    @POST("BusServiceNew/CustomerOpendingProduct")
    Call<BaseEntity<BusDredgeBean>> BusServiceOpen(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("CertNo") String CertNo);

    /**
     * 关闭公交服务
     */
    @FormUrlEncoded
    @POST("BusServiceNew/CustomerCloseProduct")
    Call<BaseEntity<BusDredgeBean>> BusServiceClose(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("CertNo") String CertNo);

    /**
     * 获取在线账户余额
     */
    @POST("TravelService/OnLineAccountFare")
    Call<BaseEntity<MoneyBagEntity>> OnLineAccountFare(@Body User user);

    /**
     * 获取水费、燃气、暖气等缴费请求
     */
    @FormUrlEncoded
    @POST("TravelService/WaterPayRequest")
    Call<BaseEntity<String>> WaterPayRequest(@Field("CellPhoneNumber") String cellPhoneNumber, @Field("Token") String Token, @Field("CompCode") String CompCode,
                                             @Field("UserNo") String UserNo, @Field("PayFare") String PayFare, @Field("MonthCount") String MonthCount);

    /**
     * 在线账户支付
     */
    @FormUrlEncoded
    @POST("TravelService/OnLineAccountPay")
    Call<BaseEntity> OnLineAccountPay(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("TradeNo") String TradeNo, @Field("PayFare") String PayFare,
                                      @Field("OnlineNo") String OnlineNo, @Field("PayPwd") String PayPwd);

    /**
     * 在线账户充值请求
     */
    @FormUrlEncoded
    @POST("TravelService/OnLineAccountSaveReq")
    Call<BaseEntity<OrderBean>> OnLineAccountSaveReq(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("OnlineNo") String OnlineNo, @Field("SaveFare") String SaveFare);

    /**
     * 获取水费、燃气、暖气等缴费请求档案
     */
    @FormUrlEncoded
    @POST("TravelService/WaterQuery")
    Call<BaseEntity<WaterInfo>> WaterQuery(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("CompCode") String compCode, @Field("UserNo") String UserNo,
                                           @Field("QueryMonth") String QueryMonth);


    /**
     * 获取卡类型可用城市
     */
    @FormUrlEncoded
    @POST("TravelService/GetCardCitys")
    Call<BaseEntity<List<RealCardBean>>> GetRealCardName(@Field("Cardtype") String Cardtype);


    /**
     * 获取卡的类型
     */
    @GET("TravelService/GetCardtypes")
    Call<BaseEntity<List<RealCardBean>>> GetRealCardType();


    /**
     * Fetches a customer's bank-side account record. The Java parameter is named id, but it goes
     * out under the form key CustomerID, which is the only name the server sees. The reply is
     * converted into BaseEntity of PAAccountBean. Unlike GetCustomerAccountInfo above, this
     * request has no SelectFlag or PageNum fields.
     */
    @FormUrlEncoded
    @POST("PinganBankService/GetCustomerInfo")
    Call<BaseEntity<PAAccountBean>> getCustomerInfo(
            @Field("CustomerID") String id,
            @Field("Token") String Token
    );

    /**
     * 支付成功
     */
    @FormUrlEncoded
    @POST("Trip/TripSuccess")
    Call<BaseEntity> TripSuccess(@Field("ORDERNO") String ORDERNO, @Field("SERIALNUMBER") String SERIALNUMBER, @Field("PHONENUMBER") String PHONENUMBER, @Field("TOKEN") String TOKEN, @Field("PAYTYPE") String PAYTYPE, @Field("money") String money);

    /**
     * 查询首页基本信息
     */
    @FormUrlEncoded
    @POST("Dweller/GetHomePage")
    Call<BaseEntity> GetHomePage(@Field("pid") String pid, @Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * 根据城市查询区域列表
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindLocationListByCityId")
    Call<BaseEntity> findLocationListByCityId(@Field("cityId") String cityId, @Field("levelFlag") String levelFlag, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 查询健康资讯频道
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetNewsTypes")
    Call<BaseEntity> getNewsTypes(@Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * 查询资讯列表(带资讯频道标识)
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetNews")
    Call<BaseEntity> getNews(@Field("newTypeId") String newTypeId, @Field("currentPage") String currentPage, @Field("userId") String userId, @Field("perPage") String perPage, @Field("cityCode") String cityCode);

    /**
     * 查询资讯收藏状态
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetNewsCollectionStatus")
    Call<BaseEntity> getNewsCollectionStatus(@Field("newsId") String newsId, @Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * 查询居民信息
     */
    @FormUrlEncoded
    @POST("Dweller/GetResidentDetail")
    Call<BaseEntity> GetResidentDetail(@Field("securityUserBaseinfoId") String securityUserBaseinfoId, @Field("cityCode") String cityCode);

    /**
     * Posts messageIds, deviceType and cityCode to Dweller/DelMessage. messageIds is a single
     * String, so several ids must be joined into one value by the caller before the call.
     * DelMessage further down sends the same three keys to the same path with deviceType first.
     * Only the Java argument order and the order of pairs in the body differ between the two.
     */
    @FormUrlEncoded
    @POST("Dweller/DelMessage")
    Call<BaseEntity> delMessage(@Field("messageIds") String messageIds, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 查询签约申请
     */
    @FormUrlEncoded
    @POST("Dweller/GetSignApply")
    Call<BaseEntity> GetSignApply(@Field("userId") String userId, @Field("deviceType") String deviceType, @Field("teamId") String teamId, @Field("cityCode") String cityCode);

    /**
     * 查询家庭成员信息
     */
    @FormUrlEncoded
    @POST("Dweller/ListFamilyMember")
    Call<BaseEntity> ListFamilyMember(@Field("userId") String userId, @Field("pid") String pid, @Field("hspId") String hspId, @Field("cityCode") String cityCode);

    /**
     * 添加家庭成员
     */
    @FormUrlEncoded
    @POST("Dweller/AddFamilyMember")
    Call<BaseEntity> AddFamilyMember(@Field("userId") String userId, @Field("name") String name, @Field("idCard") String idCard,
                                     @Field("areaId") String areaId, @Field("address") String address, @Field("tagIds") String tagIds,
                                     @Field("linkPhone") String linkPhone, @Field("relationId") String relationId,
                                     @Field("headUrl") String headUrl, @Field("cityCode") String cityCode);

    /**
     * 修改家庭成员
     */
    @FormUrlEncoded
    @POST("Dweller/ModifyFamilyMember")
    Call<BaseEntity> ModifyFamilyMember(@Field("memberId") String memberId, @Field("name") String name, @Field("idCard") String idCard,
                                        @Field("areaId") String areaId, @Field("address") String address, @Field("tagIds") String tagIds,
                                        @Field("linkPhone") String linkPhone, @Field("relationId") String relationId,
                                        @Field("headUrl") String headUrl, @Field("cityCode") String cityCode);

    /**
     * 删除家庭成员
     */
    @FormUrlEncoded
    @POST("Dweller/DeleteFamilyMember")
    Call<BaseEntity> DeleteFamilyMember(@Field("memberId") String memberId, @Field("cityCode") String cityCode);

    /**
     * 修改用户联系方式
     */
    @FormUrlEncoded
    @POST("Dweller/UpdateUserInfo")
    Call<BaseEntity> UpdateUserInfo(@Field("userId") String userId, @Field("mobileTel") String mobileTel, @Field("cityCode") String cityCode);

    /**
     * 推送列表
     */
    @FormUrlEncoded
    @POST("Dweller/FindPushList")
    Call<BaseEntity> FindPushList(@Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * 我的亲友列表
     */
    @FormUrlEncoded
    @POST("Dweller/GetRelativeList")
    Call<BaseEntity> GetRelativeList(@Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * 添加关注亲友
     */
    @FormUrlEncoded
    @POST("Dweller/FocusApply")
    Call<BaseEntity> FocusApply(@Field("userId") String userId, @Field("idNo") String idNo, @Field("mobileTel") String mobileTel,
                                @Field("name") String name, @Field("relationName") String relationName,
                                @Field("relationId") String relationId, @Field("cityCode") String cityCode);

    /**
     * 取消关注亲友
     */
    @FormUrlEncoded
    @POST("Dweller/ReleaseFocus")
    Call<BaseEntity> ReleaseFocus(@Field("id") String id, @Field("cityCode") String cityCode);

    /**
     * 接受亲友关注
     */
    @FormUrlEncoded
    @POST("Dweller/AcceptApply")
    Call<BaseEntity> AcceptApply(@Field("id") String id, @Field("cityCode") String cityCode);

    /**
     * 添加服药提醒
     */
    @FormUrlEncoded
    @POST("Dweller/AddPhoneRemind")
    Call<BaseEntity> AddPhoneRemind(@Field("type") String type, @Field("phoneUserId") String phoneUserId,
                                    @Field("tenantId") String tenantId, @Field("itemname") String itemname,
                                    @Field("cycle") String cycle, @Field("time") String time, @Field("dosage") String dosage,
                                    @Field("dosageUnits") String dosageUnits, @Field("administrationDict") String administrationDict);

    /**
     * 服药提醒列表
     */
    @FormUrlEncoded
    @POST("Dweller/QueryPhoneRemind")
    Call<BaseEntity> QueryPhoneRemind(@Field("type") String type, @Field("phoneUserId") String phoneUserId, @Field("tenantId") String tenantId);

    /**
     * 服药提醒开关
     */
    @FormUrlEncoded
    @POST("Dweller/UpdateIsFlagRemind")
    Call<BaseEntity> UpdateIsFlagRemind(@Field("id") String id, @Field("isFlagRemind") String isFlagRemind);

    /**
     * 删除服药提醒
     */
    @FormUrlEncoded
    @POST("Dweller/DeletePhoneRemind")
    Call<BaseEntity> DeletePhoneRemind(@Field("id") String id);

    /**
     * 服药时间标记已服用
     */
    @FormUrlEncoded
    @POST("Dweller/IsTake")
    Call<BaseEntity> IsTake(@Field("messageId") String messageId, @Field("time") String time, @Field("id") String id);

    /**
     * 服药途径字典
     */
    @POST("Dweller/QueryAdministrationDict")
    Call<BaseEntity> QueryAdministrationDict();

    /**
     * 用量单位字典
     */
    @POST("Dweller/QueryDosageUnitsDict")
    Call<BaseEntity> QueryDosageUnitsDict();

    /**
     * 查询咨询详情
     */
    @FormUrlEncoded
    @POST("Dweller/FindAskDetail")
    Call<BaseEntity> FindAskDetail(@Field("askId") String askId, @Field("cityCode") String cityCode);

    /**
     * 查询咨询列表
     */
    @FormUrlEncoded
    @POST("Dweller/FindAskList")
    Call<BaseEntity> FindAskList(@Field("userId") String userId, @Field("pageSize") String pageSize, @Field("pageNo") String pageNo,
                                 @Field("currentNo") String currentNo, @Field("doctorId") String doctorId, @Field("cityCode") String cityCode,
                                 @Field("picUrl1") String picUrl1, @Field("picTip1") String picTip1, @Field("picUrl2") String picUrl2, @Field("picTip2") String picTip2, @Field("picUrl3") String picUrl3, @Field("picTip3") String picTip3);

    /**
     * 添加医生咨询
     */
    @FormUrlEncoded
    @POST("Dweller/AddDoctorAsk")
    Call<BaseEntity> AddDoctorAsk(
            @Field("userId") String userId,
            @Field("residentId") String residentId,
            @Field("residentName") String residentName,
            @Field("doctorName") String doctorName,
            @Field("content") String content,
            @Field("doctorId") String doctorId,
            @Field("cityCode") String cityCode,
            @Field("picUrl1") String PicUrl,
            @Field("picTip1") String PicTip,
            @Field("picUrl2") String PicUrl2,
            @Field("picTip2") String PicTip2,
            @Field("picUrl3") String PicUrl3,
            @Field("picTip3") String PicTip3);

    /**
     * Posts only deviceType and cityCode to IntelligentMedical/AddFindRelation. No user or
     * relation identifier is among the form fields. The reply is an untyped BaseEntity that the
     * caller parses.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/AddFindRelation")
    Call<BaseEntity> AddFindRelation(@Field("deviceType") String deviceType,
                                     @Field("cityCode") String cityCode);

    /**
     * 添加测试答案
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/AddTestAnswer")
    Call<BaseEntity> addTestAnswer(
            @Field("jsonStr") String jsonStr, @Field("cityCode") String cityCode);

    /**
     * 删除测试答案
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteTestAnswer")
    Call<BaseEntity> deleteTestAnswer(@Field("phoneUserId") String phoneUserId,
                                      @Field("id") String id, @Field("typeId") String typeId, @Field("cityCode") String cityCode);

    /**
     * 添加主诉
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/AddComplaint")
    Call<BaseEntity> AddComplaint(@Field("appointId") String appointId, @Field("sex") String sex,
                                  @Field("name") String name, @Field("diagnosis") String diagnosis,
                                  @Field("deviceType") String deviceType,
                                  @Field("complatint") String complatint, @Field("complatintId") String complatintId,
                                  @Field("tenantId") String tenantId,
                                  @Field("age") String age, @Field("cityCode") String cityCode);


    /**
     * 回复咨询
     */
    @FormUrlEncoded
    @POST("Dweller/AddAskReceive")
    Call<BaseEntity> AddAskReceive(@Field("content") String content, @Field("doctorId") String doctorId, @Field("cityCode") String cityCode,
                                   @Field("picUrl1") String picUrl1, @Field("picTip1") String picTip1, @Field("askId") String askId,
                                   @Field("audioUrl") String audioUrl, @Field("audioTime") String audioTime);

    /**
     * 查询医生详情
     */
    @FormUrlEncoded
    @POST("Dweller/FindDoctorDetail")
    Call<BaseEntity> FindDoctorDetail(@Field("doctorId") String doctorId, @Field("cityCode") String cityCode);

    /**
     * 查询推荐资讯
     */
    @FormUrlEncoded
    @POST("Dweller/FindRecomdNewsList")
    Call<BaseEntity> FindRecomdNewsList(@Field("userId") String userId, @Field("doctorId") String doctorId,
                                        @Field("pageSize") String pageSize, @Field("pageNo") String pageNo,
                                        @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 查询用户标签
     */
    @FormUrlEncoded
    @POST("Dweller/FindUserTagList")
    Call<BaseEntity> FindUserTagList(@Field("residentId") String residentId, @Field("cityCode") String cityCode);

    /**
     * 光大缴费
     */
    @POST("GuangDaService/Payment")
    Call<BaseEntity> Payment(@Body PayRequestBean payRequestBean);

    /**
     * 光大微信预支付
     */
    @POST("GuangDaService/WeChatPrePay")
    Call<BaseEntity<WXPayBean>> WeChatPrePay(
            @Body GuangdaWechatBean guangdaWechatBean
    );

    /**
     * 光大支付宝支付
     */
    @POST("GuangDaService/AliPaySign")
    Call<BaseEntity<AliPayBean>> AliPaySign(
            @Body GuangdaAlipayBean guangdaAlipayBean
    );

    /**
     * 查询缴费信息
     */
    @POST("GuangDaService/GetPaymentInfo")
    Call<BaseEntity<BankPayInfo>> GetPaymentInfo(
            @Body BankPayReq bankPayReq);

    /**
     * 业务办理单点登录url
     */
    @FormUrlEncoded
    @POST("OAuth/GetOAuthUrl")
    Call<BaseEntity> getFinance(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("Appid") String Appid);

    /**
     * 查询居民签约信息
     */
    @FormUrlEncoded
    @POST("Dweller/GetSignService")
    Call<BaseEntity> GetSignService(@Field("signPsnId") String signPsnId, @Field("cityCode") String cityCode);

    /**
     * 查询订单明细
     */
    @FormUrlEncoded
    @POST("Trip/TripOrderDetail")
    Call<BaseEntity<List<RecordBean>>> TripOrderDetail(@Field("ID") int ID, @Field("PageIndex") int pageIndex, @Field("PageSize") int pageSize);

    /**
     * 生成订单
     */
    @POST("Trip/TripOrderGenerate")
    Call<BaseEntity<TravelResultBean>> TripOrderGenerate(@Body TravelRequestBean travelRequestBean);

    /**
     * 订单详情
     */
    @POST("TripOrder/PostTicketOrderDetail")
    Call<BaseEntity<TripOrderDetailModelData>> GetTicketOrderDetail(@Body TicketOrderDetailBean ticketOrderDetailBean);

    /**
     * 微信预支付
     */
    @POST("TripService/WeChatPrePay")
    Call<BaseEntity<WXPayBean>> ticketWeChatPrePay(
            @Body TicketWechatRequestBean ticketWeChatPayBean
    );

    /**
     * 支付宝支付
     */
    @POST("TripService/AliPaySign")
    Call<BaseEntity<AliPayBean>> ticketAliPaySign(
            @Body TicketAlipayRequestBean ticketAlipayRequestBean
    );

    /**
     * 根据订单号获取券码
     */
    @POST("TripOrder/GetCouponCodesByOrderNo")
    Call<BaseEntity<List<CardInfoBean>>> getCouponCodesByOrderNo(
            @Body CouponCodeBean couponCodeBean
    );

    /**
     * 免费劵核验状态
     */
    @POST("TravelService/PostFreeCodeAble")
    Call<BaseEntity<TravelFreeCardBean>> validateFreeCard(

            @Body FreeCodeAbleBean freeCodeAbleBean
    );

    /**
     * 查询签约团队成员
     */
    @FormUrlEncoded
    @POST("Dweller/QueryCommuSignTeamMenber")
    Call<BaseEntity> QueryCommuSignTeamMenber(@Field("teamId") String teamId, @Field("cityCode") String cityCode);

    /**
     * 查询服务评价
     */
    @FormUrlEncoded
    @POST("Dweller/QueryServiceAssessment")
    Call<BaseEntity> QueryServiceAssessment(@Field("userId") String userId, @Field("pageSize") String pageSize,
                                            @Field("pageNo") String pageNo, @Field("deviceType") String deviceType,
                                            @Field("pid") String pid, @Field("cityCode") String cityCode);

    /**
     * 查询发药状况
     */
    @FormUrlEncoded
    @POST("Dweller/QueryDrugSend")
    Call<BaseEntity> QueryDrugSend(@Field("pid") String pid, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("service/CustomerUpdate")
    Call<BaseEntity> CustomerUpdate(@Field("CellPhoneNumber") String CellPhoneNumber,
                                    @Field("Token") String Token,
                                    @Field("Gender") String Gender,
                                    @Field("NickName") String NickName,
                                    @Field("BirthDay") String BirthDay,
                                    @Field("ProvinceName") String ProvinceName,
                                    @Field("CityName") String CityName);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("service/CustomerRealName")
    Call<BaseEntity<TrueNameCardEndity>> CustomerRealName(@Field("CertificationType") String CertificationType,
                                                          @Field("CellPhoneNumber") String CellPhoneNumber,
                                                          @Field("Name") String Name,
                                                          @Field("IDCardNumber") String IDCardNumber,
                                                          @Field("IDCardPhoto") String IDCardPhoto,
                                                          @Field("Token") String Token
    );

    /**
     * 提交实名认证
     */
    @FormUrlEncoded
    @POST("service/CustomerCertification")
    Call<BaseEntity<TrueNameCardEndity>> CustomerCertification(@Field("CertificationType") String CertificationType,
                                                               @Field("CellPhoneNumber") String CellPhoneNumber,
                                                               @Field("Name") String Name,
                                                               @Field("IDCardNumber") String IDCardNumber,
                                                               @Field("IDCardPhoto") String IDCardPhoto,
                                                               @Field("Token") String Token
    );

    /**
     * 实名状态
     */
    @FormUrlEncoded
    @POST("service/CustomerCertificationStatus")
    Call<BaseEntity<TrueNameEndity>> CustomerCertificationStatus(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                                 @Field("CustomerID") int CustomerID,
                                                                 @Field("Token") String Token
    );


    /**
     * 查询签约团队
     */
    @FormUrlEncoded
    @POST("Dweller/QueryCommuSignTeam")
    Call<BaseEntity> QueryCommuSignTeam(@Field("hspId") String hspId, @Field("cityCode") String cityCode);

    /**
     * 分页查询签约团队
     */
    @FormUrlEncoded
    @POST("Dweller/QueryCommuSignTeam")
    Call<BaseEntity> QueryCommuSignTeam(@Field("hspId") String hspId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("cityCode") String cityCode);

    /**
     * 标记消息已读
     */
    @FormUrlEncoded
    @POST("Service/ReadMessage")
    Call<BaseEntity> ReadMessage(@Field("cellPhoneNumber") String cellPhoneNumber,
                                 @Field("token") String token, @Field("Id") int[] Id);

    /**
     * 卡充值请求
     */
    @FormUrlEncoded
    @POST("TravelService/RechargeTravelRequest")
    Call<BaseEntity<OrderBean>> RechargeTravelRequest(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("IDCardNumber") String IDCardNumber, @Field("AssTravelCode") String AssTravelCode);

    /**
     * 卡充值查询
     */
    @FormUrlEncoded
    @POST("TravelService/RechargeTravelQuery")
    Call<BaseEntity<TicketBean>> RechargeTravelQuery(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("IDCardNumber") String IDCardNumber, @Field("AssTravelCode") String AssTravelCode);

    /**
     * 续费订单
     */
    @FormUrlEncoded
    @POST("TravelService/RenewTravel")
    Call<BaseEntity<OrderBean>> getRenewTravelOrder(@Field("CellPhoneNumber") String CellPhoneNumber, @Field("Token") String Token, @Field("IDCardNumber") String IDCardNumber, @Field("AssTravelCode") String AssTravelCode);

    /**
     * 服务评价反馈
     */
    @FormUrlEncoded
    @POST("Dweller/ServiceAssessment")
    Call<BaseEntity> ServiceAssessment(@Field("userId") String userId, @Field("recordId") String recordId,
                                       @Field("userName") String userName, @Field("content") String content,
                                       @Field("score") String score, @Field("cityCode") String cityCode);

    /**
     * 咨询评价反馈
     */
    @FormUrlEncoded
    @POST("Dweller/AskComments")
    Call<BaseEntity> AskComments(@Field("askId") String askId,
                                 @Field("userId") String userId,
                                 @Field("content") String content,
                                 @Field("serviceScore") String serviceScore,
                                 @Field("specialtyScore") String specialtyScore,
                                 @Field("beHelpScore") String beHelpScore,
                                 @Field("userName") String userName,
                                 @Field("cityCode") String cityCode);

    /**
     * 更新语音状态
     */
    @FormUrlEncoded
    @POST("Dweller/UpdateAudioStatus")
    Call<BaseEntity> UpdateAudioStatus(@Field("type") String type, @Field("id") String id, @Field("cityCode") String cityCode);

    /**
     * 签约申请
     */
    @FormUrlEncoded
    @POST("Dweller/SignApply")
    Call<BaseEntity> SignApply(@Field("teamId") String teamId,
                               @Field("userId") String userId,
                               @Field("address") String address,
                               @Field("appointDate") String appointDate,
                               @Field("signWay") String signWay,
                               @Field("phone") String phone,
                               @Field("userName") String userName,
                               @Field("cityCode") String cityCode);


    /*****************************************签约*********************************************************/

    /**
     * 查询是否存在健康卡
     */
    @FormUrlEncoded
    @POST("Dweller/IsExistHealthCard")
    Call<BaseEntity> IsExistHealthCard(@Field("idNo") String idNo, @Field("cityCode") String cityCode);

    /**
     * 根据身份证号查询家医信息
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/FamilyMedicineInfoByIdNo")
    Call<BaseEntity> familyMedicineInfoByIdNo(@Field("idNo") String idNo, @Field("cityCode") String cityCode);

    /*****************************************家医*********************************************************/

    /**
     * 数据对比
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetDataContrast")
    Call<BaseEntity> getDataContrast(@Field("jsonStr") String jsonStr, @Field("cityCode") String cityCode);

    /**
     * 完成签约
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SignCompleteConfirm")
    Call<BaseEntity> signCompleteConfirm(@Field("table") String table,
                                         @Field("column") String column,
                                         @Field("keyValue") String keyValue,
                                         @Field("submitType") String submitType,
                                         @Field("userId") String userId,
                                         @Field("userName") String userName,
                                         @Field("doctorId") String doctorId,
                                         @Field("doctorName") String doctorName,
                                         @Field("itemName") String itemName,
                                         @Field("hspId") String hspId,
                                         @Field("cityCode") String cityCode);

    /**
     * 添加高血压
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveHypertension")
    Call<BaseEntity> saveHypertension(@Field("jsonStr") String jsonStr, @Field("cityCode") String cityCode);

    /**
     * 添加血压
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveBds")
    Call<BaseEntity> saveBds(@Field("jsonStr") String jsonStr, @Field("cityCode") String cityCode);

    /**
     * 添加高血糖
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveDiabetes")
    Call<BaseEntity> saveDiabetes(@Field("jsonStr") String jsonStr, @Field("cityCode") String cityCode);

    /**
     * 开药
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveDrug")
    Call<BaseEntity> saveDrug(@Field("jsonStr") String jsonStr,
                              @Field("drugList") String drugList,
                              @Field("doctorId") String doctorId,
                              @Field("securityUserBaseinfoId") String securityUserBaseinfoId,
                              @Field("cityCode") String cityCode);

    /**
     * 推荐就诊
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveDoctorRecom")
    Call<BaseEntity> saveDoctorRecom(@Field("objectId") String objectId,
                                     @Field("userList") String userList,
                                     @Field("doctorId") String doctorId,
                                     @Field("cityCode") String cityCode);

    /**
     * 发送确认消息
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SendSureMessage")
    Call<BaseEntity> sendSureMessage(
            @Field("jsonStr") String jsonStr,
            @Field("cityCode") String cityCode);

    /**
     * 查询签约申请详情
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetSignApplyDetail")
    Call<BaseEntity> getSignApplyDetail(@Field("applyId") String applyId, @Field("cityCode") String cityCode);

    /**
     * 接受签约申请
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/AcceptApplySign")
    Call<BaseEntity> acceptApplySign(@Field("doctorId") String doctorId,
                                     @Field("applyId") String applyId,
                                     @Field("cityCode") String cityCode);

    /**
     * 拒绝签约申请
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/RefusedApply")
    Call<BaseEntity> refusedApply(@Field("refusedReason") String refusedReason,
                                  @Field("doctorId") String doctorId,
                                  @Field("applyId") String applyId,
                                  @Field("cityCode") String cityCode);

    /**
     * 按疾病科室查询医生列表
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetDoctorListByDiseaseDept")
    Call<BaseEntity> getDoctorListByDiseaseDept(@Field("type") String type,
                                                @Field("sex") String sex,
                                                @Field("positiontitle") String positiontitle,
                                                @Field("diseaseDeptCode") String diseaseDeptCode,
                                                @Field("perPage") String perPage,
                                                @Field("pages") String pages,
                                                @Field("lung") String lung,
                                                @Field("lat") String lat,
                                                @Field("deviceType") String deviceType,
                                                @Field("are") String are,
                                                @Field("cityCode") String cityCode);

    /**
     * 查询团队签约申请
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetSignApply")
    Call<BaseEntity> getSignApply(@Field("status") String status,
                                  @Field("pageSize") String pageSize,
                                  @Field("pageNo") String pageNo,
                                  @Field("teamId") String teamId,
                                  @Field("cityCode") String cityCode);

    /**
     * 查询签约居民（家医）
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetSignResidents")
    Call<BaseEntity> getSignResidents(@Field("doctorId") String doctorId,
                                      @Field("tagName") String tagName,
                                      @Field("pageNo") String pageNo,
                                      @Field("pageSize") String pageSize,
                                      @Field("cityCode") String cityCode);

    /**
     * 模糊搜索居民
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SearchSignResidents")
    Call<BaseEntity> searchSignResidents(@Field("doctorId") String doctorId,
                                         @Field("key") String key,
                                         @Field("pageSize") String pageSize,
                                         @Field("pageNo") String pageNo,
                                         @Field("cityCode") String cityCode);

    /**
     * 查询科室项目
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetDeptItems")
    Call<BaseEntity> getDeptItems(@Field("deviceType") String deviceType, @Field("deptCode") String deptCode, @Field("secId") String secId, @Field("cityCode") String cityCode);

    /**
     * 查询居民基本信息
     */
    @FormUrlEncoded
    @POST("Dweller/QuerysecurityBaseinfo")
    Call<BaseEntity> QuerysecurityBaseinfo(@Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * 查询居民签约信息
     */
    @FormUrlEncoded
    @POST("Dweller/GetSignService")
    Call<BaseEntity> getSignService(@Field("signPsnId") String signPsnId, @Field("cityCode") String cityCode);

    /**
     * 查询药品列表
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetDrugList")
    Call<BaseEntity> getDrugList(
            @Field("pageSize") String pageSize,
            @Field("pageNo") String pageNo,
            @Field("doctorId") String doctorId,
            @Field("cityCode") String cityCode
    );

    /**
     * 医生回复（家医）
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/DocReply")
    Call<BaseEntity> docReply(
            @Field("askId") String askId,
            @Field("content") String content,
            @Field("audioUrl") String audioUrl,
            @Field("audioTime") String audioTime,
            @Field("picUrl1") String picUrl1,
            @Field("picTip1") String picTip1,
            @Field("picUrl2") String picUrl2,
            @Field("picTip2") String picTip2,
            @Field("picUrl3") String picUrl3,
            @Field("picTip3") String picTip3,
            @Field("cityCode") String cityCode);

    /**
     * 三天随访提醒
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/ThreeDaysFollow")
    Call<BaseEntity> threeDaysFollow(
            @Field("doctorId") String doctorId,
            @Field("followTime") String followTime,
            @Field("cityCode") String cityCode);

    // 一周没有随访提醒
    @FormUrlEncoded
    @POST("FamilyMedicine/SevenDaysNoFollow")
    Call<BaseEntity> sevenDaysNoFollow(@Field("doctorId") String doctorId,
                                       @Field("followTime") String followTime,
                                       @Field("cityCode") String cityCode);

    // 获取签约居民档案
    @FormUrlEncoded
    @POST("FamilyMedicine/GetResidentDetail")
    Call<BaseEntity> getResidentDetail(
            @Field("securityUserBaseinfoId") String securityUserBaseinfoId,
            @Field("cityCode") String cityCode);

    /**
     * Pages through a doctor's service reviews, with pageSize and pageNo as adjacent String
     * arguments. Swapping them still compiles and silently changes the request. For example,
     * passing "1","10" where "10","1" was meant sends pageSize 1 and pageNo 10.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetServiceReviews")
    Call<BaseEntity> getServiceReviews(@Field("doctorId") String doctorId,
                                       @Field("pageSize") String pageSize,
                                       @Field("pageNo") String pageNo,
                                       @Field("cityCode") String cityCode);

    /**
     * Posts messageId, deviceType and cityCode to Dweller/UpdateMessage. UpdateMessage further
     * down hits the same path with the same three keys but takes deviceType first. All three are
     * Strings, so writing the arguments in the other overload's order compiles and sends values
     * under swapped keys.
     */
    @FormUrlEncoded
    @POST("Dweller/UpdateMessage")
    Call<BaseEntity> updateMessage(@Field("messageId") String messageId, @Field("deviceType") String deviceType,
                                   @Field("cityCode") String cityCode);

    /**
     * Lists doctor notifications by notifyId and doctorId, with String paging. All five arguments
     * are Strings, so positional order is the only guard: notifyId, pageSize, pageNo, doctorId,
     * cityCode. A null notifyId is dropped from the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetDoctorNotify")
    Call<BaseEntity> getDoctorNotify(@Field("notifyId") String notifyId, @Field("pageSize") String pageSize,
                                     @Field("pageNo") String pageNo, @Field("doctorId") String doctorId,
                                     @Field("cityCode") String cityCode);

    /**
     * Posts a reply to a doctor notification with audioUrl, audioTime, three picture slots pic1 to
     * pic3 and their tip1 to tip3 values. Retrofit drops null fields, so an unused pic or tip slot
     * passed as null does not appear in the request at all, while an empty string is sent as an
     * empty value. There are fourteen String arguments in a row, so a misplaced one still
     * compiles.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveDoctorNotifyReceive")
    Call<BaseEntity> saveDoctorNotifyReceive(@Field("notifyId") String notifyId
            , @Field("content") String content, @Field("doctorId") String doctorId, @Field("audioUrl") String audioUrl
            , @Field("audioTime") String audioTime, @Field("pic1") String pic1, @Field("pic2") String pic2
            , @Field("pic3") String pic3, @Field("tip1") String tip1, @Field("tip2") String tip2
            , @Field("tip3") String tip3, @Field("title") String title, @Field("receiverId") String receiverId,
                                               @Field("cityCode") String cityCode);

    /**
     * Posts only notifyId and cityCode to FamilyMedicine/UpdateDoctorNotifyReceive. No doctor or
     * receiver id is in the form, so notifyId is the only identifier this request carries.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/UpdateDoctorNotifyReceive")
    Call<BaseEntity> updateDoctorNotifyReceive(@Field("notifyId") String notifyId
            , @Field("cityCode") String cityCode);

    /**
     * Pages one notification's detail for a residentId. The order here is pageNo before pageSize,
     * the reverse of getDoctorNotify above. Arguments copied between the two calls without
     * reordering send the page number as the size.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetDoctorNotifyDetail")
    Call<BaseEntity> getDoctorNotifyDetail(@Field("residentId") String residentId,
                                           @Field("notifyId") String notifyId,
                                           @Field("pageNo") String pageNo,
                                           @Field("pageSize") String pageSize,
                                           @Field("cityCode") String cityCode);

    /**
     * Creates a doctor notification addressed by residentIds, a single String, so several
     * residents must be joined by the caller into one value. It carries the same content, audio,
     * pic and tip keys as saveDoctorNotifyReceive, with title and cityCode last. That makes
     * thirteen positional Strings in all.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveDoctorNotify")
    Call<BaseEntity> saveDoctorNotify(@Field("residentIds") String residentIds,
                                      @Field("doctorId") String doctorId,
                                      @Field("content") String content,
                                      @Field("audioUrl") String audioUrl,
                                      @Field("audioTime") String audioTime,
                                      @Field("pic1") String pic1, @Field("pic2") String pic2,
                                      @Field("pic3") String pic3, @Field("tip1") String tip1,
                                      @Field("tip2") String tip2, @Field("tip3") String tip3,
                                      @Field("title") String title, @Field("cityCode") String cityCode);

    /**
     * Queries a doctor's workload between startDate and endDate. Both are Strings, so the date
     * format is whatever the caller produces, and nothing here checks that startDate comes before
     * endDate. Paging is String pageNo followed by pageSize.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/QueryWorkloadAccount")
    Call<BaseEntity> queryWorkloadAccount(@Field("startDate") String startDate,
                                          @Field("endDate") String endDate,
                                          @Field("doctorId") String doctorId,
                                          @Field("pageNo") String pageNo,
                                          @Field("pageSize") String pageSize,
                                          @Field("cityCode") String cityCode);


    /**
     * Fetches signing statistics between start and end with a tagName. The keys here are start and
     * end, not startDate and endDate as in queryWorkloadAccount, so the two requests cannot share
     * a parameter set without renaming. Argument order is start, end, tagName, doctorId, pageNo,
     * pageSize, cityCode.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetSignStatistic")
    Call<BaseEntity> getSignStatistic(@Field("start") String start,
                                      @Field("end") String end,
                                      @Field("tagName") String tagName,
                                      @Field("doctorId") String doctorId,
                                      @Field("pageNo") String pageNo,
                                      @Field("pageSize") String pageSize,
                                      @Field("cityCode") String cityCode);

    /**
     * Takes doctorId first and then start and end. In getSignStatistic, doctorId comes after the
     * dates and tagName. Reusing one argument list for both compiles but sends values under the
     * wrong keys. Paging is String pageNo then pageSize.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/AskStatistic")
    Call<BaseEntity> askStatistic(@Field("doctorId") String doctorId,
                                  @Field("start") String start,
                                  @Field("end") String end,
                                  @Field("pageNo") String pageNo,
                                  @Field("pageSize") String pageSize,
                                  @Field("cityCode") String cityCode);

    /**
     * Posts residentId and cityCode to FamilyMedicine/QueryAllTag. FindUserTagList above sends the
     * same two keys, but to the Dweller service path. Both declare an untyped BaseEntity reply.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/QueryAllTag")
    Call<BaseEntity> queryAllTag(@Field("residentId") String residentId, @Field("cityCode") String cityCode);

    /**
     * Form-encoded form of AddComplaintPic: it posts text fields only and no file. The multipart
     * overload below uses the same path and Java name. Java picks between them by argument types:
     * this one takes seven Strings, the other takes a RequestBody first. The key here is
     * complaint, while AddComplaint and addComplaint send complatint.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/AddComplaintPic")
    Call<BaseEntity> AddComplaintPic(@Field("deviceType") String deviceType,
                                     @Field("diagnosis") String diagnosis,
                                     @Field("complaint") String complaint,
                                     @Field("complatintId") String complatintId,
                                     @Field("deleteImgId") String deleteImgId,
                                     @Field("tenantId") String tenantId,
                                     @Field("cityCode") String cityCode);

    /**
     * 上传主诉图片（part 名中带文件名，作为 image.jpg 上传）
     */
    @Multipart
    @POST("IntelligentMedical/AddComplaintPic")
    Call<BaseEntity> AddComplaintPic(@Part("file\"; filename=\"image.jpg\"") RequestBody file,
                                     @Part("medicalRecordId") String medicalRecordId,
                                     @Part("msgType") String msgType,
                                     @Part("deviceType") String deviceType,
                                     @Part("tenantId") String tenantId,
                                     @Part("cityCode") String cityCode);

    /**
     * Posts a user's reply to a doctor notification, with one picture slot (picUrl1, picTip1), a
     * userType value, and audioUrl and audioTime. cityCode sits in the middle of the list rather
     * than at the end as in most Dweller calls, so arguments must follow this exact signature.
     */
    @FormUrlEncoded
    @POST("Dweller/AddDoctorNotifyReceive")
    Call<BaseEntity> AddDoctorNotifyReceive(@Field("content") String content,
                                            @Field("userId") String userId,
                                            @Field("notifyId") String notifyId,
                                            @Field("cityCode") String cityCode,
                                            @Field("picUrl1") String picUrl1,
                                            @Field("picTip1") String picTip1,
                                            @Field("userType") String userType,
                                            @Field("audioUrl") String audioUrl,
                                            @Field("audioTime") String audioTime);

    /**
     * Submits FeedContent and Tel with up to four picture fields, Pic1 to Pic4, alongside
     * CellPhoneNumber and Token. Any picture argument passed as null is left out of the form body
     * by Retrofit. Whether a picture value is a URL or encoded data depends only on what the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("Service/AddFeedback")
    Call<BaseEntity> AddFeedback(@Field("CellPhoneNumber") String CellPhoneNumber,
                                 @Field("Token") String Token,
                                 @Field("FeedContent") String FeedContent,
                                 @Field("Tel") String Tel,
                                 @Field("Pic1") String Pic1,
                                 @Field("Pic2") String Pic2,
                                 @Field("Pic3") String Pic3,
                                 @Field("Pic4") String Pic4);

    @POST("TravelService/CustomerBindingTravel")
    Call<BaseEntity> BindRealCard(@Body BindingTravelBean bindingTravelBean);

    /**
     * Posts to IntelligentMedical/CancelAppoint. Besides appointId, it resends descriptive fields:
     * mobile, name, hspName, deptName, visitDate and payMethod. A caller therefore needs the full
     * appointment details, not just its id, to build the request.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/CancelAppoint")
    Call<BaseEntity> CancelAppoint(@Field("appointId") String appointId,
                                   @Field("mobile") String mobile,
                                   @Field("name") String name,
                                   @Field("hspName") String hspName,
                                   @Field("deptName") String deptName,
                                   @Field("visitDate") String visitDate,
                                   @Field("payMethod") String payMethod,
                                   @Field("cityCode") String cityCode);

    /**
     * Posts a String id and cityCode to Dweller/CancelSign. A numeric record id must be converted
     * to text by the caller.
     */
    @FormUrlEncoded
    @POST("Dweller/CancelSign")
    Call<BaseEntity> CancelSign(@Field("id") String id, @Field("cityCode") String cityCode);

    /**
     * Posts OrderType and OrderNo with CellPhoneNumber and Token to
     * TripService/CancellationOfOrder. The reply is converted into BaseEntity of OrderAllBean, the
     * same element type that getAllOrder returns in its list.
     */
    @FormUrlEncoded
    @POST("TripService/CancellationOfOrder")
    Call<BaseEntity<OrderAllBean>> CancleOrder(@Field("CellPhoneNumber") String CellPhoneNumber,
                                               @Field("Token") String Token,
                                               @Field("OrderType") String OrderType,
                                               @Field("OrderNo") String OrderNo);

    /**
     * Sends OriginalPassword and NewPassword as form fields to NYT/CustomerChangePassWord, with
     * Token last. FrogetPassword further down posts to this same path, but with a
     * FrogetPasswordBean body and a BaseEntityNew reply. The two methods differ in encoding and
     * declared reply wrapper, not in path.
     */
    @FormUrlEncoded
    @POST("NYT/CustomerChangePassWord")
    Call<BaseEntity> ChangePassword(@Field("CellPhoneNumber") String CellPhoneNumber,
                                    @Field("OriginalPassword") String OriginalPassword,
                                    @Field("NewPassword") String NewPassword,
                                    @Field("Token") String Token);

    /**
     * Posts to service/CustomerOnlineChangePayPassword with Token as the second argument, before
     * the passwords. ChangePassword puts Token last. All four arguments are Strings, so writing a
     * call in the other method's order compiles and sends a password under the Token key.
     */
    @FormUrlEncoded
    @POST("service/CustomerOnlineChangePayPassword")
    Call<BaseEntity> CustomerOnlineChangePayPassword(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                     @Field("Token") String Token,
                                                     @Field("OriginalPassword") String OriginalPassword,
                                                     @Field("NewPassword") String NewPassword);

    /**
     * Same path and same three keys as delMessage above, but with deviceType first and messageIds
     * second. Pick the method whose argument order the call site follows.
     */
    @FormUrlEncoded
    @POST("Dweller/DelMessage")
    Call<BaseEntity> DelMessage(@Field("deviceType") String deviceType, @Field("messageIds") String messageIds, @Field("cityCode") String cityCode);

    /**
     * Posts deviceType, a String id and cityCode to IntelligentMedical/DeleteCommonPatient.
     * SaveCommonPatient, ModifyCommonPatient and the GetCommonPatient queries all live on the same
     * IntelligentMedical service.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteCommonPatient")
    Call<BaseEntity> DeleteCommonPatient(@Field("deviceType") String deviceType, @Field("id") String id, @Field("cityCode") String cityCode);

    /**
     * Posts askId and cityCode to Dweller/DeleteDoctorAsk. deleteAskByDoc further down sends the
     * same two keys to FamilyMedicine/DeleteAskByDoc, so only the path chosen separates the two
     * requests.
     */
    @FormUrlEncoded
    @POST("Dweller/DeleteDoctorAsk")
    Call<BaseEntity> DeleteDoctorAsk(@Field("askId") String askId, @Field("cityCode") String cityCode);

    /**
     * Deletes by the pair folderId and doctypeCode rather than by a single record id.
     * DeleteSMDById and DeleteSMFById below take smdId or smfIds instead. Both keys match those
     * sent by SaveSelfMedicalDocument, so the values used when saving can be passed here
     * unchanged.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteSMD")
    Call<BaseEntity> DeleteSMD(@Field("folderId") String folderId,
                               @Field("doctypeCode") String doctypeCode,
                               @Field("deviceType") String deviceType,
                               @Field("cityCode") String cityCode);

    /**
     * Posts one smdId with deviceType and cityCode. DeleteSMFById below instead uses the plural
     * key smfIds.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteSMDById")
    Call<BaseEntity> DeleteSMDById(@Field("smdId") String smdId, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * The smfIds key is plural but carries a single String. Several ids must be joined by the
     * caller into that one value before the call.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteSMFById")
    Call<BaseEntity> DeleteSMFById(@Field("smfIds") String smfIds, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * This Dweller endpoint's data is JSON text whose flag tells whether the receipt was confirmed.
     */
    @FormUrlEncoded
    @POST("Dweller/DrugSendConfirm")
    Call<BaseEntity> DrugSendConfirm(@Field("id") String id, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * Pages one notification's detail on the Dweller service, using pageSize and currentNo rather
     * than pageNo. The FamilyMedicine method getDoctorNotifyDetail uses pageNo, so the page key
     * has to match the service being called.
     */
    @FormUrlEncoded
    @POST("Dweller/FindDoctorNotifyDetail")
    Call<BaseEntity> FindDoctorNotifyDetail(@Field("userId") String userId,
                                            @Field("notifyId") String notifyId,
                                            @Field("pageSize") String pageSize,
                                            @Field("currentNo") String currentNo,
                                            @Field("cityCode") String cityCode);

    /**
     * Lists doctor notifications for a userId with String pageSize followed by pageNo, then
     * cityCode.
     */
    @FormUrlEncoded
    @POST("Dweller/FindDoctorNotifyList")
    Call<BaseEntity> FindDoctorNotifyList(@Field("userId") String userId,
                                          @Field("pageSize") String pageSize,
                                          @Field("pageNo") String pageNo,
                                          @Field("cityCode") String cityCode);

    /**
     * Lists entries under one folderId. The same folderId key is sent by SaveSelfMedicalDocument
     * and DeleteSMD, so one folder id value works across all three requests.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindSMDListBySmfId")
    Call<BaseEntity> FindSMDListBySmfId(@Field("folderId") String folderId, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * Lists folders by securityId and userId. Unlike most paging calls here, pageSize and pageNo
     * are primitive ints. They are therefore always sent, including 0, and can never be left out
     * by passing null.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindSMFListByUserId")
    Call<BaseEntity> FindSMFListByUserId(@Field("securityId") String securityId,
                                         @Field("userId") String userId,
                                         @Field("pageSize") int pageSize,
                                         @Field("pageNo") int pageNo,
                                         @Field("deviceType") String deviceType,
                                         @Field("cityCode") String cityCode);

    /**
     * Serializes a FrogetPasswordBean through the configured converter and posts it to the same
     * path ChangePassword uses. The reply is BaseEntityNew of User, the wrapper also declared by
     * loging and loadregister. A null bean makes Retrofit throw when building the request.
     */
    @POST("NYT/CustomerChangePassWord")
    Call<BaseEntityNew<User>> FrogetPassword(@Body FrogetPasswordBean frogetPasswordBean);

    /**
     * Posts status, userId, idNo, deviceType, tenantId and cityCode to
     * IntelligentMedical/GetAppointDataList, and returns an untyped BaseEntity. The same tenantId
     * key appears on saveAppoint and on the hospital doctor and schedule queries.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetAppointDataList")
    Call<BaseEntity> GetAppointDataList(@Field("status") String status,
                                        @Field("userId") String userId,
                                        @Field("idNo") String idNo,
                                        @Field("deviceType") String deviceType,
                                        @Field("tenantId") String tenantId,
                                        @Field("cityCode") String cityCode);

    /**
     * Posts appointId and cityCode to IntelligentMedical/GetAppointDetail. CancelAppoint sends the
     * same appointId key, so the detail and cancel requests take the same value.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetAppointDetail")
    Call<BaseEntity> GetAppointDetail(@Field("appointId") String appointId, @Field("cityCode") String cityCode);

    /**
     * Posts askId and cityCode to Dweller/GetAskJudge. getAskJudge further down sends the same two
     * keys to the FamilyMedicine service, so the two names differ only in path.
     */
    @FormUrlEncoded
    @POST("Dweller/GetAskJudge")
    Call<BaseEntity> GetAskJudge(@Field("askId") String askId, @Field("cityCode") String cityCode);

    /**
     * Posts deviceType, phoneUserId, tenantId and cityCode to IntelligentMedical/GetCommonPatient.
     * getCommonPatient further down declares the same path, keys, order and reply type, so given
     * the same arguments both build the same request.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetCommonPatient")
    Call<BaseEntity> GetCommonPatient(@Field("deviceType") String deviceType,
                                      @Field("phoneUserId") String phoneUserId,
                                      @Field("tenantId") String tenantId,
                                      @Field("cityCode") String cityCode);

    /**
     * Posts complatintId with deviceType and cityCode. The key matches the complatintId sent by
     * AddComplaint, UpdateComplaint and the AddComplaintPic form, so the same id value fits all of
     * them.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetComplaintPic")
    Call<BaseEntity> GetComplaintPic(@Field("complatintId") String complatintId, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * Posts secId, date, deviceType and cityCode. date is a String whose format is set entirely by
     * the caller. The identifier key is secId, as in GetCurrentYear and GetThreeYear, not
     * securityId.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetCostDetail")
    Call<BaseEntity> GetCostDetail(@Field("secId") String secId,
                                   @Field("date") String date,
                                   @Field("deviceType") String deviceType,
                                   @Field("cityCode") String cityCode);

    /**
     * 就诊的发票列表
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetInvoiceList")
    Call<BaseEntity> GetInvoiceList(@Field("secId") String secId,
                                    @Field("hspId") String hspId,
                                    @Field("pid") String pid,
                                    @Field("type") String type,
                                    @Field("date") String date,
                                    @Field("deviceType") String deviceType,
                                    @Field("cityCode") String cityCode);

    /**
     * 住院费用一日清单
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHospitalizationDetail")
    Call<BaseEntity> GetHospitalizationDetail(@Field("hspId") String hspId,
                                              @Field("pid") String pid,
                                              @Field("clinicId") String clinicId,
                                              @Field("date") String date,
                                              @Field("deviceType") String deviceType,
                                              @Field("cityCode") String cityCode);

    /**
     * Pages capital-account entries for a CustomerID with Desc, PageIndex and PageSize, all
     * Strings. TripGoodsSearch and getTripOrder send Desc as a boolean, which Retrofit writes as
     * "true" or "false"; here the text is sent exactly as passed. The reply is converted into
     * BaseEntity of CustomerCapitalAccountList.
     */
    @FormUrlEncoded
    @POST("PinganBankService/GetCustomerCapitalAccountList")
    Call<BaseEntity<CustomerCapitalAccountList>> GetCustomerCapitalAccountList(@Field("CustomerID") String CustomerID,
                                                                               @Field("Desc") String Desc,
                                                                               @Field("PageIndex") String PageIndex,
                                                                               @Field("PageSize") String PageSize);

    /**
     * CustomerId, PageNo and PageSize are ints and are always sent. TransactionType is a String
     * that Retrofit omits when null. The reply is BaseEntity of BillBean, a different type from
     * the wallet-bill requests.
     */
    @FormUrlEncoded
    @POST("PinganBankService/GetCustomerConsumeInfo")
    Call<BaseEntity<BillBean>> GetCustomerConsumeInfo(@Field("CustomerId") int CustomerId,
                                                      @Field("CellPhoneNumber") String CellPhoneNumber,
                                                      @Field("Token") String Token,
                                                      @Field("TransactionType") String TransactionType,
                                                      @Field("PageNo") int PageNo,
                                                      @Field("PageSize") int PageSize);

    /**
     * Posts a securityUserBaseInfoId with year, month and dateType as Strings to
     * IntelligentMedical/FindEMRList. pageSize and pageNo are ints placed just before cityCode, so
     * they are always present in the form.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindEMRList")
    Call<BaseEntity> GetFindEMRList(@Field("securityUserBaseInfoId") String securityUserBaseInfoId,
                                    @Field("year") String year,
                                    @Field("month") String month,
                                    @Field("dateType") String dateType,
                                    @Field("deviceType") String deviceType,
                                    @Field("pageSize") int pageSize,
                                    @Field("pageNo") int pageNo,
                                    @Field("cityCode") String cityCode);

    /**
     * Posts CellPhoneNumber, Token and CityCode to HealthCard/GetHealthCardHosInfo and converts
     * the reply into a list of MedicalInstitutionBean. The key is CityCode with a capital C here,
     * while the IntelligentMedical and Dweller requests use cityCode; the server receives them as
     * different keys.
     */
    @FormUrlEncoded
    @POST("HealthCard/GetHealthCardHosInfo")
    Call<BaseEntity<List<MedicalInstitutionBean>>> GetHealthCardHosInfo(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                                        @Field("Token") String Token,
                                                                        @Field("CityCode") String CityCode);

    /**
     * Fetches a HealthCardBean by IDCardNo within a CityCode. GetHealthCardStaticQr and
     * PostChangeCardStatus begin with the same four keys in the same order, so one set of
     * identifying values fits all three health-card requests.
     */
    @FormUrlEncoded
    @POST("HealthCard/GetHealthCardInfo")
    Call<BaseEntity<HealthCardBean>> GetHealthCardInfo(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                       @Field("Token") String Token,
                                                       @Field("CityCode") String CityCode,
                                                       @Field("IDCardNo") String IDCardNo);

    /**
     * Requests a static QR for the same four identifying keys as GetHealthCardInfo, plus codeWidth
     * and codeHeight. Both sizes are Strings, so a size of 300 is passed as "300".
     */
    @FormUrlEncoded
    @POST("HealthCard/GetHealthCardStaticQr")
    Call<BaseEntity<StaticQrBean>> GetHealthCardStaticQr(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                         @Field("Token") String Token,
                                                         @Field("CityCode") String CityCode,
                                                         @Field("IDCardNo") String IDCardNo,
                                                         @Field("codeWidth") String codeWidth,
                                                         @Field("codeHeight") String codeHeight);

    /**
     * GET with int query parameters. For example, GetHospitalList(1, 20) requests
     * Hospital/GetHospitalList?pageIndex=1&pageSize=20 against the base URL. This path is separate
     * from the POST IntelligentMedical/GetHospitalList used by getHospitalList.
     */
    @GET("Hospital/GetHospitalList")
    Call<BaseEntity<List<HospitalAdressBean>>> GetHospitalList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Posts deviceType, hspId and cityCode to IntelligentMedical/GetHspDeptList. getHspDeptList
     * further down declares the same path, keys, order and reply, so either name sends the same
     * request.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHspDeptList")
    Call<BaseEntity> GetHspDeptList(@Field("deviceType") String deviceType, @Field("hspId") String hspId, @Field("cityCode") String cityCode);

    /**
     * GET with cellPhoneNumber, token and status as query parameters, so they appear in the
     * request URL. The int pageSize comes before pageNo. A null status is left out of the query
     * string.
     */
    @GET("Service/GetMessages")
    Call<BaseEntity<List<MessageBean>>> GetMessage(@Query("cellPhoneNumber") String cellPhoneNumber,
                                                   @Query("token") String token,
                                                   @Query("status") String status,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("pageNo") int pageNo);

    /**
     * Posts to Dweller/GetMessageByTaskType in the order userId, pageSize, pageNo, deviceType,
     * taskType, cityCode. getMessageByTaskType further down uses the same path and keys but puts
     * deviceType second. Every argument is a String, so the compiler cannot catch a call written
     * for the other order.
     */
    @FormUrlEncoded
    @POST("Dweller/GetMessageByTaskType")
    Call<BaseEntity> GetMessageByTaskType(@Field("userId") String userId,
                                          @Field("pageSize") String pageSize,
                                          @Field("pageNo") String pageNo,
                                          @Field("deviceType") String deviceType,
                                          @Field("taskType") String taskType,
                                          @Field("cityCode") String cityCode);

    /**
     * Same path and keys as getMessageTaskType further down. deviceType is the first argument
     * here; there it is userId.
     */
    @FormUrlEncoded
    @POST("Dweller/GetMessageTaskType")
    Call<BaseEntity> GetMessageTaskType(@Field("deviceType") String deviceType, @Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * GET with mobile as the only query parameter, so the number appears in the URL. The reply is
     * converted into BaseEntity of PhoneInfoBean.
     */
    @GET("GuangDaService/GetMobileInfo")
    Call<BaseEntity<PhoneInfoBean>> GetMobileInfo(@Query("mobile") String mobile);

    /**
     * Posts msgTypeId and cityCode to Dweller/GetMsgType and returns an untyped BaseEntity.
     */
    @FormUrlEncoded
    @POST("Dweller/GetMsgType")
    Call<BaseEntity> GetMsgType(@Field("msgTypeId") String msgTypeId, @Field("cityCode") String cityCode);

    /**
     * 流行病分析列表
     */
    @FormUrlEncoded
    @POST("Dweller/FindEpidemicAnalyzeList")
    Call<BaseEntity> findEpidemicAnalyzeList(@Field("deviceType") String deviceType, @Field("type") String type,
                                             @Field("lifeCycleCode") String lifeCycleCode, @Field("yeatDateType") String yeatDateType,
                                             @Field("dateSort") String dateSort, @Field("dateType") String dateType,
                                             @Field("cityCode") String cityCode);

    /**
     * 查询关注状态
     */
    @FormUrlEncoded
    @POST("Dweller/QueryAttention")
    Call<BaseEntity> queryAttention(@Field("userId") String userId, @Field("deviceType") String deviceType,
                                    @Field("itemName") String itemName, @Field("attentionType") String attentionType,
                                    @Field("itemCode") String itemCode, @Field("cityCode") String cityCode);

    /**
     * 保存关注
     */
    @FormUrlEncoded
    @POST("Dweller/SaveAttentionInfo")
    Call<BaseEntity> saveAttentionInfo(@Field("userId") String userId, @Field("deviceType") String deviceType,
                                       @Field("itemName") String itemName, @Field("attentionType") String attentionType,
                                       @Field("itemCode") String itemCode, @Field("cityCode") String cityCode);

    /**
     * Posts a CustomerWalletBillListBean body to the NewGetCustomerWalletBillList path.
     * GetCustomerWalletBillList above sends a different bean, CustomerWalletBillBean, to the other
     * path. Both declare an untyped BaseEntity reply, so callers parse the payload themselves.
     */
    @POST("PinganBankService/NewGetCustomerWalletBillList")
    Call<BaseEntity> GetNewCustomerWalletBillList(@Body CustomerWalletBillListBean customerWalletBillListBean);

    /**
     * Posts userId, currentPage, perPage, newTypeId and cityCode to Dweller/GetNews. getNews above
     * sends the same five keys to IntelligentMedical, in the order newTypeId, currentPage, userId,
     * perPage, cityCode.
     */
    @FormUrlEncoded
    @POST("Dweller/GetNews")
    Call<BaseEntity> GetNews(@Field("userId") String userId,
                             @Field("currentPage") String currentPage,
                             @Field("perPage") String perPage,
                             @Field("newTypeId") String newTypeId,
                             @Field("cityCode") String cityCode);

    /**
     * Posts only newTypeId to Dweller/GetNewsPicRecommends, with no cityCode. getNewsPicRecommends
     * sends newTypeId and cityCode to IntelligentMedical.
     */
    @FormUrlEncoded
    @POST("Dweller/GetNewsPicRecommends")
    Call<BaseEntity> GetNewsPicRecommends(@Field("newTypeId") String newTypeId);

    /**
     * Posts an OrangePayCustomerBean body and converts the reply straight into ChengEOpenStatus,
     * with no BaseEntity wrapper. PAChaXunChengEMenHu likewise returns ChengEStatus unwrapped.
     */
    @POST("PinganBankService/GetOrangePayCustomerStatus")
    Call<ChengEOpenStatus> GetOrangePayCustomerStatus(@Body OrangePayCustomerBean orangePayCustomerBean);

    /**
     * Posts CellPhoneNumber, Token and OrderNo to TripService/GetOrderDetailOfTravel and converts
     * the reply into BaseEntity of OrderTravelBean.
     */
    @FormUrlEncoded
    @POST("TripService/GetOrderDetailOfTravel")
    Call<BaseEntity<OrderTravelBean>> GetSaliInfoById(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                      @Field("Token") String Token,
                                                      @Field("OrderNo") String OrderNo);

    /**
     * GET with an int scope, code and cityCode as query parameters. It differs from GETInfo by
     * path and by the extra cityCode.
     */
    @GET("PubContentService/GetTraveHelpCenter")
    Call<BaseEntity<List<InfoBean>>> GetTraveHelpCenter(@Query("scope") int scope, @Query("code") String code, @Query("cityCode") String cityCode);

    /**
     * GET with cityName and issuingOrg as query parameters, returning an untyped BaseEntity.
     */
    @GET("PubContentService/GetVerifyIssuingOrgs")
    Call<BaseEntity> GetVerifyIssuingOrgs(@Query("cityName") String cityName, @Query("issuingOrg") String issuingOrg);

    /**
     * GET with cellPhoneNumber and token in the query string. The reply is converted into
     * BaseEntity of MessageStatusBean.
     */
    @GET("Service/JudeyMessages")
    Call<BaseEntity<MessageStatusBean>> JudeyMessages(@Query("cellPhoneNumber") String cellPhoneNumber, @Query("token") String token);

    /**
     * Posts id, deviceType, mobelPhone and cityCode. The mobelPhone spelling matches
     * SaveCommonPatient and GetAddCode. No other patient fields are sent, so only these values can
     * reach the server through this request.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/ModifyCommonPatient")
    Call<BaseEntity> ModifyCommonPatient(@Field("id") String id,
                                         @Field("deviceType") String deviceType,
                                         @Field("mobelPhone") String mobelPhone,
                                         @Field("cityCode") String cityCode);

    /**
     * Pages online-account entries with int PageNo then PageSize, both always sent. The reply is
     * converted into a list of MoneyBagDetail.
     */
    @FormUrlEncoded
    @POST("TravelService/OnlineAccountDetail")
    Call<BaseEntity<List<MoneyBagDetail>>> OnlineAccountDetail(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                               @Field("Token") String Token,
                                                               @Field("PageNo") int PageNo,
                                                               @Field("PageSize") int PageSize);

    /**
     * Sends the four identifying keys of GetHealthCardInfo plus CardStatus. CardStatus is passed
     * through as given; nothing here restricts its value.
     */
    @FormUrlEncoded
    @POST("HealthCard/PostChangeCardStatus")
    Call<BaseEntity> PostChangeCardStatus(@Field("CellPhoneNumber") String CellPhoneNumber,
                                          @Field("Token") String Token,
                                          @Field("CityCode") String CityCode,
                                          @Field("IDCardNo") String IDCardNo,
                                          @Field("CardStatus") String CardStatus);

    /**
     * Posts a PersonInfoBean body to HealthCard/PostHealthCardinfo. Unlike the other health-card
     * requests, identity values travel inside the serialized bean, not as form keys.
     */
    @POST("HealthCard/PostHealthCardinfo")
    Call<BaseEntity> PostHealthCardinfo(@Body PersonInfoBean personInfoBean);

    /**
     * Posts teamId, userId and cityCode to Dweller/QueryCommuSignSevicedictXc and returns an
     * untyped BaseEntity.
     */
    @FormUrlEncoded
    @POST("Dweller/QueryCommuSignSevicedictXc")
    Call<BaseEntity> QueryCommuSignSevicedictXc(@Field("teamId") String teamId, @Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * Posts codevalue, deviceType and cityCode. QueryZCYDrug and QueryZCaoYDrug below take exactly
     * the same three keys, so one argument set fits all three and only the path differs.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/QueryXCVD")
    Call<BaseEntity> QueryXCVD(@Field("codevalue") String codevalue, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 中成药说明书
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/QueryZCYDrug")
    Call<BaseEntity> QueryZCYDrug(@Field("codevalue") String codevalue, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * 中草药说明书
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/QueryZCaoYDrug")
    Call<BaseEntity> QueryZCaoYDrug(@Field("codevalue") String codevalue, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * The form keys are upper-case CELLPHONENUMBER, TOKEN and IDCARDNUMBER, while Name and
     * cityCode keep mixed case. The server sees these annotation strings, not the Java parameter
     * names. Keep the keys as written when copying from requests that use CellPhoneNumber.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/RealNameAuthentication")
    Call<BaseEntity> RealNameAuthentication(@Field("CELLPHONENUMBER") String CellPhoneNumber,
                                            @Field("TOKEN") String Token,
                                            @Field("Name") String Name,
                                            @Field("IDCARDNUMBER") String IDCardNumber,
                                            @Field("cityCode") String cityCode);

    /**
     * Posts an SMSLoginBean body and converts the reply into BaseEntity of User. loging further
     * down declares BaseEntityNew of User instead, so code reading the user must match the wrapper
     * of the login request it sent.
     */
    @POST("Service/SMSLogin")
    Call<BaseEntity<User>> SMSLogin(@Body SMSLoginBean smsLoginBean);

    /**
     * Posts nine Strings in the order phoneUserId, deviceType, name, idNO, mobelPhone,
     * relationShip, securityId, commConfigSexId, cityCode. The keys idNO and mobelPhone are
     * spelled as shown, and the server receives exactly those strings.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SaveCommonPatient")
    Call<BaseEntity> SaveCommonPatient(@Field("phoneUserId") String phoneUserId,
                                       @Field("deviceType") String deviceType,
                                       @Field("name") String name,
                                       @Field("idNO") String idNO,
                                       @Field("mobelPhone") String mobelPhone,
                                       @Field("relationShip") String relationShip,
                                       @Field("securityId") String securityId,
                                       @Field("commConfigSexId") String commConfigSexId,
                                       @Field("cityCode") String cityCode);

    /**
     * Same path and keys as signCompleteConfirm above, but userId is the last argument here
     * instead of the fifth. Both take eleven Strings, so a call written for one but aimed at the
     * other compiles and sends every value from the fifth argument on under a shifted key.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SignCompleteConfirm")
    Call<BaseEntity> SignCompleteConfirm(@Field("table") String table,
                                         @Field("column") String column,
                                         @Field("keyValue") String keyValue,
                                         @Field("submitType") String submitType,
                                         @Field("userName") String userName,
                                         @Field("doctorId") String doctorId,
                                         @Field("doctorName") String doctorName,
                                         @Field("itemName") String itemName,
                                         @Field("hspId") String hspId,
                                         @Field("cityCode") String cityCode,
                                         @Field("userId") String userId);

    /**
     * The ints ID, GoodTypeID, IsRecommend, Total, PageIndex and PageSize are always sent. Desc
     * and DescStock are boxed Booleans: null leaves them out of the form, and true or false goes
     * out as "true" or "false". CityCode, GoodName and SortField are dropped when null.
     */
    @FormUrlEncoded
    @POST("Trip/TripGoodsSearch")
    Call<BaseEntity<List<TravelBean>>> TripGoodsSearch(@Field("ID") int ID,
                                                       @Field("CityCode") String CityCode,
                                                       @Field("GoodName") String GoodName,
                                                       @Field("GoodTypeID") int GoodTypeID,
                                                       @Field("IsRecommend") int IsRecommend,
                                                       @Field("Total") int Total,
                                                       @Field("PageIndex") int PageIndex,
                                                       @Field("PageSize") int PageSize,
                                                       @Field("SortField") String SortField,
                                                       @Field("Desc") Boolean Desc,
                                                       @Field("DescStock") Boolean DescStock);

    /**
     * Sends the same seven keys, in the same order, as the form-encoded AddComplaintPic. Only the
     * path differs, so one prepared argument list serves both.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/UpdateComplaint")
    Call<BaseEntity> UpdateComplaint(@Field("deviceType") String deviceType,
                                     @Field("diagnosis") String diagnosis,
                                     @Field("complaint") String complaint,
                                     @Field("complatintId") String complatintId,
                                     @Field("deleteImgId") String deleteImgId,
                                     @Field("tenantId") String tenantId,
                                     @Field("cityCode") String cityCode);

    /**
     * Posts to IntelligentMedical/UpdateSMF. It leads with smfId, followed by the same eleven keys
     * in the same order as SaveSelfMedicalReocrd, so one prepared argument list works for both
     * once smfId is added in front.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/UpdateSMF")
    Call<BaseEntity> UpdateEMR(@Field("smfId") String smfId,
                               @Field("securityId") String securityId,
                               @Field("userId") String userId,
                               @Field("clinicDate") String clinicDate,
                               @Field("inDate") String inDate,
                               @Field("outDate") String outDate,
                               @Field("hospital") String hospital,
                               @Field("dept") String dept,
                               @Field("type") String type,
                               @Field("diagnoseName") String diagnoseName,
                               @Field("deviceType") String deviceType,
                               @Field("cityCode") String cityCode);

    /**
     * Same path and keys as updateMessage above. deviceType is the first argument here; there it
     * is messageId.
     */
    @FormUrlEncoded
    @POST("Dweller/UpdateMessage")
    Call<BaseEntity> UpdateMessage(@Field("deviceType") String deviceType, @Field("messageId") String messageId, @Field("cityCode") String cityCode);

    /**
     * Sends the image as the Portrait form field, so it travels as a String inside a url-encoded
     * body, not as a multipart file. Form encoding escapes reserved characters, for example '+'
     * becomes %2B, which makes the body larger than the raw String. The reply is converted into
     * BaseEntity of PhotoUpEndity.
     */
    @FormUrlEncoded
    @POST("service/CustomerUploadPortrait")
    Call<BaseEntity<PhotoUpEndity>> UploadPortrait(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                   @Field("Token") String Token,
                                                   @Field("Portrait") String Portrait);

    /**
     * Same path and keys as AddComplaint above, but the order here is appointId, name, age, sex,
     * deviceType, diagnosis, complatint, complatintId, tenantId, cityCode. AddComplaint puts sex
     * second and age ninth.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/AddComplaint")
    Call<BaseEntity> addComplaint(@Field("appointId") String appointId,
                                  @Field("name") String name,
                                  @Field("age") String age,
                                  @Field("sex") String sex,
                                  @Field("deviceType") String deviceType,
                                  @Field("diagnosis") String diagnosis,
                                  @Field("complatint") String complatint,
                                  @Field("complatintId") String complatintId,
                                  @Field("tenantId") String tenantId,
                                  @Field("cityCode") String cityCode);

    /**
     * Sends a whole entry as one jsonStr String, which Retrofit url-encodes as a single form
     * value. The caller must build the JSON text beforehand. For example, {"a":1} goes out as
     * %7B%22a%22%3A1%7D.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/AddHealthDaily")
    Call<BaseEntity> addHealthDaily(@Field("jsonStr") String jsonStr, @Field("cityCode") String cityCode);

    /**
     * Uses the same jsonStr and cityCode shape as addHealthDaily, posted to
     * IntelligentMedical/AddQuestionCollects.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/AddQuestionCollects")
    Call<BaseEntity> addQuestionCollects(@Field("jsonStr") String jsonStr, @Field("cityCode") String cityCode);

    /**
     * GET with cityCode as the only query parameter. commonSymptom and moreSymptom, on the same
     * service, each take a bodyId key.
     */
    @GET("IntelligentMedical/BodyList")
    Call<BaseEntity> bodyList(@Query("cityCode") String cityCode);

    /**
     * Posts AppType and converts the reply straight into CheckVersionBean, with no BaseEntity
     * wrapper.
     */
    @FormUrlEncoded
    @POST("service/LastestVersionOfAPPNew")
    Call<CheckVersionBean> checkVersionNew(@Field("AppType") String AppType);

    /**
     * Posts userId and cityCode to IntelligentMedical/ClearSearchHistory. searchHistory sends the
     * same userId key along with search and sort keys.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/ClearSearchHistory")
    Call<BaseEntity> clearSearchHistory(@Field("userId") String userId, @Field("cityCode") String cityCode);

    /**
     * Posts askId and cityCode to FamilyMedicine/CloseAskByDoc and returns an untyped BaseEntity.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/CloseAskByDoc")
    Call<BaseEntity> closeAskByDoc(@Field("askId") String askId, @Field("cityCode") String cityCode);

    /**
     * Posts bodyId and cityCode. moreSymptom below adds a symptom key to the same bodyId.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/CommonSymptom")
    Call<BaseEntity> commonSymptom(@Field("bodyId") String bodyId, @Field("cityCode") String cityCode);

    /**
     * Posts askId and cityCode to FamilyMedicine/DeleteAskByDoc. DeleteDoctorAsk sends the same
     * two keys to the Dweller service.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/DeleteAskByDoc")
    Call<BaseEntity> deleteAskByDoc(@Field("askId") String askId, @Field("cityCode") String cityCode);

    /**
     * Posts an id and cityCode. updateHealthDaily below takes the same id key, plus a type.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteHealthDaily")
    Call<BaseEntity> deleteHealthDaily(@Field("id") String id, @Field("cityCode") String cityCode);

    /**
     * indicatorsType1 and indicatorsType2 match the keys used by save and query. data is a single
     * String, so several entries must be packed by the caller into that one value.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteMultiData")
    Call<BaseEntity> deleteMultiData(@Field("deviceType") String deviceType,
                                     @Field("userId") String userId,
                                     @Field("indicatorsType1") String indicatorsType1,
                                     @Field("indicatorsType2") String indicatorsType2,
                                     @Field("data") String data,
                                     @Field("cityCode") String cityCode);

    /**
     * Posts questionId, userId, collectId and cityCode to
     * IntelligentMedical/DeleteQuestionCollects.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/DeleteQuestionCollects")
    Call<BaseEntity> deleteQuestionCollects(@Field("questionId") String questionId,
                                            @Field("userId") String userId,
                                            @Field("collectId") String collectId,
                                            @Field("cityCode") String cityCode);

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Posts deviceType, diseaseName and cityCode. findKdsDietYjRef and searchDiseaseList take the
     * same three keys, so the same diseaseName value fits each.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindDiseaseInfo")
    Call<BaseEntity> findDiseaseInfo(@Field("deviceType") String deviceType, @Field("diseaseName") String diseaseName, @Field("cityCode") String cityCode);

    /**
     * Posts sixteen String fields, including lat and lung, distanceOrder and clinicNumOrder, and
     * pages and perPage. Coordinates and page numbers must be formatted as text by the caller. Any
     * argument passed as null is left out of the form.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindHCListList")
    Call<BaseEntity> findHCListList(@Field("diseaseName") String diseaseName,
                                    @Field("yeatDate") String yeatDate,
                                    @Field("cityId") String cityId,
                                    @Field("region") String region,
                                    @Field("clinicNumOrder") String clinicNumOrder,
                                    @Field("hosType") String hosType,
                                    @Field("grade") String grade,
                                    @Field("rank") String rank,
                                    @Field("healthInsurance") String healthInsurance,
                                    @Field("deviceType") String deviceType,
                                    @Field("lat") String lat,
                                    @Field("lung") String lung,
                                    @Field("distanceOrder") String distanceOrder,
                                    @Field("pages") String pages,
                                    @Field("perPage") String perPage,
                                    @Field("cityCode") String cityCode);

    /**
     * Posts userId and type with String pageSize then pageNo, followed by cityCode.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindHealthDailyReport")
    Call<BaseEntity> findHealthDailyReport(@Field("userId") String userId,
                                           @Field("type") String type,
                                           @Field("pageSize") String pageSize,
                                           @Field("pageNo") String pageNo,
                                           @Field("cityCode") String cityCode);

    /**
     * Posts userId with String pageSize then pageNo, then deviceType. It differs from
     * findHealthDailyReport by path and by deviceType in place of type.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindHealthDailys")
    Call<BaseEntity> findHealthDailys(@Field("userId") String userId,
                                      @Field("pageSize") String pageSize,
                                      @Field("pageNo") String pageNo,
                                      @Field("deviceType") String deviceType,
                                      @Field("cityCode") String cityCode);

    /**
     * Same path as findHealthRecordTypeList below, but adds an eventCode key between classCode and
     * securityUserBaseInfoId. Calling the other method sends no eventCode at all; passing null
     * here has the same effect on the form.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindHealthRecordTypeList")
    Call<BaseEntity> findHealthFileList(@Field("deviceType") String deviceType,
                                        @Field("classCode") String classCode,
                                        @Field("eventCode") String eventCode,
                                        @Field("securityUserBaseInfoId") String securityUserBaseInfoId,
                                        @Field("cityCode") String cityCode);

    /**
     * Sends only deviceType, classCode, securityUserBaseInfoId and cityCode, to the same path as
     * findHealthFileList.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindHealthRecordTypeList")
    Call<BaseEntity> findHealthRecordTypeList(@Field("deviceType") String deviceType,
                                              @Field("classCode") String classCode,
                                              @Field("securityUserBaseInfoId") String securityUserBaseInfoId,
                                              @Field("cityCode") String cityCode);

    /**
     * Posts deviceType, diseaseName and cityCode to IntelligentMedical/FindKdsDietYjRef.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FindKdsDietYjRef")
    Call<BaseEntity> findKdsDietYjRef(@Field("deviceType") String deviceType, @Field("diseaseName") String diseaseName, @Field("cityCode") String cityCode);

    /**
     * Posts docId, userId and docName with deviceType and cityCode. releaseFocusDoc and
     * getFocusInfo send the same docId and userId keys without docName.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FocusDoc")
    Call<BaseEntity> focusDoc(@Field("deviceType") String deviceType,
                              @Field("docId") String docId,
                              @Field("userId") String userId,
                              @Field("docName") String docName,
                              @Field("cityCode") String cityCode);

    /**
     * Mirrors focusDoc for hospitals, with hspId and hspName. releaseFocusHsp sends hspId and
     * userId without hspName.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/FocusHsp")
    Call<BaseEntity> focusHsp(@Field("deviceType") String deviceType,
                              @Field("hspId") String hspId,
                              @Field("userId") String userId,
                              @Field("hspName") String hspName,
                              @Field("cityCode") String cityCode);

    /**
     * Pages orders of one OrderType with int PageNo and PageSize, which are always sent. The reply
     * is a list of OrderAllBean, the type CancleOrder also returns.
     */
    @FormUrlEncoded
    @POST("TripService/AccessToOrderList")
    Call<BaseEntity<List<OrderAllBean>>> getAllOrder(@Field("CellPhoneNumber") String CellPhoneNumber,
                                                     @Field("Token") String Token,
                                                     @Field("OrderType") String OrderType,
                                                     @Field("PageNo") int PageNo,
                                                     @Field("PageSize") int PageSize);

    /**
     * Posts askId and cityCode to FamilyMedicine/GetAskDocDetail. FindAskDetail sends the same two
     * keys to the Dweller service.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetAskDocDetail")
    Call<BaseEntity> getAskDocDetail(@Field("askId") String askId, @Field("cityCode") String cityCode);

    /**
     * Sends the same askId and cityCode keys as GetAskJudge, but to the FamilyMedicine path.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetAskJudge")
    Call<BaseEntity> getAskJudge(@Field("askId") String askId, @Field("cityCode") String cityCode);

    /**
     * Posts userId and status with pageNo before pageSize. FindAskList uses the reverse order,
     * pageSize then pageNo.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetAskList")
    Call<BaseEntity> getAskList(@Field("userId") String userId,
                                @Field("status") String status,
                                @Field("pageNo") String pageNo,
                                @Field("pageSize") String pageSize,
                                @Field("cityCode") String cityCode);

    /**
     * Same path, keys, order and reply as GetCommonPatient above.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetCommonPatient")
    Call<BaseEntity> getCommonPatient(@Field("deviceType") String deviceType,
                                      @Field("phoneUserId") String phoneUserId,
                                      @Field("tenantId") String tenantId,
                                      @Field("cityCode") String cityCode);

    /**
     * The Java parameter self goes out under the key Self with a capital S. That key string is
     * what the server receives.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetCommonPatientList")
    Call<BaseEntity> getCommonPatientList(@Field("deviceType") String deviceType,
                                          @Field("phoneUserId") String phoneUserId,
                                          @Field("Self") String self,
                                          @Field("cityCode") String cityCode);

    /**
     * symIds is one String, so several symptom ids must be joined by the caller. age and sex are
     * also Strings, sent as given.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetDept")
    Call<BaseEntity> getDept(@Field("deviceType") String deviceType,
                             @Field("symIds") String symIds,
                             @Field("age") String age,
                             @Field("sex") String sex,
                             @Field("cityCode") String cityCode);

    /**
     * Posts areaId and cityCode to FamilyMedicine/GetDocHomeSignRatio and returns an untyped
     * BaseEntity.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/GetDocHomeSignRatio")
    Call<BaseEntity> getDocHomeSignRatio(@Field("areaId") String areaId, @Field("cityCode") String cityCode);

    /**
     * Posts the same deviceType, docId, userId and cityCode keys as focusDoc, without docName.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetFocusInfo")
    Call<BaseEntity> getFocusInfo(@Field("deviceType") String deviceType,
                                  @Field("docId") String docId,
                                  @Field("userId") String userId,
                                  @Field("cityCode") String cityCode);

    /**
     * Posts thirteen String fields to IntelligentMedical/GetHospitalList. getHspList below sends
     * the same thirteen keys in the same order to GetHspList, so one argument list fits both and
     * only the path differs.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHospitalList")
    Call<BaseEntity> getHospitalList(@Field("deviceType") String deviceType,
                                     @Field("are") String are,
                                     @Field("hosType") String hosType,
                                     @Field("grade") String grade,
                                     @Field("rank") String rank,
                                     @Field("insurance") String insurance,
                                     @Field("clinicSort") String clinicSort,
                                     @Field("hspName") String hspName,
                                     @Field("lat") String lat,
                                     @Field("lung") String lung,
                                     @Field("pages") String pages,
                                     @Field("perPage") String perPage,
                                     @Field("cityCode") String cityCode);

    /**
     * Same request as GetHspDeptList above: identical path, keys, order and reply.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHspDeptList")
    Call<BaseEntity> getHspDeptList(@Field("deviceType") String deviceType, @Field("hspId") String hspId, @Field("cityCode") String cityCode);

    /**
     * Posts deviceType, hspId, userId and cityCode to IntelligentMedical/GetHspDetail.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHspDetail")
    Call<BaseEntity> getHspDetail(@Field("deviceType") String deviceType,
                                  @Field("hspId") String hspId,
                                  @Field("userId") String userId,
                                  @Field("cityCode") String cityCode);

    /**
     * Posts hspId and deptCode with tenantId. getHspDoctorSchedual takes the same hspId, deptCode
     * and tenantId keys plus a docId.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHspDoctorList")
    Call<BaseEntity> getHspDoctorList(@Field("deviceType") String deviceType,
                                      @Field("hspId") String hspId,
                                      @Field("deptCode") String deptCode,
                                      @Field("tenantId") String tenantId,
                                      @Field("cityCode") String cityCode);

    /**
     * The order here is hspId, docId, deptCode, deviceType, tenantId, cityCode. deviceType sits in
     * the middle, not first as in getHspDoctorList, so argument lists cannot be copied between
     * them unchanged.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHspDoctorSchedual")
    Call<BaseEntity> getHspDoctorSchedual(@Field("hspId") String hspId,
                                          @Field("docId") String docId,
                                          @Field("deptCode") String deptCode,
                                          @Field("deviceType") String deviceType,
                                          @Field("tenantId") String tenantId,
                                          @Field("cityCode") String cityCode);

    /**
     * Sends the same thirteen keys, in the same order, as getHospitalList, but to
     * IntelligentMedical/GetHspList.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetHspList")
    Call<BaseEntity> getHspList(@Field("deviceType") String deviceType,
                                @Field("are") String are,
                                @Field("hosType") String hosType,
                                @Field("grade") String grade,
                                @Field("rank") String rank,
                                @Field("insurance") String insurance,
                                @Field("clinicSort") String clinicSort,
                                @Field("hspName") String hspName,
                                @Field("lat") String lat,
                                @Field("lung") String lung,
                                @Field("pages") String pages,
                                @Field("perPage") String perPage,
                                @Field("cityCode") String cityCode);

    /**
     * GET with hspId as the only query parameter. Unlike the POST hospital requests, no cityCode
     * is sent.
     */
    @GET("IntelligentMedical/GetHspPhoto")
    Call<BaseEntity> getHspPhoto(@Query("hspId") String hspId);

    /**
     * Posts deviceType, hspId and cityCode. getSetMealDetail below adds a setCode key to these
     * three.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetMedicalSetMeal")
    Call<BaseEntity> getMedicalSetMeal(@Field("deviceType") String deviceType, @Field("hspId") String hspId, @Field("cityCode") String cityCode);

    /**
     * Same path and keys as GetMessageByTaskType above, in the order userId, deviceType, pageSize,
     * pageNo, taskType, cityCode.
     */
    @FormUrlEncoded
    @POST("Dweller/GetMessageByTaskType")
    Call<BaseEntity> getMessageByTaskType(@Field("userId") String userId,
                                          @Field("deviceType") String deviceType,
                                          @Field("pageSize") String pageSize,
                                          @Field("pageNo") String pageNo,
                                          @Field("taskType") String taskType,
                                          @Field("cityCode") String cityCode);

    /**
     * Same path and keys as GetMessageTaskType above, with userId as the first argument.
     */
    @FormUrlEncoded
    @POST("Dweller/GetMessageTaskType")
    Call<BaseEntity> getMessageTaskType(@Field("userId") String userId, @Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * Posts a String ID to Announce/group and converts the reply into a list of InfoBean.
     */
    @FormUrlEncoded
    @POST("Announce/group")
    Call<BaseEntity<List<InfoBean>>> getNewsDetail(@Field("ID") String ID);

    /**
     * Pages Announce/PubContent with int PageIndex and PageSize, which are always sent, into a
     * list of NewsBean.
     */
    @FormUrlEncoded
    @POST("Announce/PubContent")
    Call<BaseEntity<List<NewsBean>>> getNewsList(@Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize);

    /**
     * Posts newTypeId and cityCode to IntelligentMedical. GetNewsPicRecommends sends newTypeId
     * alone to the Dweller service.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetNewsPicRecommends")
    Call<BaseEntity> getNewsPicRecommends(@Field("newTypeId") String newTypeId, @Field("cityCode") String cityCode);

    /**
     * Posts hspId and setCode with deviceType and cityCode, and returns an untyped BaseEntity.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetSetMealDetail")
    Call<BaseEntity> getSetMealDetail(@Field("deviceType") String deviceType,
                                      @Field("hspId") String hspId,
                                      @Field("setCode") String setCode,
                                      @Field("cityCode") String cityCode);

    /**
     * Posts type with startTime and endTime as Strings. The time format and ordering are left
     * entirely to the caller.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/GetTop10DiseaseList")
    Call<BaseEntity> getTop10DiseaseList(@Field("deviceType") String deviceType,
                                         @Field("type") String type,
                                         @Field("startTime") String startTime,
                                         @Field("endTime") String endTime,
                                         @Field("cityCode") String cityCode);

    /**
     * Sends an SMSCodeBean as the body and expects BaseEntity of the same SMSCodeBean type back.
     */
    @POST("service/GetSMSValidCode")
    Call<BaseEntity<SMSCodeBean>> loadSMS(@Body SMSCodeBean smsCodeBean);

    /**
     * Posts a RegisterBean body to NYT/CustomerSignup. The reply is BaseEntityNew of User, the
     * same wrapper declared by loging and FrogetPassword.
     */
    @POST("NYT/CustomerSignup")
    Call<BaseEntityNew<User>> loadregister(@Body RegisterBean registerBean);

    /**
     * Posts a LoginBean body to NYT/CustomerSignin and expects BaseEntityNew of User. SMSLogin and
     * LoginWithRelateCustomer declare BaseEntity of User, so the wrapper depends on which login
     * request was sent.
     */
    @POST("NYT/CustomerSignin")
    Call<BaseEntityNew<User>> loging(@Body LoginBean loginBean);

    /**
     * Posts bodyId, symptom and cityCode. The bodyId key is shared with commonSymptom.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/MoreSymptom")
    Call<BaseEntity> moreSymptom(@Field("bodyId") String bodyId, @Field("symptom") String symptom, @Field("cityCode") String cityCode);

    /**
     * Posts securityUserBaseinfoId with a lower-case i, as save does. The medical-record requests
     * use securityUserBaseInfoId with a capital I, and the server receives these as two distinct
     * keys. start and end are Strings formatted by the caller.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/Query")
    Call<BaseEntity> query(@Field("deviceType") String deviceType,
                           @Field("securityUserBaseinfoId") String securityUserBaseinfoId,
                           @Field("indicatorsType1") String indicatorsType1,
                           @Field("indicatorsType2") String indicatorsType2,
                           @Field("start") String start,
                           @Field("end") String end,
                           @Field("userId") String userId,
                           @Field("cityCode") String cityCode);

    /**
     * Same path and keys as QueryCommuSignTeamMenber above.
     */
    @FormUrlEncoded
    @POST("Dweller/QueryCommuSignTeamMenber")
    Call<BaseEntity> queryCommuSignTeamMenber(@Field("teamId") String teamId, @Field("cityCode") String cityCode);

    /**
     * Posts userId, testType and cityCode to IntelligentMedical/QuestionCollectsList.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/QuestionCollectsList")
    Call<BaseEntity> questionCollectsList(@Field("userId") String userId, @Field("testType") String testType, @Field("cityCode") String cityCode);

    /**
     * Posts phoneUserId, typeId, questionId and cityCode to IntelligentMedical/QuestionList.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/QuestionList")
    Call<BaseEntity> questionList(@Field("phoneUserId") String phoneUserId,
                                  @Field("typeId") String typeId,
                                  @Field("questionId") String questionId,
                                  @Field("cityCode") String cityCode);

    /**
     * Posts phoneUserId, testType, status and cityCode to IntelligentMedical/QuestionTypeList.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/QuestionTypeList")
    Call<BaseEntity> questionTypeList(@Field("phoneUserId") String phoneUserId,
                                      @Field("testType") String testType,
                                      @Field("status") String status,
                                      @Field("cityCode") String cityCode);

    /**
     * Sends the deviceType, docId, userId and cityCode keys of focusDoc, without docName.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/ReleaseFocusDoc")
    Call<BaseEntity> releaseFocusDoc(@Field("deviceType") String deviceType,
                                     @Field("docId") String docId,
                                     @Field("userId") String userId,
                                     @Field("cityCode") String cityCode);

    /**
     * Sends the deviceType, hspId, userId and cityCode keys of focusHsp, without hspName.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/ReleaseFocusHsp")
    Call<BaseEntity> releaseFocusHsp(@Field("deviceType") String deviceType,
                                     @Field("hspId") String hspId,
                                     @Field("userId") String userId,
                                     @Field("cityCode") String cityCode);

    /**
     * indicatorsType1 and indicatorsType2 pick the kind of measurement, and parameter1 and
     * parameter2 carry the values as Strings. The caller formats the numbers, so 36.5 is passed as
     * "36.5".
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/Save")
    Call<BaseEntity> save(@Field("deviceType") String deviceType,
                          @Field("securityUserBaseinfoId") String securityUserBaseinfoId,
                          @Field("userId") String userId,
                          @Field("indicatorsType1") String indicatorsType1,
                          @Field("indicatorsType2") String indicatorsType2,
                          @Field("parameter1") String parameter1,
                          @Field("parameter2") String parameter2,
                          @Field("cityCode") String cityCode);

    /**
     * Posts seventeen String fields. clinicFee is a String, so an amount travels exactly as the
     * caller formats it. The keys hspBasinfoId and hspBaseInfoName are spelled differently and are
     * sent exactly as written.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SaveAppoint")
    Call<BaseEntity> saveAppoint(@Field("deviceType") String deviceType,
                                 @Field("mobileTel") String mobileTel,
                                 @Field("visitDate") String visitDate,
                                 @Field("clinicLabel") String clinicLabel,
                                 @Field("deptCode") String deptCode,
                                 @Field("deptName") String deptName,
                                 @Field("doctor") String doctor,
                                 @Field("hspBasinfoId") String hspBasinfoId,
                                 @Field("hspBaseInfoName") String hspBaseInfoName,
                                 @Field("clinicType") String clinicType,
                                 @Field("visitTimeDesc") String visitTimeDesc,
                                 @Field("clinicFee") String clinicFee,
                                 @Field("tenantId") String tenantId,
                                 @Field("patientName") String patientName,
                                 @Field("userId") String userId,
                                 @Field("idNo") String idNo,
                                 @Field("cityCode") String cityCode);

    /**
     * doctorNotifyReceiveList is a single String that the caller builds before the call. The
     * content, audio, pic and tip keys match saveDoctorNotify, but there is no title or
     * residentIds key here.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/SaveDoctorNotifyReceiveList")
    Call<BaseEntity> saveDoctorNotifyReceiveList(@Field("doctorId") String doctorId,
                                                 @Field("content") String content,
                                                 @Field("audioUrl") String audioUrl,
                                                 @Field("audioTime") String audioTime,
                                                 @Field("pic1") String pic1,
                                                 @Field("pic2") String pic2,
                                                 @Field("pic3") String pic3,
                                                 @Field("tip1") String tip1,
                                                 @Field("tip2") String tip2,
                                                 @Field("tip3") String tip3,
                                                 @Field("doctorNotifyReceiveList") String doctorNotifyReceiveList,
                                                 @Field("cityCode") String cityCode);

    /**
     * Posts only deviceType and cityCode to IntelligentMedical/SearchAssociation.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SearchAssociation")
    Call<BaseEntity> searchAssociation(@Field("deviceType") String deviceType, @Field("cityCode") String cityCode);

    /**
     * Posts deviceType, diseaseName and cityCode, the same three keys as findDiseaseInfo.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SearchDiseaseList")
    Call<BaseEntity> searchDiseaseList(@Field("deviceType") String deviceType, @Field("diseaseName") String diseaseName, @Field("cityCode") String cityCode);

    /**
     * Sends lat and lung as Strings together with name, userId and an areCode key. The hospital
     * list requests use the key are instead, and the server receives these as different keys.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SearchDocAndDeptAndHsp")
    Call<BaseEntity> searchDocAndDeptAndHsp(@Field("deviceType") String deviceType,
                                            @Field("lat") String lat,
                                            @Field("lung") String lung,
                                            @Field("name") String name,
                                            @Field("areCode") String areCode,
                                            @Field("userId") String userId,
                                            @Field("cityCode") String cityCode);

    /**
     * Posts searchType, resultNum, sortColumn and sortRule for a userId, all as Strings.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SearchHistory")
    Call<BaseEntity> searchHistory(@Field("deviceType") String deviceType,
                                   @Field("userId") String userId,
                                   @Field("searchType") String searchType,
                                   @Field("resultNum") String resultNum,
                                   @Field("sortColumn") String sortColumn,
                                   @Field("sortRule") String sortRule,
                                   @Field("cityCode") String cityCode);

    /**
     * Uses the same searchType and resultNum keys as searchHistory, but sends no userId or sort
     * keys.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SearchHotTerms")
    Call<BaseEntity> searchHotTerms(@Field("searchType") String searchType, @Field("resultNum") String resultNum, @Field("cityCode") String cityCode);

    /**
     * Pages with currentPage and pageSize. getNews pairs currentPage with perPage instead, so the
     * size key differs between the two requests.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SearchNews")
    Call<BaseEntity> searchNews(@Field("keyword") String keyword,
                                @Field("typeId") String typeId,
                                @Field("currentPage") String currentPage,
                                @Field("pageSize") String pageSize,
                                @Field("cityCode") String cityCode);

    /**
     * Posts userId, typeId, score and cityCode to IntelligentMedical/SelfTestAnswerList.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SelfTestAnswerList")
    Call<BaseEntity> selfTestAnswerList(@Field("userId") String userId,
                                        @Field("typeId") String typeId,
                                        @Field("score") String score,
                                        @Field("cityCode") String cityCode);

    /**
     * newsTypeIds is a single String, so several ids must be joined by the caller into that one
     * value.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/SubcriptionNewsType")
    Call<BaseEntity> subcriptionNewsType(@Field("userId") String userId, @Field("newsTypeIds") String newsTypeIds, @Field("cityCode") String cityCode);

    /**
     * Posts phoneUserId, typeId, testType and cityCode to IntelligentMedical/TestAnswerList.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/TestAnswerList")
    Call<BaseEntity> testAnswerList(@Field("phoneUserId") String phoneUserId,
                                    @Field("typeId") String typeId,
                                    @Field("testType") String testType,
                                    @Field("cityCode") String cityCode);

    /**
     * Posts an id with a type, using the same id key as deleteHealthDaily.
     */
    @FormUrlEncoded
    @POST("IntelligentMedical/UpdateHealthDaily")
    Call<BaseEntity> updateHealthDaily(@Field("id") String id, @Field("type") String type, @Field("cityCode") String cityCode);

    /**
     * Posts receiveId and cityCode to FamilyMedicine/UpdateNotifyAudio.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/UpdateNotifyAudio")
    Call<BaseEntity> updateNotifyAudio(@Field("receiveId") String receiveId, @Field("cityCode") String cityCode);

    /**
     * Posts userId, taskType, taskId and cityCode. The taskType key is the same one sent by the
     * message task-type requests.
     */
    @FormUrlEncoded
    @POST("FamilyMedicine/UpdateUnreadMessage")
    Call<BaseEntity> updateUnreadMessage(@Field("userId") String userId,
                                         @Field("taskType") String taskType,
                                         @Field("taskId") String taskId,
                                         @Field("cityCode") String cityCode);
}
