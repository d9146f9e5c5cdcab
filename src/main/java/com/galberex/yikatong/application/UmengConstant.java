/*
 * Defines custom event identifiers as string constants grouped by screen. Each value has exactly
 * one underscore; the part before it names the group (home, jiaotong, jinrong, jinrongzhanghu,
 * mine, lvyou, yiliao) and the part after identifies the item within it. Because the value string
 * itself is the identifier, the same action on different screens gets different prefixes and stays
 * a separate event, and changing a value creates a new identifier rather than renaming the old
 * one.
 */
package com.galberex.yikatong.application;

/**
 * 描述：	      自定义事件
 */
public class UmengConstant {

    public static final String HOME_PHONE = "home_shoujichongzhi";

    public static final String HOME_GAS = "home_ranqijiaofei";

    public static final String HOME_WATER = "home_zilaishuijiaofei";

    public static final String HOME_TV = "home_yoixiandianshi";

    /**
     * Differs from TRAFFIC_QRCODE only in prefix, so the two values stay distinct even though
     * their comments describe the same scan action.
     */
    public static final String HOME_BUS_QRCODE = "home_busPay";//扫二维码--交通卡事件

    public static final String HOME_LEYING = "home_lexinjie";

    /**
     * HOME_LOCATION and TRAFFIC_LOCATION likewise share the suffix location and differ only in
     * prefix.
     */
    public static final String HOME_LOCATION = "home_location";

    /**
     * Traffic group: every value from here through TRAFFIC_SEARCH starts with jiaotong_.
     */
    public static final String TRAFFIC_LOCATION = "jiaotong_location";

    public static final String TRAFFIC_QRCODE = "jiaotong_busPay";//扫二维码--交通卡事件

    public static final String TRAFFIC_COMPANY = "jiaotong_qudanwei";//去单位--交通卡事件

    public static final String TRAFFIC_HOME = "jiaotong_huijia";//回家--交通卡事件

    public static final String TRAFFIC_HOME_ADDRESS = "jiaotong_jiadizhi";//家地址--交通卡事件

    public static final String TRAFFIC_COMPANY_ADDRESS = "jiaotong_gongsidizhi";//公司地址--交通卡事件

    public static final String TRAFFIC_BUS_MAP = "jiaotong_gongjiaoditu";//公交地图--交通卡事件

    public static final String TRAFFIC_SUBWAY = "jiaotong_subway";

    public static final String TRAFFIC_SEARCH = "jiaotong_sousuoxianlu";

    /**
     * Finance group: every value in this block starts with jinrong_.
     */
    public static final String FINANCE_RONGZU = "jinrong_jinrongrongzu";//金融融资

    public static final String FINANCE_YIDAI = "jinrong_jinrongyidai";//金融以贷

    public static final String FINANCE_RED_BAG = "jinrong_lingquhongbao";//领取红包

    public static final String FINANCE_ACCOUNT = "jinrong_zhanghu";//账户

    public static final String FINANCE_NOTICE = "jinrong_gonggao";//公告

    public static final String FINANCE_MORE = "jinrong_gengduo";//金融更多

    /**
     * Account values start with jinrongzhanghu_, which begins with jinrong but not with jinrong_,
     * so a startsWith test on jinrong catches both blocks while one on jinrong_ catches only the
     * block above.
     */
    public static final String FINANCE_ACCOUNT_BANK_CARD = "jinrongzhanghu_wodeyinhangka";//账户我的银行卡

    public static final String FINANCE_ACCOUNT_RED_BAG = "jinrongzhanghu_hongbao";//账户红包按钮

    public static final String FINANCE_ACCOUNT_PAYMENT = "jinrongzhanghu_wodezhangdan";//账户我的账单

    public static final String FINANCE_ACCOUNT_WITHDRAW = "jinrongzhanghu_tixian";//账户提现

    public static final String FINANCE_ACCOUNT_RECHARGE = "jinrongzhanghu_chongzhi";//账户充值

    public static final String FINANCE_ACCOUNT_MANAGE = "jinrongzhanghu_licaiguanli";//账户理财管理

    public static final String FINANCE_ACCOUNT_ABOUT_US = "jinrongzhanghu_guanyuwomen";//账户关于我们

    public static final String HOME_TRAVEL_TICKET = "home_nianpiaogoumai";//年票购买

    public static final String HOME_TRAVEL_BAG = "home_lvyoukabao";//旅游卡包

    /**
     * home_tijianyuyue and yiliao_tijianyuyue, like home_lvyoukabao and mine_lvyoukabao, share a
     * suffix but remain distinct values.
     */
    public static final String HOME_MEDICAL_RESERVATION = "home_tijianyuyue";//体检预约

    public static final String HOME_MINE = "home_wode";//主页我的

    /**
     * HOME_WALLET and MINE_WALLET differ in suffix as well as prefix, so matching on the suffix
     * would not pair them.
     */
    public static final String HOME_WALLET = "home_wodeqianbao";

    /**
     * Mine group: every value from here to MINE_SETTING starts with mine_.
     */
    public static final String MINE_WALLET = "mine_qianbao";//我的页面钱包

    public static final String MINE_SHARE = "mine_fenxiang";

    public static final String MINE_FEEDBACK = "mine_yijianfankui";

    public static final String MINE_ABOUT_US = "mine_guanyuwomen";

    public static final String MINE_ORDER = "mine_wodedingdan";

    public static final String MINE_PERSON = "mine_gerenzhongxin";

    public static final String MINE_HELP_CENTER = "mine_banzhuzhongxin";

    public static final String MINE_MESSAGE = "mine_wodexiaoxi";

    public static final String MINE_CONSUME = "mine_xiaofeijilu";//我的消费记录

    public static final String MINE_TRAVEL_BAG = "mine_lvyoukabao";

    public static final String MINE_SETTING = "mine_shezhi";

    //旅游列表
    public static final String TRAVEL_LIST = "lvyou_menpiao";

    /**
     * MEDICAL_SUYANGCESHI and MEDICAL_SUYANGCEPING are separate values whose suffixes differ only
     * at the end, so they must be compared whole.
     */
    public static final String MEDICAL_SUYANGCESHI = "yiliao_suyangceshi";

    public static final String MEDICAL_ZIPINGZICE = "yiliao_zipingzice";

    public static final String MEDICAL_SUYANGCEPING = "yiliao_suyangceping";

    //居民健康卡
    public static final String MEDICAL_JUMINJIANKANGKA = "yiliao_juminjiankangka";

    //家庭医生
    public static final String MEDICAL_JIATINGYISHENG = "yiliao_jiatingyisheng";

    //检验清单
    public static final String MEDICAL_JIANCHALIEBIAO = "yiliao_jianchaliebiao";

    //挂号记录
    public static final String MEDICAL_HUANZHELIEBIAO = "yiliao_huanzheliebiao";

    //报告查询
    public static final String MEDICAL_BAOGAOCHAXUN = "yiliao_baogaochaxun";

    //门诊预约
    public static final String MEDICAL_YUYUEJILU = "yiliao_yuyuejilu";

    //就诊费用
    public static final String MEDICAL_JIUZHENFEIYONG = "yiliao_jiuzhenfeiyong";

    //诊断记录
    public static final String MEDICAL_ZHENDUANJILU = "yiliao_zhenduanliebiao";

    //订单记录
    public static final String MEDICAL_ZHIFULIEBIAO = "yiliao_zhifuliebiao";

    //我的家人
    public static final String MEDICAL_WODEJIAREN = "yiliao_wodejiaren";

    //绑定就诊卡
    public static final String MEDICAL_BANGDINGJIUZHENHAO = "yiliao_bangdingjiuzhenhao";

    //我的病历
    public static final String MEDICAL_WODEBINGLI = "yiliao_wodebingli";

    //健康档案
    public static final String MEDICAL_JIANKANGDANGAN = "yiliao_jiankangdangan";

    //预约挂号
    public static final String MEDICAL_YUYUEGUAHAO = "yiliao_yuyueguahao";

    //疾病分类
    public static final String MEDICAL_JIBINGFENLEI = "yiliao_jibingfenlei";

    //体检预约
    public static final String MEDICAL_TIJIANYUYUE = "yiliao_tijianyuyue";

    //智能导诊
    public static final String MEDICAL_ZHINENGDAOZHEN = "yiliao_zhinengdaozhen";

    //健康工具
    public static final String MEDICAL_JIANKANGGONGJU = "yiliao_jiankanggongju";

    //健康日志
    public static final String MEDICAL_JIANKANGRIZHI = "yiliao_jiankangrizhi";

    //健康知识
    public static final String MEDICAL_JIANKANGZHISHI = "yiliao_jiankangzhishi";


}
