/*
 * Shows one sign-service follow-up record passed in the intent and either lets the user rate it
 * and write a review, or shows an earlier review read-only. onCreate reads the record, a boolean
 * flag and the stored user, then runs initView, initListener and initData in that order, because
 * initData and the listeners use the views initView binds. If the record is missing it returns
 * after a toast, so no view is bound or filled. initData picks the mode from whether the record
 * already carries orderReviews. Submitting passes a text check and a confirm dialog before
 * doSummitServiceEvaluate sends the review; on success the form is locked and an
 * EvaluateSignServiceSuccessEvent is posted on the default EventBus.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommonResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.EvaluateSignServiceSuccessEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceEvaluateListBean;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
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
import com.galberex.yikatong.util.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GotoEvaluateSignServiceActivity extends BaseActivity {

    TextView backTv;
    TextView titleTv;
    private GotoEvaluateSignServiceActivity mActivity;

    private User user;
    private TextView service_project_tv;//服务项目
    private TextView service_doctor_tv;//创建医生
    private TextView service_time_tv;//创建时间
    private TextView service_content_tv;//内容
    private RatingBar all_attitude;//整体态度，可以滑动
    private EditText evaluate_content_et;
    private Button summit;
    private boolean isflag;
    private SignServiceEvaluateListBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_svaluate_sign_service_activity_lay);

        mActivity = this;
        // The record arrives as a Serializable extra under "TAG_CLASS"; every later step reads its
        // fields, which is why a null record stops onCreate early.
        item = (SignServiceEvaluateListBean) getIntent().getSerializableExtra("TAG_CLASS");
        // Defaults to false when the caller sends no "TAG_BOOLEAN" extra; the flag only decides
        // whether the RatingBar accepts touches.
        isflag = getIntent().getBooleanExtra("TAG_BOOLEAN", false);
        user = StoreMember.getInstance().getMember(this);
        if (item == null) {
            ToastUtil.makeShortToast(mActivity, "数据异常");
            return;
        }
        initView();
        initListener();
        initData();

    }

    private void initView() {
        backTv = (TextView) findViewById(R.id.tv_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("服务评价");

        service_project_tv = (TextView) findViewById(R.id.service_project_tv);
        service_doctor_tv = (TextView) findViewById(R.id.service_doctor_tv);
        service_time_tv = (TextView) findViewById(R.id.service_time_tv);
        service_content_tv = (TextView) findViewById(R.id.service_content_tv);
        all_attitude = (RatingBar) findViewById(R.id.all_attitude);
        evaluate_content_et = (EditText) findViewById(R.id.evaluate_content_et);
        summit = (Button) findViewById(R.id.summit);
        //RatingBar属性isIndicator设置为true滑动无效，设置为flase滑动有效
        if (isflag) {
            // Both branches pass !isflag, so a true flag makes the bar draggable and a false flag
            // makes it display-only.
            all_attitude.setIsIndicator(!isflag);
        } else {
            all_attitude.setIsIndicator(!isflag);
        }
    }

    private void initListener() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent();
                setResult(1, intent);
            }
        });
        summit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before both checks, so input of only spaces counts as empty
                // and the 150 limit is measured without leading or trailing blanks.
                String content = evaluate_content_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.makeShortToast(mActivity, "评价内容不能为空");
                    return;
                }
                // The limit counts chars of the trimmed text: 150 is accepted, 151 is rejected
                // with a toast.
                if (content.length() > 150) {
                    ToastUtil.makeShortToast(mActivity, "评价内容超过150字限制");
                    return;
                }
                // Nothing is sent until the user confirms; only a click on the view with id
                // dialog_submit starts the request, and any other dialog button does nothing here.
                new Common_Dialog_Submit(mActivity, "确定提交吗？", new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object o) {
                        if (v.getId() == R.id.dialog_submit) {
                            doSummitServiceEvaluate();
                        }
                    }
                }).show();
            }
        });
    }

    private void initData() {
        // A null orderReviews means the record has not been reviewed yet, so the submit button
        // stays visible and the text field stays editable.
        if (item.orderReviews == null) {
            summit.setVisibility(View.VISIBLE);
            service_project_tv.setText(Utils.blankToEmpty(item.itemName));
            service_doctor_tv.setText(Utils.blankToEmpty(item.createUserName));
            service_time_tv.setText(Utils.blankToEmpty(item.followUpDate));
            service_content_tv.setText(Utils.blankToEmpty(item.content));
        } else {
            summit.setVisibility(View.GONE);
            service_project_tv.setText(Utils.blankToEmpty(item.itemName));
            service_doctor_tv.setText(Utils.blankToEmpty(item.createUserName));
            service_time_tv.setText(Utils.blankToEmpty(item.followUpDate));
            service_content_tv.setText(Utils.blankToEmpty(item.content));
            evaluate_content_et.setText(Utils.blankToEmpty(item.orderReviews.content));
            evaluate_content_et.setEnabled(false);
            // The stored score is twice the star count, matching the doubling on submit: beHelp 7
            // shows 3.5 stars.
            all_attitude.setRating(0.5f * item.orderReviews.beHelp);
        }
    }


    private void doSummitServiceEvaluate() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("recordId", item.id);
        // Sends the user id, record id, user name, trimmed text, the rating times two with no
        // decimals (3.5 stars becomes "7") and the user's city code.
        Retrofit.getApi()
                .ServiceAssessment(user.getUserId(),item.id,user.getName(),evaluate_content_et.getText().toString().trim(),
                        String.format("%.0f", all_attitude.getRating() * 2),user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String info) throws JSONException {
                        // An empty payload is treated as a failure: a toast is shown and the
                        // screen closes.
                        if (StringUtil.isEmpty(data.getData().toString())) {
                            ToastUtil.makeShortToast(mActivity, "评价失败，请稍后再试！");
                            finish();
                        } else {
                            try {
                                JSONObject array = new JSONObject(data.getData().toString());
                                String flag = array.getString("flag");
                                // A flag of "1" in the payload marks a server-side failure,
                                // handled the same way as an empty payload.
                                if ("1".equals(flag)) {
                                    ToastUtil.makeShortToast(mActivity, "评价失败，请稍后再试！");
                                    finish();
                                    return;
                                }
                                CommonResult result = JsonUtils.fromJson(data.getData().toString(), CommonResult.class);
                                evaluate_content_et.setEnabled(false);
                                summit.setVisibility(View.GONE);
                                // With isflag true the bar, draggable since initView, becomes
                                // display-only, so the sent rating can no longer be changed.
                                all_attitude.setIsIndicator(isflag);
                                ToastUtil.makeShortToast(mActivity, "评价成功");
                                EventBus.getDefault().post(new EvaluateSignServiceSuccessEvent());
                            } catch (Exception e) {
                                ToastUtil.makeShortToast(mActivity, "评价失败，请稍后再试！");
                                finish();
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

}
