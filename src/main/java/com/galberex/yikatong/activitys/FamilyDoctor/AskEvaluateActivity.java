/*
 * Collects a rating for a finished consultation. onCreate reads the stored user, the askId extra
 * and a DoctorEvaluateModel passed as "TAG_CLASS". initView finds the views and wires back and
 * submit, and initData fills the doctor card. submit requires all three ratings and a comment,
 * posts them, and parses the reply's data into CommonResult. On flag "0" it posts an
 * AskItemStatusChangeEvent for that askId, returns RESULT_OK and closes; any other outcome shows
 * the server's err or a generic failure and keeps the page open.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommonResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DoctorEvaluateModel;
import com.galberex.yikatong.activitys.RegionalDoctor.event.AskItemStatusChangeEvent;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

/**
 * 咨询评价：the resident rates a finished consultation (service, specialty, helpfulness) and
 * leaves a comment.
 */
public class AskEvaluateActivity extends BaseActivity {

    private TextView tvBack, tvTitle;
    private ImageView doctorHeadIv;
    private TextView doctorNameTv, doctorTitleTv, doctorDepartTv;
    private RatingBar serviceRb, specialtyRb, beHelpRb;
    private EditText contentEt;
    private Button submitBtn;

    /**
     * The consultation being rated. The intent extra wins, and the model's askId is only a
     * fallback when the extra is empty.
     */
    private String askId;
    private DoctorEvaluateModel model;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_evaluate_activity_lay);
        user = StoreMember.getInstance().getMember(this);
        askId = getIntent().getStringExtra("askId");
        model = (DoctorEvaluateModel) getIntent().getSerializableExtra("TAG_CLASS");
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("咨询评价");
        doctorHeadIv = (ImageView) findViewById(R.id.doctorHeadIv);
        doctorNameTv = (TextView) findViewById(R.id.doctorNameTv);
        doctorTitleTv = (TextView) findViewById(R.id.doctorTitleTv);
        doctorDepartTv = (TextView) findViewById(R.id.doctorDepartTv);
        serviceRb = (RatingBar) findViewById(R.id.serviceRb);
        specialtyRb = (RatingBar) findViewById(R.id.specialtyRb);
        beHelpRb = (RatingBar) findViewById(R.id.beHelpRb);
        contentEt = (EditText) findViewById(R.id.contentEt);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initData() {
        // Without a model the doctor card stays empty and askId keeps whatever the extra supplied.
        if (model == null) {
            return;
        }
        if (TextUtils.isEmpty(askId)) {
            askId = model.askId;
        }
        doctorNameTv.setText(model.doctorName);
        doctorTitleTv.setText(model.doctorTitle);
        // The area and department are joined by two spaces, so area "A" and department "B" give "A
        // B". With an empty area only the department shows, and a null department after an area
        // leaves "A  ".
        doctorDepartTv.setText(TextUtils.isEmpty(model.doctorAreaName) ? model.doctorDepartName
                : model.doctorAreaName + "  " + (model.doctorDepartName == null ? "" : model.doctorDepartName));
        // The head image is loaded only when a URL is present; otherwise the layout's own image
        // stays.
        if (!TextUtils.isEmpty(model.doctorHeadUrl)) {
            Picasso.with(this).load(model.doctorHeadUrl).into(doctorHeadIv);
        }
    }

    private void submit() {
        // Trimmed, so a comment made only of spaces counts as empty.
        final String content = contentEt.getText().toString().trim();
        // Any of the three bars at 0 blocks submission, so each must have a score before the
        // request is sent.
        if (serviceRb.getRating() == 0 || specialtyRb.getRating() == 0 || beHelpRb.getRating() == 0) {
            ToastUtil.makeShortToast(this, "请为医生打分");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.makeShortToast(this, "评价内容不能为空");
            return;
        }
        // Scores go out on the doubled scale the doctor side halves again: 4 stars is "8".
        Retrofit.getApi().AskComments(askId, user.getUserId(), content,
                String.format("%.0f", serviceRb.getRating() * 2),
                String.format("%.0f", specialtyRb.getRating() * 2),
                String.format("%.0f", beHelpRb.getRating() * 2),
                user.getName(), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String info) {
                        // On a failed call this callback shows nothing and the page stays open for
                        // another try.
                        if (!success) {
                            return;
                        }
                        CommonResult result = null;
                        try {
                            // The data payload is read back as JSON text through toString. A parse
                            // failure leaves result null, which falls through to the generic
                            // failure toast.
                            result = JsonUtils.fromJson(data.getData().toString(), CommonResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result != null && "0".equals(result.flag)) {
                            ToastUtil.makeShortToast(AskEvaluateActivity.this, "评价成功");
                            // Lets other screens update the list item with this askId; the status
                            // is set to 3.
                            AskItemStatusChangeEvent event = new AskItemStatusChangeEvent();
                            event.askId = askId;
                            event.status = 3;
                            EventBus.getDefault().post(event);
                            // RESULT_OK with an empty intent tells a caller that started this
                            // screen for a result that the rating went through.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            ToastUtil.makeShortToast(AskEvaluateActivity.this,
                                    result != null && !TextUtils.isEmpty(result.err) ? result.err : "评价失败，请稍后再试！");
                        }
                    }
                }));
    }
}
