package com.galberex.yikatong.activitys.FamilyDoctor.bean;

/**
 * Holds two families of message keys: the TYPE_ values name whole message categories, while the
 * short codes below tag single pushed messages. Callers compare these with String equals, so the
 * text of each value must stay exactly as it is.
 */
public class MsgTypeConstant {
    public static final String TYPE_CLINIC = "TYPE_CLINIC";//在线问诊   (进入家庭医生-在线问诊列表)
    public static final String TYPE_NOTIFICATION = "TYPE_NOTIFICATION";//通知通告  (进入家庭医生-通知）
    public static final String TYPE_SIGN_APPLY = "TYPE_SIGN_APPLY";//签约申请 (进入消息详情页，查看按钮【同意】还是【拒绝】)
    public static final String TYPE_PHS_CONFIRM = "TYPE_PHS_CONFIRM";//确诊提醒   (进入电子首页)
    public static final String TYPE_DRUG_SEND = "TYPE_DRUG_SEND";//药品配送  (进入药品配送列表)
    public static final String TYPE_COMMUNITY_SERVER = "TYPE_COMMUNITY_SERVER";//家庭医生服务   (进入签约面板-查看随访，我的随访记录)
    public static final String TYPE_FOCUS_ON_EPIDEMIC = "TYPE_FOCUS_ON_EPIDEMIC";//传染病关注  (进入居民-我的关注-传染病关注)
    public static final String TYPE_PUBLIC_SERVER = "TYPE_PUBLIC_SERVER";//公卫服务（进入家庭医生-公共卫生服务-随访计划）
    public static final String TYPE_NEW_FRIEND = "TYPE_NEW_FRIEND";//新增家庭成员（进入个人中心-家庭关系）

    public static final String TYPE_SYSTEM = "TYPE_SYSTEM";//系统管理
    public static final String TYPE_STOP_CLINIC = "TYPE_STOP_CLINIC";//停诊信息

    /**
     * The short codes are a letter plus an optional digit. Some share a letter, as A, A1, A2 and
     * A3, so compare them whole, not by prefix. A prefix check on "A" would also match the other
     * three.
     */
    public static final String MSG_NEW_INQUIRY = "D1";//新增问诊消息 - 进入医生端-- 需要处理
    public static final String MSG_INQUIRY_REVERT = "D2";//问诊结果回复信息 - 进入问诊详情-- 需要处理
    public static final String MSG_INQUIRY_EVALUATE = "D3";//问诊评价信息 - 进入问诊详情-- 需要处理
    public static final String MSG_REVERT_NOTICE = "E2";//回复通知
    public static final String MSG_RESIDENT_NOTICE = "E1";//新增家庭成员通知  - 进入消息详情页，确认或拒绝
    public static final String MSG_FOCUS_RELATIVE_ACCEPT = "C2";//同意关注关系
    public static final String MSG_FOCUS_RELATIVE_APPLY = "C1";//申请关注关系
    public static final String MSG_PUBLIC_SERVICE = "F1";//公卫服务分派消息  - 进入消息详情- 需要处理
    public static final String MSG_MEDICATION = "A2";//慢病随访推送（主题任务-服药提醒）
    /**
     * Named without the MSG_ prefix, unlike its neighbours. It has the code A1 and is a separate
     * value from TYPE_STOP_CLINIC above.
     */
    public static final String STOP_CLINIC = "A1";//停诊信息
    public static final String MSG_REMIND = "A";//随访提醒
    public static final String MSG_FOCUS_RELATIVE = "B";//通知家属关注
    public static final String MSG_CLINIC = "B1";//就诊信息推送 - 进入消息详情-- 须需处理
    public static final String MSG_INP = "B2";//住院信息推送 - 进入消息详情-- 须需处理
    public static final String MSG_SERVICE_COMMIT = "I1";//服务评价
    public static final String MSG_HEALTH_PUSH = "H4";//推荐健康咨询
    public static final String MSG_EPIDEMIC_DISEASE = "H1";//传染病通知
    public static final String MSG_NEWS = "H2";//新闻资讯
    public static final String MSG_NOTICE = "H3";//承诺书通知
    public static final String MSG_DOCTOR_PUSH = "H5";//医生推送
    public static final String MSG_PUBLIC_SERVER = "L1";//公卫服务提醒
    /**
     * No description is given for this code. It is the third code under the letter A.
     */
    public static final String COMM_NOTICE="A3";
}
