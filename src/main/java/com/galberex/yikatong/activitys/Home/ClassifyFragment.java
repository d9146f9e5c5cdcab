/*
 * Shows a list of project groups. onCreateView inflates the layout, binds the views, and fills the
 * adapter with four groups, the last being the medical group. initData asks the server for the
 * user's doctor role, and by role may drop the medical group, set the push checkbox and change the
 * auth label. An item click opens the entry's own activity. Entries with kind mode "001" or "002"
 * instead fetch a medical-card URL once real-name status is 2, and otherwise prompt for
 * verification; a missing stored user is sent to login. onResume and onPause report page start and
 * end to analytics.
 */
package com.galberex.yikatong.activitys.Home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.MedicalActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PATrueNameConfirmActivity;
import com.galberex.yikatong.adapter.AllClassifyAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.DoctorCheckBean;
import com.galberex.yikatong.bean.MedicalBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.RoleSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Holds one inner list per group. An item click indexes it by adapter position and then by
     * item id, so the group order here decides which entry a click opens.
     */
    private List<List<ProjectBean>> allProject = new ArrayList<>();
    @Bind(R.id.lv_classify) ListView lvClassify;
    @Bind(R.id.tv_classify_name) TextView tv_classify_name;
    @Bind(R.id.auth_status) TextView auth_status;
    @Bind(R.id.cb_push) CheckBox cbPush;

    private AllClassifyAdapter classifyAdapter;
    private User user;
    /**
     * Kept as a field so that initData can remove this exact group from allProject.
     */
    private List<ProjectBean> medicalProject;

    public ClassifyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_classify, null);
        // Binding has to come first, because initView writes to the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
        // Clearing first keeps the list at four groups if the view is created again on the same
        // fragment.
        allProject.clear();
        allProject.add(ClassifyProject.getMyProject());
        allProject.add(ClassifyProject.getLiveProject());
        allProject.add(ClassifyProject.getWisdomProject());
        medicalProject = ClassifyProject.getMedicalProject();
        allProject.add(medicalProject);
        // The adapter is given this same list object, so removals made later in initData show up
        // after notifyDataSetChanged.
        classifyAdapter = new AllClassifyAdapter(context, allProject);
        lvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(this);
        tv_classify_name.setText("远程诊断");
        auth_status.setText("未认证");
    }

    public void initData() {
        // The result is used without a null check, so this path expects a stored member.
        user = StoreMember.getInstance().getMember(context);
        showLodingDialog();
        Retrofit.getApi().judgeDoctor(user.getCELLPHONENUMBER(), user.getTOKEN()).enqueue(new ApiCallBack<BaseEntity<DoctorCheckBean>>((success, entity, message) -> {
            closeLodingDialog();
            // Views are only touched past this check, because the reply can arrive after
            // onDestroyView has set the bound fields to null.
            if (!isAlive()) {
                return;
            }
            if (success){
                // A null role, or a role other than "0" to "3", leaves the list and the views as
                // they are.
                if (entity.getData().getRole()!=null){
                    // Role "0" drops the medical group, unchecks the box and hides the label.
                    // Roles "1" and "2" drop the group and check the box, and "1" also hides the
                    // label. Role "3" keeps the group, checks the box, and sets new label text but
                    // hides the label.
                    if (entity.getData().getRole().equals("0")){
                        // The first group equal to medicalProject is removed. If a second reply
                        // arrives, three groups are left and nothing more is removed.
                        allProject.remove(medicalProject);
                        cbPush.setChecked(false);
                        auth_status.setVisibility(View.INVISIBLE);
                    }else if (entity.getData().getRole().equals("1")){
                        allProject.remove(medicalProject);
                        cbPush.setChecked(true);
                        auth_status.setVisibility(View.INVISIBLE);
                    }else if (entity.getData().getRole().equals("2")){
                        allProject.remove(medicalProject);
                        cbPush.setChecked(true);
                    }else if (entity.getData().getRole().equals("3")){
                        cbPush.setChecked(true);
                        auth_status.setText("待认证");
                        auth_status.setVisibility(View.INVISIBLE);
                    }
                    // This runs for every non-null role, including unknown ones, where the list is
                    // unchanged.
                    classifyAdapter.notifyDataSetChanged();
                }
            }
        }));
    }




    @OnClick({R.id.cb_push, R.id.tv_role_finish})
    @Override
    public void onClick(View v) {
        // Both ids uncheck the box, so the toggle the checkbox makes on its own click is undone at
        // once. Only the checkbox also opens the role dialog.
        switch (v.getId()){
            case R.id.cb_push:
                cbPush.setChecked(false);
                RoleSelectDialog dialog = new RoleSelectDialog(context);
                dialog.show();
                break;
            case R.id.tv_role_finish:
                cbPush.setChecked(false);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so later callbacks must not touch them.
        ButterKnife.unbind(this);
    }

    /**
     * The same role query as initData, but the reply is only reported as a toast. A successful
     * reply with status 0, 1 or 2 shows the message, and a failed reply shows it too.
     */
    private void judgeDoctor(){
        User user= StoreMember.getInstance().getMember(context);
        showLodingDialog();
        Retrofit.getApi().judgeDoctor(user.getCELLPHONENUMBER(),user.getTOKEN()).enqueue(new ApiCallBack<BaseEntity<DoctorCheckBean>>((success, entity, message) -> {
            closeLodingDialog();
            if (success&&entity.isSuccess()){
                // A status outside 0 to 2 on a successful reply shows nothing.
                if (entity.getResponseStatus()==1){
                    showShortToast(message);
                }else if (entity.getResponseStatus()==0||entity.getResponseStatus()==2){
                    closeLodingDialog();
                    showShortToast(message);
                }
            }else{
                closeLodingDialog();
                showShortToast(message);
            }
        }));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The stored member is read again on each click, and a null member is sent to the login
        // page.
        User user = StoreMember.getInstance().getMember(context);
        if (user!=null){
            // Position picks the group and the item id picks the entry within it, so this relies
            // on the adapter reporting the entry's index in its group as the id.
            ProjectBean projectBean = allProject.get(position).get((int) id);
            // no target page, or a medical-card entry
            if (projectBean.getCls() == null || "001".equals(projectBean.getKindMode()) || "002".equals(projectBean.getKindMode())){
                if ("001".equals(projectBean.getKindMode()) || "002".equals(projectBean.getKindMode())){
                    // Status 2 allows the query, status 1 shows a pending notice, and any other
                    // value asks the user to verify.
                    if (user.getRealNameStatus() ==2){
                        if ("001".equals(projectBean.getKindMode())){
                            showLodingDialog();
                            //查询就诊卡号
                            Retrofit.getApi().GetMedical("1", user.getRealNameID(), user.getCELLPHONENUMBER(), "").enqueue(new ApiCallBack<BaseEntity<MedicalBean>>((success, entity, message) -> {
                                closeLodingDialog();
                                if (!isAlive()) {
                                    return;
                                }
                                // A successful reply without data is handled like a failure and
                                // shows the message.
                                if (success&&entity.getData()!=null){
                                    Intent intent=new Intent(context, MedicalActivity.class);
                                    intent.putExtra("content", entity.getData().getUrl());
                                    Log.i("111111111",entity.getData().getUrl());
                                    startActivity(intent);
                                }else{
                                    showShortToast(message);
                                }
                            }));
                        }else if ("002".equals(projectBean.getKindMode())){
                            showLodingDialog();
                            Retrofit.getApi().GetMedical("2", user.getRealNameID(), user.getCELLPHONENUMBER(), "").enqueue(new ApiCallBack<BaseEntity<MedicalBean>>((success, entity, message) -> {
                                closeLodingDialog();
                                if (!isAlive()) {
                                    return;
                                }
                                if (success&&entity.getData()!=null){
                                    Intent intent=new Intent(context, MedicalActivity.class);
                                    intent.putExtra("content", entity.getData().getUrl());
                                    startActivity(intent);
                                }else{
                                    showShortToast(message);
                                }
                            }));
                        }
                    }else if (user.getRealNameStatus() == 1){
                        showShortToast("实名认证审核中");
                    }else{
                        showShortToast("请先实名认证");
                        // In this branch the real-name status is never 2, so CERTIFICATIONSTATUS
                        // alone decides. A value other than 2 opens ID card capture, and 2 opens
                        // name confirmation with the stored name and ID number.
                        if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS()!=2){
                            Intent intent = new Intent(context, IdCardActivity.class);
                            startActivity(intent);
                        }else if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS()==2){
                            //未认证
                            Intent intent=new Intent(context, PATrueNameConfirmActivity.class);
                            intent.putExtra("name",user.getPORTRAITNAME());
                            intent.putExtra("idCard",user.getIDCARDNUMBER());
                            startActivity(intent);
                        }
                    }
                }
            }else{
                // Any other entry opens its own activity class, with the whole bean passed as an
                // extra.
                Intent intent = new Intent(context, projectBean.getCls());
                intent.putExtra("projectBean", projectBean);
                startActivity(intent);
            }
        }else{
            Intent intent = new Intent(context, LoginNewActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with onPageEnd in onPause through the same page name, so the two strings must
        // change together.
        MobclickAgent.onPageStart("融行通的分类界面"); //统计页面

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通的分类界面");
    }
}
