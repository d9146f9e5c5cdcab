/*
 * Lists every app function in four grids, each filled from a ClassifyProject list, and routes taps
 * on those grids to the matching screens. A single onItemClick serves all four grids: it picks the
 * list by the parent grid's id and uses the tap position as the index into that list. user is
 * reloaded in onResume, so a login completed on another screen takes effect on return; while user
 * is null, any tap opens LoginNewActivity. Items without a target class show a coming-soon toast.
 * Medical items go through JumpView's certification and city checks, and the bus-open item goes
 * through BusStatusUtil.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;
import com.galberex.yikatong.adapter.ClassifyAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.FunctionName;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.BusStatusUtil;
import com.galberex.yikatong.util.MedicalUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.NoScrollGridView;

import java.util.List;

/**
 * 全部应用
 */
public class MoreFunctionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.gv_changyongfuwu)
    NoScrollGridView gvChangYongFuWu;
    @Bind(R.id.gv_chengshilvyou)
    NoScrollGridView gvChengShiLvYou;
    @Bind(R.id.gv_zhihuiyiliao)
    NoScrollGridView gvZhiHuiYiLiao;
    @Bind(R.id.gv_gonggongjiaotong)
    NoScrollGridView gvGongGongJiaoTong;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * These lists are the ones given to the adapters, so a tap position maps to the entry that was
     * drawn.
     */
    private List<ProjectBean> payProjectList;
    private List<ProjectBean> travelProjectList;
        private List<ProjectBean> medicalProjectList;//ZhiHuiYiLiaoProject
    private List<ProjectBean> trafficProjectList;//GongJiaoJiaoTongProject
    /**
     * Null means no one is logged in. The field is only set in onResume.
     */
    private User user;
    public static int TIKCET_RESULT_CODE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_function);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initEvent() {
        gvChangYongFuWu.setOnItemClickListener(this);
        gvChengShiLvYou.setOnItemClickListener(this);
        gvZhiHuiYiLiao.setOnItemClickListener(this);
        gvGongGongJiaoTong.setOnItemClickListener(this);
    }

    private void initData() {
        tvTitle.setText("全部应用");
        payProjectList = ClassifyProject.getPayProject();
        travelProjectList = ClassifyProject.getTravelProject();
        medicalProjectList = ClassifyProject.getMedicalProject();
        trafficProjectList = ClassifyProject.getTrafficProject();
        gvChangYongFuWu.setAdapter(new ClassifyAdapter(context, payProjectList));
        gvChengShiLvYou.setAdapter(new ClassifyAdapter(context, travelProjectList));
        gvZhiHuiYiLiao.setAdapter(new ClassifyAdapter(context, medicalProjectList));
        gvGongGongJiaoTong.setAdapter(new ClassifyAdapter(context, trafficProjectList));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked grid is identified by its view id. An unknown id falls through to default
        // and does nothing.
        switch (parent.getId()) {
            case R.id.gv_changyongfuwu:
                if (user == null) {
                    startActivity(new Intent(context, LoginNewActivity.class));
                } else {
//                    暂无跳转页面
                    if (payProjectList.get(position).getCls() == null) {
                        ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                        return;
                    }
                    Intent payintent = new Intent(context, payProjectList.get(position).getCls());
                    // The tapped ProjectBean is passed to the target screen under "projectBean".
                    payintent.putExtra("projectBean", payProjectList.get(position));
                    startActivity(payintent);
                }
                break;
            case R.id.gv_chengshilvyou:
                if (user == null) {
                    startActivity(new Intent(context, LoginNewActivity.class));
                } else {
//                暂无跳转页面
                    if (travelProjectList.get(position).getCls() == null) {
                        ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                        return;
                    }
                    Intent travelintent = new Intent(context, travelProjectList.get(position).getCls());
                    travelintent.putExtra("projectBean", travelProjectList.get(position));
                    startActivity(travelintent);
                }
                break;
            case R.id.gv_zhihuiyiliao:
                if (user == null) {
                    startActivity(new Intent(context, LoginNewActivity.class));
                } else {
                    // An item with a screen goes through the medical checks; the others are coming soon.
                    if (medicalProjectList.get(position).getCls() != null) {
                        // Unlike the other grids, no projectBean extra is put directly here. The
                        // bean goes to JumpView.
                        JumpView(medicalProjectList.get(position));
                        return;
                    }
                    ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                }
                break;
            case R.id.gv_gonggongjiaotong:
                if (user == null) {
                    startActivity(new Intent(context, LoginNewActivity.class));
                } else {
//                暂无跳转页面
                    if (trafficProjectList.get(position).getCls() == null) {
                        ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                        return;
                    }
                    // The bus-open item is not started directly. BusStatusUtil checks the QR
                    // status for the user and the current city.
                    if (trafficProjectList.get(position).getName().equals(FunctionName.Bus_Open)) {
                        new BusStatusUtil(context).getBusQRStatus(user, HomeFragmentNew.city);
                    } else {
                        // Traffic screens are started without a projectBean extra, unlike the
                        // payment and travel grids.
                        startActivity(new Intent(context, trafficProjectList.get(position).getCls()));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转
     */
    private void JumpView(ProjectBean bean) {
        // When JumpView is reached from onItemClick, user has already been checked and is not
        // null.
        if (user == null) {//没登录
            startActivity(new Intent(context, LoginNewActivity.class));
        } else if (user.getCERTIFICATIONSTATUS() != 2) {
            //未进行身份认证或者没认证通过
            startActivity(new Intent(context, IdCardMedical.class));
        } else if (user.getCERTIFICATIONSTATUS() == 2) {
            // While the city still reads "正在定位", location has not resolved, so the user is asked
            // to pick a city.
            if (HomeFragmentNew.city.equals("正在定位")) {
                showShortToast("请选择城市");
                return;
            }
            MedicalUtils medicalUtils = new MedicalUtils(context);
            // The medical service check runs against the user, the current city and the tapped
            // item.
            medicalUtils.getMedicalServiceStatus(user, HomeFragmentNew.city, bean, null);
        }
    }

    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        // tv_back is the only id bound here. It closes the screen.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from LoginNewActivity picks up the new login.
        user = StoreMember.getInstance().getMember(context);
    }
}
