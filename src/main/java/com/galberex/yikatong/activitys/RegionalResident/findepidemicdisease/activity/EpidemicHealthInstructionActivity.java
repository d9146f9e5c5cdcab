/*
 * Loads health-guidance text for the disease named in the launching intent and shows one of two
 * text fields, chosen by the checked radio button. onCreate binds the views, attaches the
 * listeners, and then requests the data. A successful response stores one bean and checks the
 * first radio button, and the change listener then renders that bean's text. The listener reads
 * only datas index 0 and shows empty text while nothing is loaded. Back finishes this screen,
 * while the close label returns to the main screen through the application object.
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
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseinstructionBean;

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

public class EpidemicHealthInstructionActivity extends ActivitySupport implements View.OnClickListener {

    private TextView title, disease_new_txt, close;
    private ImageView backImg;
    private RadioGroup radioGroup;
    /**
     * Only index 0 is ever read, and only the single call to initDatas in onCreate adds to it.
     */
    private List<EpidemicDiseaseinstructionBean> datas;

    public EpidemicHealthInstructionActivity() {
        super();
        this.datas = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epidemicdisease_healthinstruction_activity);
        initView();
        initListener();
        initDatas();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        // The fixed title reads "健康指导" (health guidance).
        title.setText("健康指导");
        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        backImg = (ImageView) findViewById(R.id.backImg);
        radioGroup = (RadioGroup) findViewById(R.id.diseasenew_radioGroup);
        disease_new_txt = (TextView) findViewById(R.id.disease_new_txt);

    }

    private void initListener() {
        backImg.setOnClickListener(this);
        close.setOnClickListener(this);
        // The listener is registered before the request starts, so the check made in the response
        // callback reaches it and renders the text.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yishi_rbtn:
                        if (datas.size() > 0) {
                            // The first tab parses its field as HTML and turns on scrolling. The
                            // scrolling setting then stays on the view when the second tab sets
                            // its text.
                            disease_new_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                            disease_new_txt.setText(Html.fromHtml(datas.get(0).getDiseaseYi()));
                        } else {
                            disease_new_txt.setText("");
                        }
                        break;
                    case R.id.jishi_rbtn:
                        if (datas.size() > 0) {
                            // The second tab's field is set as plain text, with no HTML parsing.
                            disease_new_txt.setText(datas.get(0).getDiseaseJi());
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

    public void initDatas() {
        // The request sends the platform "android", the disease name from the intent and the
        // stored member's city code.
        Retrofit.getApi().findKdsDietYjRef("android", getIntent().getStringExtra("diseaseName"), StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String err) {
                if (success) {
                    try {
                        JSONObject jo = new JSONObject(baseEntity.getData().toString());
                        // Both conditions are needed: flag must be the string "0" and data must be
                        // present. Otherwise the server's "err" text is shown.
                        if ("0".equals(jo.get("flag")) && !jo.isNull("data")) {
                            datas.add(JsonUtils.fromJson(jo.getJSONObject("data").toString(), EpidemicDiseaseinstructionBean.class));
                            // Checking the first button fires the change listener above, which
                            // fills the text view from the bean just added.
                            radioGroup.check(R.id.yishi_rbtn);
                        } else {
                            Utils.show(EpidemicHealthInstructionActivity.this, jo.getString("err"));
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                this.finish();
                break;
            case R.id.function_textview:
                // Close uses backToMain on the application object inherited from ActivitySupport,
                // rather than just finishing this screen.
                systemApplcation.backToMain();
                break;
            default:
                break;
        }
    }
}
