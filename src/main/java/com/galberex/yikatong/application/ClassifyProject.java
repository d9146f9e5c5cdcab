/*
 * Builds the lists of function entries for the home, more, travel, traffic, medical and life-pay
 * pages. Small private factories each return a fresh ProjectBean holding a label, icon, target
 * Activity, optional payment-commit URL, optional business-type code and group name. Every public
 * getter assembles a new ArrayList from these factories in display order. Several page lists just
 * call another getter, so editing one getter changes its aliases too. Nothing is cached, so
 * callers may modify a returned list or its beans without affecting later calls.
 */
package com.galberex.yikatong.application;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Bus.BusQrcodeActivity;
import com.galberex.yikatong.activitys.Electricity.ElectricityActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.GasCharge.GasActivity;
import com.galberex.yikatong.activitys.HotCharge.HotActivity;
import com.galberex.yikatong.activitys.LifePayActivity;
import com.galberex.yikatong.activitys.MoreFunctionActivity;
import com.galberex.yikatong.activitys.Payment.RechargeActivity;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity.HealthyConsumptionActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.WebViewUtilsActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.HealthKnowledgeActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthListActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity.HealthAttainmentTestListActivity;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity.HumanBodyActivity;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity.LookPhysicalHspListActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordsAllActivity;
import com.galberex.yikatong.activitys.RegionalResident.selftest.activity.SelfTestSubjectActivity;
import com.galberex.yikatong.activitys.Traffic.RoutePlanActivity;
import com.galberex.yikatong.activitys.Traffic.Subway.SubwayActivity;
import com.galberex.yikatong.activitys.Travel.yearCardSceneActivity;
import com.galberex.yikatong.activitys.WaterPay.WaterPayActivity;
import com.galberex.yikatong.activitys.YearTicket.TicketYearBuyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：	      各页面功能分类
 */
public class ClassifyProject {

    /** 旅游年卡支付提交 */
    public static String TravelComit = Constant.BaseUrl + "TravelService/PayCommit";
    /** 洛阳水务缴费提交 */
    public static String LuoYangWaterComit = Constant.BaseUrl + "TravelService/WaterPayCommit";
    /** 光大缴费提交 */
    public static String GuangDaComit = Constant.BaseUrl + "GuangDaService/PayCommit";

    /** 生活缴费业务类型（GetPayCities/GetPayCompanies 的 type） */
    private static final String KIND_WATER = "0";
    /**
     * Each code reaches a page only through ProjectBean.getKindMode(). KIND_GAS, KIND_HOT and
     * KIND_ELECTRICITY are used only in getLifePayProject.
     */
    private static final String KIND_GAS = "1";
    private static final String KIND_HOT = "2";
    private static final String KIND_ELECTRICITY = "4";

    /**
     * Group names go into each bean's grouping field. Entries built with the five-argument
     * constructor get no group.
     */
    private static final String GROUP_TRAVEL = "城市旅游";
    private static final String GROUP_PAY = "常用服务";
    private static final String GROUP_TRAFFIC = "公共交通";
    private static final String GROUP_MEDICAL = "智慧医疗";

    /**
     * Only this entry carries a payment-commit URL. TravelComit was built from Constant.BaseUrl
     * when this class loaded, so Constant's configuration must be readable by then.
     */
    private static ProjectBean yearCardBuy() {
        return new ProjectBean(FunctionName.Travel_YearCard_Buy, R.drawable.travelcard, TicketYearBuyActivity.class, TravelComit, "", GROUP_TRAVEL);
    }

    private static ProjectBean yearCardScene() {
        return new ProjectBean(FunctionName.Year_Card_Scene, R.drawable.home_travel, yearCardSceneActivity.class, "", "", GROUP_TRAVEL);
    }

    /**
     * Ticket purchase has no target Activity, so getCls() returns null for this entry.
     */
    private static ProjectBean ticketBuy() {
        return new ProjectBean(FunctionName.Travel_Ticket_Buy, R.drawable.home_travel, null, "", "", GROUP_TRAVEL);
    }

    /**
     * This is the only shared factory with a kindMode, KIND_WATER. It is used by the home, pay and
     * life-pay lists.
     */
    private static ProjectBean waterPay() {
        return new ProjectBean(FunctionName.Water_Pay, R.drawable.home_finance, WaterPayActivity.class, "", KIND_WATER, GROUP_PAY);
    }

    private static ProjectBean lifePay() {
        return new ProjectBean(FunctionName.life_pay, R.drawable.home_finance, LifePayActivity.class, "", "", GROUP_PAY);
    }

    private static ProjectBean busOpen() {
        return new ProjectBean(FunctionName.Bus_Open, R.drawable.ic_search_bus, BusQrcodeActivity.class, "", "", GROUP_TRAFFIC);
    }

    private static ProjectBean busRecharge() {
        return new ProjectBean(FunctionName.Bus_recharge, R.drawable.ic_search_bus, RechargeActivity.class, "", "", GROUP_TRAFFIC);
    }

    private static ProjectBean busMap() {
        return new ProjectBean(FunctionName.Traffic_Bus_Map, R.drawable.ic_search_station, RoutePlanActivity.class, "", "", GROUP_TRAFFIC);
    }

    private static ProjectBean subway() {
        return new ProjectBean(FunctionName.Traffic_Subway_Line, R.drawable.ic_search_line, SubwayActivity.class, "", "", GROUP_TRAFFIC);
    }

    /**
     * Every medical entry shares the medical icon and group; only the label and the target
     * Activity differ between calls.
     */
    private static ProjectBean medical(String name, Class<?> cls) {
        return new ProjectBean(name, R.drawable.home_medical, cls, "", "", GROUP_MEDICAL);
    }

    /**
     * Entries made here carry a null class, an empty URL and an empty kind. Four of the six pay
     * entries come from this factory.
     */
    private static ProjectBean pay(String name) {
        return new ProjectBean(name, R.drawable.home_finance, null, "", "", GROUP_PAY);
    }

    /**
     * 首页功能
     */
    public static List<ProjectBean> getHomeNewProject() {
        List<ProjectBean> list = new ArrayList<>();
        list.add(yearCardBuy());
        list.add(yearCardScene());
        list.add(waterPay());
        list.add(subway());
        list.add(busMap());
        list.add(medical(FunctionName.Appoint, AppointActivity.class));
        list.add(medical(FunctionName.Family_Doctor, FamilyDoctorActivity.class));
        // The final More entry uses the five-argument constructor, so its grouping stays null,
        // unlike the other seven entries.
        list.add(new ProjectBean(FunctionName.Function_More, R.drawable.home_home, MoreFunctionActivity.class, "", ""));
        return list;
    }

    /**
     * 更多-常用服务
     */
    public static List<ProjectBean> getPayProject() {
        // Six entries. Only the first two open an Activity; the other four come from pay().
        List<ProjectBean> list = new ArrayList<>();
        list.add(waterPay());
        list.add(lifePay());
        list.add(pay(FunctionName.labor_union));
        list.add(pay(FunctionName.social_security));
        list.add(pay(FunctionName.Finance));
        list.add(pay(FunctionName.Sui_Xin_Jie));
        return list;
    }

    /**
     * 更多-城市旅游
     */
    public static List<ProjectBean> getTravelProject() {
        List<ProjectBean> list = new ArrayList<>();
        // Three entries in this order: year-card purchase, ticket purchase with no Activity, and
        // the scene list.
        list.add(yearCardBuy());
        list.add(ticketBuy());
        list.add(yearCardScene());
        return list;
    }

    /**
     * 出行页功能
     */
    public static List<ProjectBean> getTravelPageProject() {
        // Delegates to getTravelProject, which builds a new list on every call, so editing this
        // result leaves other callers unaffected.
        return getTravelProject();
    }

    /**
     * 智慧医疗
     */
    public static List<ProjectBean> getMedicalProject() {
        // Twelve entries, all in the medical group with the same icon, in display order.
        List<ProjectBean> list = new ArrayList<>();
        list.add(medical(FunctionName.Appoint, AppointActivity.class));
        list.add(medical(FunctionName.Family_Doctor, FamilyDoctorActivity.class));
        list.add(medical(FunctionName.Health_Card, RegionalInhabitantsActivity.class));
        list.add(medical(FunctionName.Medical_Case, MedicalRecordsAllActivity.class));
        list.add(medical(FunctionName.Medical_Health_Records, HealthListActivity.class));
        list.add(medical(FunctionName.Medical_Quality_Ecaluation, HealthAttainmentTestListActivity.class));
        list.add(medical(FunctionName.Look_Physical_Hsp, LookPhysicalHspListActivity.class));
        list.add(medical(FunctionName.Medical_Health_Tools, WebViewUtilsActivity.class));
        list.add(medical(FunctionName.Medical_Intelligent_Guid, HumanBodyActivity.class));
        list.add(medical(FunctionName.Medical_Self_Evaluation, SelfTestSubjectActivity.class));
        list.add(medical(FunctionName.Medical_Health_Knowledge, HealthKnowledgeActivity.class));
        list.add(medical(FunctionName.Medical_Expenses, HealthyConsumptionActivity.class));
        return list;
    }

    /**
     * 更多-公共交通 / 交通页功能
     */
    public static List<ProjectBean> getTrafficProject() {
        // Four entries: bus open, bus recharge, route plan and subway line. The last two come from
        // the same factories the home list uses, but each call makes fresh instances.
        List<ProjectBean> list = new ArrayList<>();
        list.add(busOpen());
        list.add(busRecharge());
        list.add(busMap());
        list.add(subway());
        return list;
    }

    /**
     * 生活缴费
     */
    public static List<ProjectBean> getLifePayProject() {
        // The four life-pay entries are the only ones with distinct kindMode codes. Water gets 0
        // through waterPay(), electricity gets 4, gas 1 and heating 2, and each opens its own
        // Activity.
        List<ProjectBean> list = new ArrayList<>();
        list.add(waterPay());
        list.add(new ProjectBean("电费", R.drawable.home_finance, ElectricityActivity.class, "", KIND_ELECTRICITY, GROUP_PAY));
        list.add(new ProjectBean("燃气费", R.drawable.home_finance, GasActivity.class, "", KIND_GAS, GROUP_PAY));
        list.add(new ProjectBean("热力费", R.drawable.home_finance, HotActivity.class, "", KIND_HOT, GROUP_PAY));
        return list;
    }

    /**
     * 分类页-我的（旅游）
     */
    public static List<ProjectBean> getMyProject() {
        // Delegates to getTravelProject, so it always returns the same three travel entries.
        return getTravelProject();
    }

    /**
     * 分类页-生活
     */
    public static List<ProjectBean> getLiveProject() {
        // Delegates to getPayProject and returns the same six entries.
        return getPayProject();
    }

    /**
     * 分类页-智慧交通
     */
    public static List<ProjectBean> getWisdomProject() {
        // Delegates to getTrafficProject and returns the same four entries.
        return getTrafficProject();
    }
}
