/*
 * Shows a short introduction to the disease named in the launching intent, where two radio tabs
 * switch one text view between the description, rendered from HTML with scrolling, and the
 * clinical presentation as plain text. onCreate binds the views, attaches the listeners and then
 * requests the disease record. On a successful reply the single record is stored in datas and the
 * description tab is checked in code, which fires the tab listener to fill the text.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseNewBean;

import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//疾病简介
public class EpidemicDiseaseNewActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * One text view serves both tabs; the tab listener replaces its content on every switch.
     */
    private TextView disease_new_txt;
    /**
     * Holds the record from the one load in onCreate; the tabs read only index 0 and show empty
     * text while the list is empty.
     */
    private List<EpidemicDiseaseNewBean> datas = new ArrayList<>();
    private TextView title;
    private RadioGroup radioGroup;
    private TextView close;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epidemicdisease_new_activity);
        initView();
        initListener();
        // Listeners are attached before loading, so a tab checked before data arrives shows empty
        // text until the loaded data checks the description tab.
        initDatas();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        // The title is fixed text, not the disease name from the intent.
        title.setText("疾病信息");
        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        backImg = (ImageView) findViewById(R.id.backImg);
        radioGroup = (RadioGroup) findViewById(R.id.diseasenew_radioGroup);
        disease_new_txt = (TextView) findViewById(R.id.disease_new_txt);
    }

    private void initListener() {
        backImg.setOnClickListener(this);
        close.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.description_rbtn:
                        if (datas.size() > 0) {
                            // Scrolling is set only on the description tab, but it stays on the
                            // view after switching to the symptom tab.
                            disease_new_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                            // The description is parsed as HTML, whereas the clinical presentation
                            // below is shown as plain text.
                            disease_new_txt.setText(Html.fromHtml(datas.get(0).getDiseasedesc()));
                        } else {
                            disease_new_txt.setText("");
                        }

                        break;
                    case R.id.symptom_rbtn:
                        if (datas.size() > 0) {
                            disease_new_txt.setText(datas.get(0).getClinicalrepresent());
                        } else {
                            disease_new_txt.setText("");
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.function_textview:
                // Close goes through the inherited systemApplcation, while back only finishes this
                // screen.
                systemApplcation.backToMain();
                break;
            case R.id.backImg:
                finish();
                break;
            default:
                break;
        }
    }

    public void initDatas() {
        // The city code is read from the stored member when the request is made.
        Retrofit.getApi().findDiseaseInfo("android", getIntent().getStringExtra("diseaseName"), StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String err) {
                if (success) {
                    try {
                        JSONObject jo = new JSONObject(baseEntity.getData().toString());
                        // Needs flag to be the string "0" and a non-null data object; otherwise
                        // the err text from the reply is shown.
                        if ("0".equals(jo.get("flag")) && !jo.isNull("data")) {
                            datas.add(JsonUtils.fromJson(jo.getJSONObject("data").toString(), EpidemicDiseaseNewBean.class));
                            // Checking the tab in code fires the change listener, which fills the
                            // text from the record just added.
                            radioGroup.check(R.id.description_rbtn);
                        } else {
                            Utils.show(EpidemicDiseaseNewActivity.this, jo.getString("err"));
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

}
