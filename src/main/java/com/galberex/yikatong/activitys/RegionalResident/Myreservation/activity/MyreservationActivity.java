/*
 * Shows the logged-in user's appointments in four tabs: all, to pay, succeeded and cancelled. Each
 * tab is a fragment swapped into myreservation_frame. onCreate loads the stored user, then
 * initView builds the patient list through initlatelyDatas and links the radio group to
 * showFragment. The patient list thedatas starts with the user's own entry and grows with the
 * common patients the server returns. Tapping people_rl opens a popup listing thedatas; picking an
 * entry updates the static idNo, the shown name and the avatar, then rebuilds the fragment of the
 * checked tab.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.OftenDocPleAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointOftenDocPlpeBean;
import com.galberex.yikatong.activitys.RegionalResident.appointment.fragment.AllFragment;
import com.galberex.yikatong.activitys.RegionalResident.appointment.fragment.AppointSuccessFragment;
import com.galberex.yikatong.activitys.RegionalResident.appointment.fragment.AppointTopayFragment;
import com.galberex.yikatong.activitys.RegionalResident.appointment.fragment.AppointcancelFragment;
import com.galberex.yikatong.activitys.RegionalResident.appointment.fragment.FragmentActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 当地居民--预约挂号--我的预约页面
 */
public class MyreservationActivity extends FragmentActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    private FragmentManager fragmentManager;
    private RadioGroup radioGroup;
    private ImageView head_img;
    private TextView appoint_search_goback;
    private TextView close;
    private TextView tvBack;
    private RelativeLayout people_rl;
    private ListView people_listview;
    private PopupWindow pop;
    private View view;
    private OftenDocPleAdapter adapter;
    /**
     * Patients listed in the popup; index 0 is always the user's own entry added first in
     * initlatelyDatas, and popup rows map one-to-one to positions here.
     */
    private List<AppointOftenDocPlpeBean> thedatas = new ArrayList<AppointOftenDocPlpeBean>();
    private RadioButton rb_all, rb_success, rb_cancel, rb_topay;
    private User user;
    /**
     * A second inflation of the activity layout, not attached to the window, used only as the
     * parent view passed to showAtLocation.
     */
    private View thisview;
    /**
     * Overlay shown while the patient popup is open and hidden again whenever it is dismissed.
     */
    public View pop_mengceng;
    /**
     * ID number of the currently selected patient; public static so it can be read without an
     * instance of this activity, first set from the user in onCreate and later overwritten by
     * initlatelyDatas and onItemClick.
     */
    public static String idNo;
    public static TextView people_txt;
    public static TextView title;
    private SharedPreferences share;
    private String userId;
    private SharedPreferences userInfoShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myreservation_activity);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The stored user is dereferenced at once for its id and ID number, so it must be present
        // when this screen opens.
        user= StoreMember.getInstance().getMember(MyreservationActivity.this);
        thisview = inflater.inflate(R.layout.myreservation_activity, null);
        userId = user.getId();
        idNo=user.getIDCARDNUMBER();
        // initView must run after user and userId are set because initlatelyDatas reads both;
        // setListener comes last because it needs views found in initView.
        initView();
        setListener();

    }

    /**
     * 弹出选择就诊人窗口
     */
    private void newPopup() {
        view = LayoutInflater.from(this).inflate(R.layout.myreservation_oftenpeople_popup, null);//常用就诊人
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        people_listview = (ListView) view.findViewById(R.id.people_listview);
        people_listview.setOnItemClickListener(this);
        pop.setFocusable(true);// 获取焦点
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop_mengceng.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Finds all views before filling the patient list, since initlatelyDatas writes to people_txt
     * and head_img.
     */
    private void initView() {
        people_rl = (RelativeLayout) findViewById(R.id.people_rl);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("我的预约单");
        tvBack = (TextView) findViewById(R.id.tv_back);
        head_img = (ImageView) findViewById(R.id.head_img);
        radioGroup = (RadioGroup) findViewById(R.id.myreservation_radioGroup);
        people_txt = (TextView) findViewById(R.id.people_txt);
        pop_mengceng = findViewById(R.id.pop_mengceng);
        rb_all = (RadioButton) findViewById(R.id.myreservation_all);
        rb_success = (RadioButton) findViewById(R.id.myreservation_appointyes);
        rb_cancel = (RadioButton) findViewById(R.id.myreservation_cancel);
        rb_topay = (RadioButton) findViewById(R.id.myreservation_topay);
        /**
         * 初始化常用就诊人列表
         */
        initlatelyDatas();
        /**
         * 默认选中全部
         */
        showFragment(new AllFragment());

        /**
         * 改变fragment视图
         */
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; each case creates a new fragment
                // instance, so a tab never reuses an earlier fragment.
                switch (i) {
                    case R.id.myreservation_all:

                        showFragment(new AllFragment());

                        break;
                    case R.id.myreservation_topay:

                        showFragment(new AppointTopayFragment());
                        break;
                    case R.id.myreservation_appointyes:

                        showFragment(new AppointSuccessFragment());
                        break;
                    case R.id.myreservation_cancel:
                        showFragment(new AppointcancelFragment());
                        /**
                         * 已取消
                         */
                        break;
                    default:
                        break;
                }
            }
        });
        // Marks the all tab to match the AllFragment shown above; if that button was not already
        // checked, the listener fires and shows a second AllFragment.
        radioGroup.check(R.id.myreservation_all);


    }

    @Override
    public void onBackPressed() {
        // super pops the latest fragment transaction when the back stack has one, and finish then
        // closes the activity anyway, so back always leaves this screen.
        super.onBackPressed();
        finish();
    }

    /**
     * Fills thedatas in two steps: first at once with the logged-in user's own entry, always
     * marked "男" so the man avatar shows, then later with the common patients GetCommonPatient
     * returns for userId and the user's city code. Example: if the server returns two patients,
     * thedatas holds three and index 0, the user, stays selected.
     */
    public void initlatelyDatas() {

        AppointOftenDocPlpeBean bean = new AppointOftenDocPlpeBean();
        bean.setName(user.getName());
        bean.setIdNo(user.getIDCARDNUMBER());
        bean.setMobelPhone(user.getCELLPHONENUMBER());
        bean.setSexName("男");
        thedatas.add(bean);
        // Always true here since one entry was just added; selects index 0 as the current patient.
        if (thedatas.size() > 0) {
            idNo =  thedatas.get(0).getIdNo();
            people_txt.setText(thedatas.get(0).getName());
            if (thedatas.get(0).getSexName().equals("女"))
                head_img.setBackgroundResource(R.drawable.sex_woman_default);
            else
                head_img.setBackgroundResource(R.drawable.loginman);
        }

        HashMap<String, String> params = new HashMap<>();
        // Runs asynchronously; only a successful call whose flag is "0" adds entries, another flag
        // shows the server's err text, and a JSON error leaves only the user's entry.
        Retrofit.getApi().GetCommonPatient("android", userId, "", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity response, String msg) {
                if (isSuccess) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response.getData().toString());
                        if ("0".equals(jsonObject.get("flag"))) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    AppointOftenDocPlpeBean bean = JsonUtils.fromJson(array.get(i).toString(), AppointOftenDocPlpeBean.class);
                                    thedatas.add(bean);
                                }
                                // New entries are appended after the user's own, so this
                                // re-selects index 0 and sets the same name and avatar again.
                                if (thedatas.size() != 0) {
                                    idNo =  thedatas.get(0).getIdNo();
                                    people_txt.setText(thedatas.get(0).getName());
                                    if (thedatas.get(0).getSexName().equals("女"))
                                        head_img.setBackgroundResource(R.drawable.sex_woman_default);
                                    else
                                        head_img.setBackgroundResource(R.drawable.loginman);
                                }
                            }
                        } else {
                            Toast.makeText(MyreservationActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException ex) {

                    }
                }
            }
        }));
    }

    /**
     * Binds thedatas to the list of the current popup; must follow newPopup, because
     * people_listview is replaced each time a popup is built.
     */
    private void initAdapter() {
        adapter = new OftenDocPleAdapter(MyreservationActivity.this, thedatas, this);
        people_listview.setAdapter(adapter);
    }


    /**
     * Replaces the content of myreservation_frame with f and records the swap on the back stack;
     * the fragment manager is fetched once and then reused.
     */
    public void showFragment(Fragment f) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.myreservation_frame, f);
        ft.addToBackStack(null);
        ft.commit();
    }

    private void setListener() {
        people_rl.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.people_rl:
                // Builds a new popup before checking its state; when it is opened it is centred,
                // the overlay appears and the list is bound.
                newPopup();
                if (pop.isShowing()) {
                    pop.dismiss();
                    pop_mengceng.setVisibility(View.GONE);
                } else {
                    pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
                    pop_mengceng.setVisibility(View.VISIBLE);
                    initAdapter();
                }

                break;

            default:
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (pop.isShowing()) {
            pop.dismiss();
            pop_mengceng.setVisibility(View.GONE);
        }
        if (thedatas.get(position).getSexName().equals("女"))
            head_img.setBackgroundResource(R.drawable.sex_woman_default);
        else
            head_img.setBackgroundResource(R.drawable.loginman);
        people_txt.setText(thedatas.get(position).getName());

        String idNo1 = idNo;
        idNo = thedatas.get(position).getIdNo();
        // The old and new idNo are compared with !=; when they differ, the checked tab's fragment
        // is rebuilt for the chosen patient, and since the group allows only one checked button,
        // at most one fragment is shown.
        if(idNo1 !=  idNo){
            if (rb_all.isChecked()) {
                showFragment(new AllFragment());
            }
            if (rb_success.isChecked()) {
                showFragment(new AppointSuccessFragment());
            }
            if (rb_cancel.isChecked()) {
                showFragment(new AppointcancelFragment());
            }
            if (rb_topay.isChecked()) {
                showFragment(new AppointTopayFragment());
            }

        }

    }


}
