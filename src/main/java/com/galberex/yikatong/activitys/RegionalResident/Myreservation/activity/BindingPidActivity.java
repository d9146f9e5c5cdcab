/*
 * Form that binds a visit number to a chosen hospital for the logged-in user. Tapping the hospital
 * field opens HspSelectActivity. Its HspBean result is passed through the handler as message 1,
 * which stores hspName and authorityId and shows the name. Submit reads and trims the typed
 * number, checks it and both hospital values, then sends the bind request. On success the server's
 * list of BindingBean entries goes into the list field and message 2 returns it to the caller with
 * RESULT_OK, then finishes. All UI changes pass through handleMessage, and the request reads the
 * fields set by the picker and the form.
 */
package com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.bean.BindingBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.HspSelectActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HspBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定就诊号页面
 */

public class BindingPidActivity extends ActivitySupport implements Handler.Callback, View.OnClickListener {

    // 请求
    private final int BINDING_REQUEST = R.id.binding_list_drdetails_register_btn;
    // 请求
    private final int HSP_SELECT = R.id.residence_rl_hsp_list;
    // 初始化就诊号列表
    private final int INIT_PIDS = 3;
    // 扫一扫
    private final int SCAN = R.id.btn_titlebar_code;

    // 医院选择
    private TextView hspNameView;
    // 查询
    private TextView binding_choose_tx;
    // 扫一扫
    private ImageView binding_scan;

    /**
     * Holds the visit number that submit reads. It is also filled from a scan result or by the
     * INIT_PIDS case.
     */
    private EditText pidView;


    // 提交按钮
    private Button submitBtn;

    /**
     * Loaded in onCreate. Its id (sent twice), name, sex id and city code all go into the bind
     * request.
     */
    private User user;
    // 医院名称
    private String hspName = "";
    // 就诊号
    private String pid = "";
    // 权限id
    private String authorityId = "";


    /**
     * Used only in the INIT_PIDS case, where addButton fills it with one radio button per entry of
     * pidList.
     */
    private RadioGroup choose_pid_group;

    /**
     * Set up in initViews before any click or result can arrive. Messages 1, 2 and INIT_PIDS are
     * handled on the main thread.
     */
    private Handler handler;
    // 绑定的就诊号json列表
    private ArrayList list = null;
    // 绑定的就诊号
    private List<String> pidList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_binding_pid);
        //获取用户信息
        user = StoreMember.getInstance().getMember(getApplicationContext());

        //标题
        TextView text = (TextView) this.findViewById(R.id.tv_title);
        text.setText("绑定就诊号");
        text = (TextView) this.findViewById(R.id.tv_back);
        //返回
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViews();
    }

    private void initViews() {
        //医院名称
        hspNameView = (TextView) this.findViewById(R.id.re_ed_hsp_name);
        hspNameView.setOnClickListener(this);
        // 就诊号
        pidView = this.findViewById(R.id.re_ed_pid);

        // 提交绑定
        submitBtn = (Button) this.findViewById(R.id.submit_binding);
        submitBtn.setOnClickListener(this);

        // Must exist before onActivityResult or the bind callback posts to it.
        handler = new Handler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.re_ed_hsp_name://医院选择
                // The request code HSP_SELECT is a resource id value. onActivityResult matches on
                // the same constant.
                startActivityForResult(new Intent(this, HspSelectActivity.class), HSP_SELECT);
                break;

            case R.id.submit_binding:
                // The value is trimmed before the check and stored in the field that bindingPid
                // sends.
                pid = pidView.getText().toString().trim();
                if (NaNN.isNull(pid)) {
                    Utils.show(getApplicationContext(), "请输入就诊号！");
                } else if (NaNN.isNull(hspName) || NaNN.isNull(authorityId)) {
                    Utils.show(getApplicationContext(), "请选择医院！");
                } else {
                    bindingPid();
                }
                break;

        }
    }

    /**
     * 绑定就诊号
     */
    private void bindingPid() {
        // Arguments in order: user id, authority id, visit number, platform "android", user name,
        // sex id, user id again, city code.
        Retrofit.getApi().BindingPid(user.getId(), authorityId, pid, "android", user.getName(), user.getCommConfigSexId(), user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String errorMessage) {
                if (isSuccess) {
                    Date date = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    formatter.format(date);
                    if (StringUtil.isEmpty(result.getData().toString())) {
                        Toast.makeText(BindingPidActivity.this, "绑定就诊号失败！", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            String flag = jsonObject.getString("flag");
                            // Flag "0" with a non-empty "data" array is success. Flag "0" with an
                            // empty array, or any other flag, shows the "err" text from the same
                            // object.
                            if ("0".equals(flag)) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                if (array != null && array.length() > 0) {
                                    // Each successful response builds a fresh list, so earlier
                                    // results are never mixed in.
                                    list = new ArrayList();
                                    list.clear();
                                    for (int i = 0; i < array.length(); i++) {
                                        BindingBean bindingBean = JsonUtils.fromJson(array.getString(i), BindingBean.class);
                                        list.add(bindingBean);
                                    }
                                    // Message 2 hands the parsed list to handleMessage, which
                                    // returns it to the caller and closes this screen.
                                    handler.sendEmptyMessage(2);
                                } else {
                                    Toast.makeText(BindingPidActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(BindingPidActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(BindingPidActivity.this, "绑定异常", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Failures reported by ApiCallBack show its errorMessage as a short toast.
                    BindingPidActivity.this.showShortToast(errorMessage);
                }
            }
        }));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                HspBean hspBean = new HspBean();
                hspBean = (HspBean) msg.obj;
                // msg.obj is the HspBean posted by onActivityResult. The name is shown only when
                // it is not null, and authorityId is also stored as the view's tag.
                hspName = hspBean.getHspName();
                if (NaNN.isNotNull(hspName)) {
                    hspNameView.setText(hspName);
                }
                authorityId = hspBean.getAuthorityId();
                if (NaNN.isNotNull(authorityId)) {
                    hspNameView.setTag(authorityId);
                }
                break;

            // Shows the chooser and adds one radio button per pidList entry. addButton gives
            // button i the id i and checks id 0, so the checked id is a pidList index. For
            // example, ["A","B"] gives ids 0 and 1, and pidView receives "A".
            case INIT_PIDS:

                binding_choose_tx.setVisibility(View.VISIBLE);
                choose_pid_group.setVisibility(View.VISIBLE);
                //添加按钮
                addButton(pidList, choose_pid_group);
                pidView.setText(pidList.get(choose_pid_group.getCheckedRadioButtonId()));
                break;

            case 2:
                // The caller receives a result only when the list holds at least one entry.
                // Otherwise this activity stays open.
                if (list != null && list.size() > 0) {
                    Intent result = new Intent();
                    Bundle bundle = new Bundle();
                    // BindingListActivity reads this list under the same "bindingBeans" key and
                    // replaces its own list with it.
                    bundle.putParcelableArrayList("bindingBeans", list);
                    result.putExtras(bundle);
                    setResult(RESULT_OK, result);
                    finish();
                }
                break;

            default:
                break;
        }
        // Returning false lets the plain Handler's own handleMessage run too, which does nothing.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // With RESULT_OK, the string extra "dimensionalCodeScanResult" is copied into the
            // visit-number field.
            case SCAN:
                switch (resultCode) {
                    case RESULT_OK:
                        Bundle bundle = data.getExtras();
                        String dimensionalCodeScanResult = bundle.getString("dimensionalCodeScanResult");
                        pidView.setText(dimensionalCodeScanResult);
                        break;
                    default:
                        break;
                }
                break;
            // The picker returns a Serializable HspBean under "hspInfo". It goes to message 1
            // rather than being applied here.
            case HSP_SELECT:
                try {
                    switch (resultCode) {
                        case RESULT_OK:
                            Bundle bundle = data.getExtras();
                            HspBean hspBean = (HspBean) bundle.getSerializable("hspInfo");
                            if (hspBean != null) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = hspBean;
                                handler.sendMessage(msg);
                            }
                            break;

                    }
                } catch (Exception e) {
                    // Catches, for example, a null data Intent with RESULT_OK, or a "hspInfo"
                    // extra that is not an HspBean.
                    Log.e("选择医院返回异常", "");
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 构造button
     *
     * @param mDataArrays 源数据
     * @param container   RadioGroup
     */
    private void addButton(List<String> mDataArrays, RadioGroup container) {
        // For n entries this adds n radio buttons with n-1 divider views between them. For n = 3
        // the children are button, line, button, line, button: five in all.
        for (int i = 0; i < mDataArrays.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.binding_radio_button_item, null);
            //设置ID
            radioButton.setId(i);
            radioButton.setText(mDataArrays.get(i));
            // 默认选中第一个
            if (i == 0) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            container.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            if (i != mDataArrays.size() - 1) {
                View line = LayoutInflater.from(this).inflate(R.layout.binding_line_item, null);
                // Dividers are full width and 2 pixels high, because ViewGroup.addView takes its
                // width and height in pixels.
                container.addView(line, RadioGroup.LayoutParams.MATCH_PARENT, 2);
            }

        }
    }

}
