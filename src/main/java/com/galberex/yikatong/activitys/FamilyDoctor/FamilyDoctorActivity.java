/*
 * Shows the family-doctor home screen. onCreate inflates the layout, binds views and calls init,
 * which starts two network requests. One appends up to five news items to the health-knowledge
 * list. The other records the user's signing status in IsSignFlag and, when signed, copies team
 * details into gotoSignDoctorBean. Clicks on bound views go through OnClick, which opens another
 * screen by view id; the top-right icon instead opens a popup menu with six more entries. getNews
 * must run before getHomePageInfo because it loads the stored user that both requests read.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.HealthKnowledgeActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.HealthKnowledgeAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetHomePageInfoResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GotoSignDoctorBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsSignFlag;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.NewsInfoActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.GetNewsResult;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭医生
 */

public class FamilyDoctorActivity extends BaseActivity {
    /**
     * The four bound fields are filled by ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    @Bind(R.id.health_lv)
    MyListView healthlv;

    @Bind(R.id.tv_back)
    TextView backTv;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.iv_right)
    ImageView rightTv;

    /**
     * Popup menu entries, reassigned every time showWindow inflates a fresh menu layout.
     */
    private TextView myZixunTv;
    private TextView myDoctorNote;
    private TextView myHealthKnowledge;
    private TextView mySign;
    private TextView myMessage;
    private TextView evaluate;
    /**
     * Set synchronously in getNews from StoreMember; getHomePageInfo dereferences it when building
     * its request.
     */
    private User user;
    /**
     * Starts as an empty result so it is non-null before any response, and is replaced only when
     * the home-page response is parsed.
     */
    private GetHomePageInfoResult getHomePageInfoResult = new GetHomePageInfoResult();
    private GotoSignDoctorBean gotoSignDoctorBean;

    /**
     * The adapter is built over this same list, so list positions and row positions match; getNews
     * appends with addAll rather than replacing, so each call adds to what is already there.
     */
    private List<NewsListBean> newslist = new ArrayList<NewsListBean>();
    HealthKnowledgeAdapter adapter;

    /**
     * Created anew in each showWindow call; the menu entry listeners dismiss the popup through
     * this field.
     */
    private PopupWindow orderPopupwindow;
    /**
     * Indexes newslist directly with the row position, which is valid because the adapter wraps
     * this list.
     */
    private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An item with a null or empty contentUrl shows a toast instead of opening the article
            // screen.
            if (!TextUtils.isEmpty(newslist.get(position).contentUrl)) {
                Intent intent = new Intent(FamilyDoctorActivity.this, NewsInfoActivity.class);
                // The whole list item is handed to NewsInfoActivity under the key TAG_CLASS.
                intent.putExtra("TAG_CLASS", (Serializable) newslist.get(position));
                startActivity(intent);
            } else {
                ToastUtil.makeShortToast(FamilyDoctorActivity.this, "访问路径数据异常，不可访问");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor);
        // Must follow setContentView so the bound ids exist in the view tree; rightTv is used on
        // the next line.
        ButterKnife.bind(this);
        // Makes the top-right icon visible so it can open the popup menu through OnClick.
        rightTv.setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        // getNews runs first because it assigns user, which getHomePageInfo reads immediately when
        // building its own request.
        getNews("134338");
        getHomePageInfo();
        healthlv.setDivider(new ColorDrawable(getResources().getColor(android.R.color.white)));
        // The value is in pixels, so the white gap between rows is 24 px whatever the screen
        // density.
        healthlv.setDividerHeight(24);
        healthlv.setOnItemClickListener(newsItemClickListener);
    }

    /**
     * These ids match the ten the view binder wires up; an id added here also needs a case below,
     * otherwise the click does nothing.
     */
    @OnClick({R.id.tv_back, R.id.myfamily_doctor_iv, R.id.myfamily_iv, R.id.iv_right, R.id.sign_service_ll, R.id.health_test_iv, R.id.confirm_drug_iv, R.id.zixun_iv, R.id.more_knowledge_tv, R.id.my_sign})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.myfamily_doctor_iv:
                Intent intent = new Intent(FamilyDoctorActivity.this, SignServiceFragment.class);
                startActivity(intent);
                break;
            case R.id.myfamily_iv:
                Intent intent1 = new Intent(FamilyDoctorActivity.this, FamilyMemberManagerActivity.class);
                startActivity(intent1);
                break;
            case R.id.sign_service_ll:
                startActivity(new Intent(FamilyDoctorActivity.this, MySignServiceListActivity.class));
                break;
            // gotoSignDoctorBean is assigned only in the signed branch of getHomePageInfo, so the
            // extra is added only once that response has arrived with a flag other than "1".
            case R.id.my_sign: {
                Intent intent2 = new Intent(FamilyDoctorActivity.this, MySignServiceListActivity.class);
                if (gotoSignDoctorBean != null) {
                    intent2.putExtra("tag_text", gotoSignDoctorBean.signPsnId);
                }
                startActivity(intent2);
                break;
            }
            case R.id.confirm_drug_iv:
                Intent intent3 = new Intent(FamilyDoctorActivity.this, DrugSummitActivity.class);
                startActivity(intent3);
                break;
            case R.id.more_knowledge_tv:
                startActivity(new Intent(FamilyDoctorActivity.this, HealthKnowledgeActivity.class));
                break;
            case R.id.zixun_iv:
                startActivity(new Intent(FamilyDoctorActivity.this, MyConsultActivity.class));
                break;
            // The icon itself is passed as the anchor, so the menu drops down beneath it.
            case R.id.iv_right:
                showWindow(rightTv);
                break;
            case R.id.health_test_iv:
                Intent intent5 = new Intent(FamilyDoctorActivity.this, HealthTestActivity.class);
                startActivity(intent5);
                break;
        }
    }

    /**
     * Requests page "1" with "5" items for the given column and the user's city code. On success
     * it parses the data into GetNewsResult, appends its items to newslist and installs a new
     * adapter over the list.
     */
    private void getNews(String columnId) {
        //显示数据加载中...
        user = StoreMember.getInstance().getMember(getApplicationContext());
        // The loading dialog opened here is closed at the start of onResult, whatever the outcome.
        showLodingDialog();
        Retrofit.getApi().GetNews(user.getUserId(), "1", "5", columnId, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String msg) {
                closeLodingDialog();
                if (isSuccess) {
                    try {
                        JSONObject js = new JSONObject(result.getData().toString());
                        // If the data has no "flag" key, getString throws JSONException; the catch
                        // below absorbs it, so no items are added and the list stays as it was.
                        js.getString("flag");
                        GetNewsResult getNewsResult = JsonUtils.fromJson(result.getData().toString(), GetNewsResult.class);
                        newslist.addAll(getNewsResult.data);
                        // A fresh adapter is created on each successful response, but it always
                        // wraps the same newslist instance.
                        adapter = new HealthKnowledgeAdapter(getApplicationContext(), newslist);
                        healthlv.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    closeLodingDialog();
                }
            }
        }));
    }

    /**
     * Every call inflates a new menu layout and replaces orderPopupwindow, so each entry's
     * listener dismisses the popup currently showing.
     */
    private void showWindow(View rightIv) {
        View view = LayoutInflater.from(FamilyDoctorActivity.this).inflate(R.layout.medicalredords_familydoctor_popupwindow, null);
        myZixunTv = (TextView) view.findViewById(R.id.my_zixun);
        myDoctorNote = (TextView) view.findViewById(R.id.my_doctor_note);
        myHealthKnowledge = (TextView) view.findViewById(R.id.my_healthy_knowledge);
        mySign = (TextView) view.findViewById(R.id.my_sign);
        myMessage = (TextView) view.findViewById(R.id.my_message);
        evaluate = (TextView) view.findViewById(R.id.service_evaluate);
        myZixunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed before the next screen starts, so it is not still open
                // when the user returns.
                orderPopupwindow.dismiss();
                startActivity(new Intent(FamilyDoctorActivity.this, MyConsultActivity.class));
            }
        });
        myDoctorNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPopupwindow.dismiss();
                startActivity(new Intent(FamilyDoctorActivity.this, MyDoctorMessageActivity.class));
            }
        });
        myHealthKnowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPopupwindow.dismiss();
                startActivity(new Intent(FamilyDoctorActivity.this, HealthKnowledgeActivity.class));
            }
        });
        mySign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPopupwindow.dismiss();
                startActivity(new Intent(FamilyDoctorActivity.this, GotoSignDoctorActivity.class));
            }
        });
        myMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPopupwindow.dismiss();
                startActivity(new Intent(FamilyDoctorActivity.this, NewRemFragment.class));
            }
        });
        evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到服务评价界面
                orderPopupwindow.dismiss();
                startActivity(new Intent(FamilyDoctorActivity.this, SignServiceEvaluateListActivity.class));

            }
        });
        // The true argument makes the popup focusable, so it takes key input such as back while it
        // is shown.
        orderPopupwindow = new PopupWindow(view, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        orderPopupwindow.setOutsideTouchable(true);
        // A non-null background drawable, even one wrapping a null bitmap, is what lets outside
        // touches dismiss the popup on older platform versions.
        orderPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        orderPopupwindow.showAsDropDown(rightIv);
    }

    /**
     * 查询首页信息
     */
    private void getHomePageInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("verbId", "getHomePage");
        // The request sends the user's pid, user id and city code; the params map above is not
        // part of it.
        Retrofit.getApi().GetHomePage(user.getPid(), user.getUserId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String msg) throws JSONException {
                // Empty data is treated as "not signed", and the sign flag is cleared without
                // parsing anything.
                if (!StringUtil.isEmpty(result.getData().toString())) {
                    try {
                        JSONObject js = new JSONObject(result.getData().toString());
                        String flag = js.getString("flag");
                        // A flag of "1" means not signed: only IsSignFlag is cleared, and
                        // gotoSignDoctorBean keeps whatever value it had before.
                        if ("1".equals(flag)) {
                            IsSignFlag.getInstance().setSignFlag(false);

                        } else {
                            // If parsing throws, the catch below absorbs it before the sign flag
                            // is touched. If commuSignPsn is null, the flag is already true and
                            // gotoSignDoctorBean exists without a signPsnId when the exception is
                            // caught.
                            getHomePageInfoResult = JsonUtils.fromJson(result.getData().toString(), GetHomePageInfoResult.class);
                            // IsSignFlag is a process-wide singleton, so this value outlives the
                            // activity.
                            IsSignFlag.getInstance().setSignFlag(true);
                            // A new bean is built from the team form and the signed person's id on
                            // each signed response; OnClick passes its signPsnId to the
                            // sign-service list.
                            gotoSignDoctorBean = new GotoSignDoctorBean();
                            gotoSignDoctorBean.id = getHomePageInfoResult.data.commuSignTeamForm.id;
                            gotoSignDoctorBean.teamName = getHomePageInfoResult.data.commuSignTeamForm.teamName;
                            gotoSignDoctorBean.hspName = getHomePageInfoResult.data.commuSignTeamForm.hspName;
                            gotoSignDoctorBean.teamPhone = getHomePageInfoResult.data.commuSignTeamForm.teamPhone;
                            gotoSignDoctorBean.signPsnId = getHomePageInfoResult.data.commuSignPsn.id;

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    IsSignFlag.getInstance().setSignFlag(false);
                }
            }
        }));

    }
}
