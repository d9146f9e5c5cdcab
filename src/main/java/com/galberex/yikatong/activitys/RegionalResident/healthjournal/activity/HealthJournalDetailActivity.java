/*
 * Shows one health-journal entry passed in through the intent: its text, optional blood-pressure,
 * blood-sugar and height/weight readings, and two picture grids. Each reading is coloured by
 * getColor against a normal range, and BMI is derived from height and weight. A toggle sends the
 * entry's enabled state to the server through modifyjournalState, and the field flag tracks the
 * last state set. Picture taps from both grid adapters come back to listOnClickListener, which
 * opens a viewer on the chosen picture with the full list.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.HealthDetailCaseAdatper;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.HealthDetailJournalAdatper;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournalBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.UpImgNoScrollGridView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthJournalDetailActivity extends ActivitySupport implements View.OnClickListener {
    private TextView tvTitle, tvBack;
    private TextView coutenttv;
    private RelativeLayout bp_rl, bp_rl_gone;
    private TextView bp_sys_tv, bp_dia_tv, bp_pul_tv;
    private RelativeLayout bs_rl, bs_gone_rl;
    private TextView bs_tv;
    private RelativeLayout hw_rl, hw_gone_rl;
    private TextView w_tv, h_tv, bmi_tv;
    private TextView measuring_time;
    private HealthJournalBean bean;
    private UpImgNoScrollGridView detail_upimg, detail_journal_upimg;
    private HealthDetailCaseAdatper caseadapter;
    private HealthDetailJournalAdatper journaladapter;
    private ToggleButton journaldetailtoggleButton;//记录日志toggleButton
    private ImageView bp_clear, bs_clear_img, hw_clear_img;
    /**
     * Mirrors the entry's state, true meaning "1". The toggle listener reads it to decide which
     * value to request.
     */
    private boolean flag;
    private View bp_line, bs_line, hw_line;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthjournaldetailactivity);
        initView();
        tvTitle.setText("健康日志详情");
        // The caller must pass a HealthJournalBean under "bean" with a non-null journal, because
        // setViewtoggle below reads journal.type without a null check.
        bean = (HealthJournalBean) getIntent().getSerializableExtra("bean");
        user = StoreMember.getInstance().getMember(this);
        // Both setup calls need initView to have run first, since they write to the views it looks
        // up.
        setViewtoggle(bean);
        setView(bean);
        initListener();
    }

    private void initView() {

        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        journaldetailtoggleButton = (ToggleButton) findViewById(R.id.journaldetailtoggleButton);
        coutenttv = (TextView) findViewById(R.id.coutenttv);
        detail_upimg = (UpImgNoScrollGridView) findViewById(R.id.detail_upimg);
        detail_journal_upimg = (UpImgNoScrollGridView) findViewById(R.id.detail_journal_upimg);


        bp_line = findViewById(R.id.bp_line);
        bs_line = findViewById(R.id.bs_line);
        hw_line = findViewById(R.id.hw_line);
        bp_rl = (RelativeLayout) findViewById(R.id.bp_rl);
        bp_rl_gone = (RelativeLayout) findViewById(R.id.bp_rl_gone);
        bp_sys_tv = (TextView) findViewById(R.id.bp_sys_tv);
        bp_dia_tv = (TextView) findViewById(R.id.bp_dia_tv);
        bp_pul_tv = (TextView) findViewById(R.id.bp_pul_tv);
        bs_rl = (RelativeLayout) findViewById(R.id.bs_rl);
        bs_gone_rl = (RelativeLayout) findViewById(R.id.bs_gone_rl);
        bs_tv = (TextView) findViewById(R.id.bs_tv);
        hw_rl = (RelativeLayout) findViewById(R.id.hw_rl);
        hw_gone_rl = (RelativeLayout) findViewById(R.id.hw_gone_rl);

        w_tv = (TextView) findViewById(R.id.w_tv);
        h_tv = (TextView) findViewById(R.id.h_tv);
        bmi_tv = (TextView) findViewById(R.id.bmi_tv);
        measuring_time = (TextView) findViewById(R.id.measuring_time);

    }

    private void initListener() {
        tvBack.setOnClickListener(listOnClickListener);

        //1 设置为启用   0 设置为禁用
        journaldetailtoggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests the opposite of the current flag: a flag of true asks for "0", and
                // false asks for "1". The toggle's checked state is set again from the reply in
                // modifyjournalState.
                if (flag) {
                    modifyjournalState(bean.journal.id, "0");
                } else {
                    modifyjournalState(bean.journal.id, "1");
                }
            }
        });
    }

    private void setView(HealthJournalBean journalbean) {
        if (journalbean.journal != null) {
            if (journalbean.journal.content != null) {
                coutenttv.setText(journalbean.journal.content);
            }
        }
        // Systolic and diastolic must be integer strings, because Integer.parseInt throws on null,
        // decimals or blanks and would stop the activity.
        if (journalbean.blood != null) {//血压 有数据才显示血压view
            bp_rl_gone.setVisibility(View.VISIBLE);
            bp_line.setVisibility(View.VISIBLE);
            bp_sys_tv.setText(journalbean.blood.systolic);//收缩压
            bp_dia_tv.setText(journalbean.blood.diastolic);//舒张压

            if (journalbean.blood.pulse != null) {
                bp_pul_tv.setText(journalbean.blood.pulse);//脉率
                // Pulse is coloured against the range 60 to 90. Unlike systolic and diastolic, it
                // is skipped entirely when absent.
                bp_pul_tv.setTextColor(this.getResources().getColor(getColor(Integer.parseInt(journalbean.blood.pulse), 60.0, 90.0)));
            }
            // A systolic of 150 is above 140 and gets co1; 85 is below 90 and gets cr1; 120 gets
            // cg1.
            bp_sys_tv.setTextColor(this.getResources().getColor(getColor(Integer.parseInt(journalbean.blood.systolic), 90.0, 140.0)));
            bp_dia_tv.setTextColor(this.getResources().getColor(getColor(Integer.parseInt(journalbean.blood.diastolic), 60.0, 90.0)));
        }else{
            bp_line.setVisibility(View.GONE);
        }
        if (journalbean.sugar != null && journalbean.sugar.bloodSugar != null) {//血糖
            // The measuring-time label is filled only in this branch. A timeQuantum outside 0 to
            // 7, or null, leaves the label as laid out.
            bs_gone_rl.setVisibility(View.VISIBLE);
            bs_tv.setText(journalbean.sugar.bloodSugar);//血糖
            bs_line.setVisibility(View.VISIBLE);
            // Double.valueOf accepts decimals: "6.2" falls inside 4.5 to 10.0 and shows cg1.
            bs_tv.setTextColor(this.getResources().getColor(getColor(Double.valueOf(journalbean.sugar.bloodSugar), 4.5, 10.0)));
            //TIMEQUANTUM  血糖， 取值：0,凌晨,1:早餐前，2:早餐后，3:午餐前，4:午餐后，5:晚餐前，6:晚餐后，7，睡前
            if ("0".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("凌晨");
            } else if ("1".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("早餐前");
            } else if ("2".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("早餐后");
            } else if ("3".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("午餐前");
            } else if ("4".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("午餐后");
            } else if ("5".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("晚餐前");
            } else if ("6".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("晚餐后");
            } else if ("7".equals(journalbean.sugar.timeQuantum)) {
                measuring_time.setText("睡前");
            }

        }else{
            bs_line.setVisibility(View.GONE);
        }
        if (journalbean.weiHei != null) {//身高体重
            hw_gone_rl.setVisibility(View.VISIBLE);
            h_tv.setText(journalbean.weiHei.height);
            w_tv.setText(journalbean.weiHei.weight);
            hw_line.setVisibility(View.VISIBLE);
            if (journalbean.weiHei.height != null && journalbean.weiHei.weight != null) {
                //bmi=体重(kg)÷身高^2(m)
                double h = Double.valueOf(journalbean.weiHei.height);
                // Height is taken in centimetres and divided by 100 below to get metres; weight is
                // used as is.
                double w = Double.valueOf(journalbean.weiHei.weight);
                //保留2位小数
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                //bmi指    18.5到23.9为正常体重
                double hm = (float) h / 100;
                // Example: height 170 and weight 65 give hm = 1.7 and 65 / 2.89 ≈ 22.49. That
                // formats as "22.49", which lies in 18.5 to 23.9 and shows cg1.
                String bmi = df.format((float) w / (hm * hm));
                bmi_tv.setText(bmi + "");
                // Locale.US fixes the decimal point as '.', so Double.valueOf can parse the
                // formatted text back. A locale with a decimal comma would produce text that
                // Double.valueOf rejects.
                bmi_tv.setTextColor(this.getResources().getColor(getColor(Double.valueOf(bmi), 18.5, 23.9)));
            }
        }else{
            hw_line.setVisibility(View.GONE);
        }
        // medicalPic and dailyPic must be non-null lists; an empty list hides its grid.
        if (journalbean.medicalPic.size() > 0) {
            detail_upimg.setVisibility(View.VISIBLE);
            // The adapter is given listOnClickListener, so taps on its pictures are handled in
            // this activity.
            caseadapter = new HealthDetailCaseAdatper(this, journalbean.medicalPic, listOnClickListener);
            detail_upimg.setAdapter(caseadapter);
        } else {
            detail_upimg.setVisibility(View.GONE);
        }
        if (journalbean.dailyPic.size() > 0) {
            detail_journal_upimg.setVisibility(View.VISIBLE);
            journaladapter = new HealthDetailJournalAdatper(this, journalbean.dailyPic, listOnClickListener);
            detail_journal_upimg.setAdapter(journaladapter);
        } else {
            detail_journal_upimg.setVisibility(View.GONE);
        }
    }

    private void setViewtoggle(HealthJournalBean journalbean) {
        // Any value other than "1" or "0" leaves flag false and the toggle in its layout state.
        String stat = journalbean.journal.type;
        if ("1".equals(stat)) {
            flag = true;
            journaldetailtoggleButton.setChecked(true);
        } else if ("0".equals(stat)) {
            flag = false;
            journaldetailtoggleButton.setChecked(false);
        }
    }

    //修改日志状态
    public void modifyjournalState(String journalId, final String type) {
        // type is final so the callback can compare against it when the reply arrives.
        Retrofit.getApi().updateHealthDaily(journalId, type, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity response, String err) {
                if (success) {

                    ReJson reJson = JsonUtils.fromJson(response.getData().toString(), ReJson.class);
                    if (reJson == null || reJson.getData() == null) {

                    }
                    // A body that is not valid JSON, or that lacks "flag" or "err", is dropped
                    // without any feedback.
                    try {
                        JSONObject jsongetdata = new JSONObject(response.getData().toString());

                        // As elsewhere, the flag must be the string "0" for this to count as
                        // success.
                        if ("0".equals(jsongetdata.get("flag"))) {
                            // On success both flag and the toggle are set to the requested state.
                            if (type.equals("1")) {
                                flag = true;
                                //设置为启用
                                journaldetailtoggleButton.setChecked(true);
                            } else if (type.equals("0")) {
                                flag = false;
                                //禁用
                                journaldetailtoggleButton.setChecked(false);
                            }
                            Toast.makeText(HealthJournalDetailActivity.this, "设置成功", Toast.LENGTH_LONG).show();
                        } else {
                            // On rejection flag is set back to the state before the tap, so the
                            // next tap requests the same change again.
                            if (type.equals("1")) {
                                flag = false;
                                //禁用
                            } else if (type.equals("0")) {
                                flag = true;
                                //启用
                            }
                            Toast.makeText(HealthJournalDetailActivity.this, jsongetdata.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    @Override

    public void onClick(View v) {
        // The back tap is handled by listOnClickListener, which initListener sets on tvBack; this
        // case does nothing.
        switch (v.getId()) {
            case R.id.tv_back:
                break;
        }
    }

    /**
     * Shared by the back button and both picture adapters. As a field initialised with the
     * instance, it already exists when setView hands it to the adapters.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.caseitem_image://病例照片
                    // The case adapter must store the picture position as an Integer under the key
                    // R.id.casetag_first; a missing tag fails on unboxing.
                    int first = (Integer) v.getTag(R.id.casetag_first);
                    Intent intent = new Intent(HealthJournalDetailActivity.this, CasePicOperateActivity.class);
                    intent.putExtra("PIC_INDEX_KEY", first);
                    Bundle b = new Bundle();
                    // The whole list goes to the viewer along with the tapped index, so the list
                    // must be Serializable for this cast to succeed.
                    b.putSerializable("bean", (Serializable) bean.medicalPic);
                    intent.putExtras(b);
                    HealthJournalDetailActivity.this.startActivity(intent);
                    break;

                case R.id.journal_detail_pic://日志照片
                    // Journal pictures use the view's plain tag rather than a keyed one, again as
                    // an Integer.
                    int index = (Integer) v.getTag();
                    Intent intent1 = new Intent(HealthJournalDetailActivity.this, JournalPicOperateActivity.class);
                    intent1.putExtra("PIC_INDEX_KEY", index);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", (Serializable) bean.dailyPic);
                    intent1.putExtras(bundle);
                    HealthJournalDetailActivity.this.startActivity(intent1);
                    break;
            }
        }
    };

    /**
     * 根据正常范围来判断显示颜色
     *
     * @param value 测量值
     * @param one   正常范围下限
     * @param two   正常范围上限
     * @return 颜色资源id
     */
    private int getColor(double value, double one, double two) {
        // Both bounds are inclusive: with the range 60 to 90, the values 60 and 90 give cg1, 59
        // gives cr1 and 91 gives co1.
        if (value < one)
            return R.color.cr1;
        else if (value > two)
            return R.color.co1;
        else
            return R.color.cg1;

    }

}
