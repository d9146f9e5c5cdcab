/*
 * Collects a new frequent patient's name, ID card number, phone, SMS code and relationship, checks
 * them locally, then posts them to the server and opens the patient list. Requesting a code
 * (get_varify1) asks the server to text the typed phone, keeps the returned code and that number,
 * and starts a one-second Timer whose ticks reach the UI through timeHandler. Tapping the
 * relationship field fetches the relationship dictionary into commRelationList, and message 4 on
 * handler opens the radio-button popup that fills relationship. The save button runs getInputInfo
 * before saveCommonPatient, so the fields the request sends are filled first.
 */
package com.galberex.yikatong.activitys.RegionalResident.commonpatient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.adapter.CommonPatientRelationAdapter;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean.CommonRelationBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HspBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.UserInfo;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.VerifyIdCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Handler.Callback: handler routes what 1 (hospital picked), 3 (error toast) and 4
 * (open relationship popup) to handleMessage; it is also the click listener for back, the
 * relationship field and save.
 */
public class CommonPatientAddActivity extends ActivitySupport implements Handler.Callback,View.OnClickListener {
    private CommonPatientRelationAdapter commonRelationAdapter;
    /**
     * Code string returned by the SMS request; the save check compares the typed code to it, so it
     * stays null until a send succeeds.
     */
    private String messageyanzheng;
    private EditText common_add_patient_name_edit,common_add_patient_idNo_edit,common_add_patient_phone_edit,common_add_patient_relationship_edit,verification_code;
    private EditText common_add_fenyuan_edit;
    private ImageButton common_patient_add_back_home;
    /**
     * phone is read when a code is requested; name, idNo and phoneNum are trimmed copies filled by
     * getInputInfo just before saving.
     */
    private String name,idNo,phone,phoneNum;
    /**
     * Number the last successful code went to; saving is refused if the phone field no longer
     * equals it, so changing the number after sending needs a new code.
     */
    private String phonestr;
    private String security_user_baseinfo_id,patientId;
    private SharedPreferences share;
    private Button complete_common_patient_add_btn,get_varify1,get_varify2;
    private Handler handler;
    private UserInfo userInfo;
    private String phone_user_id;
    private TextView tvTitle,tvBack;
    private TextView title;
    /**
     * Made anew on each successful send and set to null when the countdown ends.
     */
    private Timer timer;
    private TimerTask task;
    // 分院名称
    public String hspBaseInfoName = "";
    // 医院id
    public String authorityId = "";

    User user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.common_patient_add);
        // The stored member supplies the id and city code sent with every request, so it is read
        // before initView wires the buttons that use it.
        user = StoreMember.getInstance().getMember(CommonPatientAddActivity.this);
        // Built in onCreate on the main thread, so handleMessage runs there.
        handler = new Handler(this);
        initView();
    }
    /**
     * Kept as a field so the cancel and confirm buttons can dismiss the popup they belong to.
     */
    private PopupWindow popupWindow;
    private ListView common_patient_add_popup_list;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // 返回上一页
                finish();
                break;
            // 关系
            case R.id.common_add_patient_relationship_edit:
                initRelationShip();
                break;
            case R.id.complete_common_patient_add_btn:
                // Checks run in this order and only the first failing one is shown; the save
                // happens only when all pass. Name length counts characters, so 2 to 16 inclusive
                // is accepted.
                if (StringUtil.empty(common_add_patient_name_edit.getText().toString())) {
                    Utils.show(getApplicationContext(), "姓名不能为空");
                } else if(common_add_patient_name_edit.getText().toString().length() < 2){
                    Utils.show(getApplicationContext(), "姓名最少2位！");
                } else if(common_add_patient_name_edit.getText().toString().length() > 16){
                    Utils.show(getApplicationContext(), "姓名最多16位！");
                } else if (StringUtil.empty(common_add_patient_idNo_edit.getText().toString())) {
                    Utils.show(getApplicationContext(), "身份证不能为空");
                } else if (!VerifyIdCard.verify(common_add_patient_idNo_edit.getText().toString())) {
                    Utils.show(getApplicationContext(), "身份证号码不正确，请重新输入");
                } else if (StringUtil.empty(common_add_patient_phone_edit.getText().toString())) {
                    Utils.show(getApplicationContext(), "手机号不能为空");
                } else if (!isPhone(common_add_patient_phone_edit.getText().toString())) {
                    Utils.show(getApplicationContext(), "手机号码不正确，请重新输入");
                } else if (verification_code.getText().toString().equals("")){
                    Utils.show(getApplicationContext(), "验证码不能为空！");
                } else if (!(verification_code.getText().toString().equals(messageyanzheng))) {
                    Utils.show(getApplicationContext(), "验证码不正确,请重新输入");
                } else if (StringUtil.empty(common_add_patient_relationship_edit.getText().toString())) {
                    Utils.show(getApplicationContext(), "请选择一种关系");
                } else if (!(common_add_patient_phone_edit.getText().toString().equals(phonestr))){
                    Utils.show(getApplicationContext(), "验证码不正确!");
                } else {
                    this.getInputInfo();
                    this.saveCommonPatient();
                }
        }
    }

    private void getInputInfo() {
        // Reads userId from the private "userInfo" preferences, giving null when absent.
        phone_user_id = this.getApplicationContext().getSharedPreferences("userInfo",MODE_PRIVATE).getString("userId",null);
        idNo = common_add_patient_idNo_edit.getText().toString().trim();
        phoneNum = common_add_patient_phone_edit.getText().toString().trim();
        name = common_add_patient_name_edit.getText().toString().trim();

        // Takes the second-to-last character of the ID number as one digit; odd gives "1", even
        // gives "2". Example: a number ending "0123" yields digit 2, even, so commConfigSexId
        // becomes "2".
        int idCardCode = Integer.parseInt(common_add_patient_idNo_edit.getText().toString().substring(common_add_patient_idNo_edit.getText().toString().length() - 2, common_add_patient_idNo_edit.getText().toString().length() - 1));
        int numCodeJud = idCardCode % 2;
        if (numCodeJud == 0) {
            commConfigSexId = "2";
        } else {
            commConfigSexId = "1";
        }

    }

    /**
     * 加载控件
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("添加就诊人");
        common_add_patient_name_edit = findViewById(R.id.common_add_patient_name_edit);
        common_add_patient_idNo_edit = findViewById(R.id.common_add_patient_idNo_edit);
        common_add_patient_phone_edit = findViewById(R.id.common_add_patient_phone_edit);
        common_add_patient_relationship_edit = findViewById(R.id.common_add_patient_relationship_edit);
        common_add_patient_relationship_edit.setOnClickListener(this);
        complete_common_patient_add_btn = findViewById(R.id.complete_common_patient_add_btn);
        complete_common_patient_add_btn.setOnClickListener(this);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        get_varify1 = findViewById(R.id.get_identifying_code1);
        get_varify2 = findViewById(R.id.get_identifying_code2);
        verification_code = findViewById(R.id.verification_code);
        // Requests a code only for numbers passing isMobileNO; the save check uses the looser
        // isPhone.
        get_varify1.setOnClickListener(new View.OnClickListener() { //点击发送验证码后执行
            @Override
            public void onClick(View v) {
                phone = common_add_patient_phone_edit.getText().toString();
                if (phone == null || "".equals(phone)) {
                    Utils.show(getApplicationContext(), "请输入手机号码！");
                    return;
                }
                if(isMobileNO(phone)) {
                    Retrofit.getApi()
                            .GetAddCode("android", phone,user.getCITYCODE())
                            .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                                @Override
                                public void onResult(boolean success, BaseEntity data, String message) {
                                    if (success) {
                                        // The payload string must parse as a JSON object whose
                                        // flag "0" means the SMS was sent; any other flag shows
                                        // its err text.
                                        if (data.getData().toString() == null || "".equals(data.getData().toString().trim())) {
                                            Toast.makeText(CommonPatientAddActivity.this, "短信发送失败！", Toast.LENGTH_LONG).show();
                                            Log.i("TAG", "查询失败");
                                        } else {
                                            ReJson rest = JsonUtils.fromJson(data.getData().toString(), ReJson.class);
                                            if (rest == null || null == rest.getData()) {
                                                Log.i("TAG", "数据为空！");
                                            }
                                            try {
                                                JSONObject obj = new JSONObject(data.getData().toString());   //因为返回的是json对象，所以加了相关解析
                                                if ("0".equals(obj.get("flag"))) {

                                                    // Swaps the send button for the countdown button, so
                                                    // no second request can start until the countdown
                                                    // restores it.
                                                    get_varify1.setVisibility(View.GONE);
                                                    get_varify2.setVisibility(View.VISIBLE);
                                                    timer = new Timer();

                                                    // Cancels a leftover task before replacing it; the
                                                    // new Timer created above is separate from any
                                                    // earlier one.
                                                    if (task != null) {
                                                        task.cancel();
                                                    }
                                                    task = new TimerTask() {
                                                        public void run() {
                                                            Message message = new Message();
                                                            // Runs on the Timer thread and only posts messages;
                                                            // the view changes happen in timeHandler. When
                                                            // countdown has reached zero it resets it to 60 here
                                                            // and posts 2 to end the countdown.
                                                            if (countdown > 0) {
                                                                message.what = 1;
                                                                timeHandler.sendMessage(message);
                                                            } else {
                                                                countdown = 60;
                                                                message.what = 2;
                                                                timeHandler.sendMessage(message);
                                                            }
                                                        }
                                                    };
                                                    // First tick at once, then every second: 60 ticks
                                                    // show 60 down to 1, the next finds 0 and restores
                                                    // the buttons, about a minute after sending.
                                                    timer.schedule(task, 0, 1000); //0表示任务不能被延迟，1000表示每个1000ms执行一次

                                                    // Set only on flag "0", together with the code
                                                    // below, so a failed send keeps the previous number
                                                    // and code.
                                                    phonestr = phone;
                                                    Toast.makeText(CommonPatientAddActivity.this, "发送短信成功！", Toast.LENGTH_LONG).show();//如果执行成功，吐司下短信发送成功
                                                    // Read after the countdown has started and phonestr
                                                    // is set; if this field is missing, the
                                                    // JSONException branch shows the failure toast.
                                                    messageyanzheng = obj.getJSONObject("data").getString("varificationCode");  //这里就是短信返回的验证码了 下一步要做的就是将验证码赋值给一个全局变量，这样点击下一步的时候才可以判断和输入的验证码是否一致
                                                } else {
                                                    String err = obj.getString("err");
                                                    Toast.makeText(CommonPatientAddActivity.this, err, Toast.LENGTH_LONG).show();
                                                }
                                            } catch (JSONException e) {
                                                Toast.makeText(CommonPatientAddActivity.this, "发送短信失败！", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                }
                            }));
                } else {
                    Utils.show(getApplicationContext(), "手机号码格式不正确");
                }
            }
        });

        //获取验证码按钮延时
        timeHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:      //改变button中的文字
                        // Shows the current count and then decrements it, so the first tick
                        // displays 60.
                        get_varify2.setText("再次获取" + countdown--);
                        break;
                    case 2:
                        get_varify2.setVisibility(View.GONE);
                        get_varify1.setVisibility(View.VISIBLE);
                        // Stops and drops the Timer; the next successful send creates a new one.
                        timer.cancel();
                        timer.purge();
                        timer = null;
                }
            }
        };
    }


    /**
     * 校验手机号码格式
     */
    private boolean isMobileNO(String mobiles) {
        // Accepts eleven digits: one of the listed three-digit prefixes followed by eight more.
        // Example: "13812345678" matches, while "15412345678" fails because 154 is excluded.
        Pattern p = Pattern.compile("^((13[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9])|(14[5,7])|(17[6-8]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private boolean isPhone(String phone) {
        // Only checks for exactly eleven digits, so "10000000000" passes here but fails
        // isMobileNO.
        return Pattern.matches("^[\\d]{11}$", phone);

    }

    /**
     * Item code of the chosen relationship, sent by saveCommonPatient; empty until the popup is
     * confirmed.
     */
    private String relationship="";

    /**
     * Builds a full-screen bottom popup listing commRelationList as radio buttons; confirming
     * writes the chosen item's name into editText and its code into relationship.
     */
    private void addPatientPopupWindow(final EditText editText) {

        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.comm_select_list, null);
        TextView call = view.findViewById(R.id.popTitle);
        call.setText("选择关系");
        // 创建PopupWindow对象
        popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        TextView cancel = view.findViewById(R.id.cancel);
        // 取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏窗口
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        final RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.popGroup);
        for (int i = 0; i < commRelationList.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.comm_select_radio_button_item, null);
            // Each button's id equals its list index, which the confirm handler uses to look the
            // item back up; the first item is pre-checked so a non-empty list always has a checked
            // id.
            radioButton.setId(i);
            radioButton.setText(commRelationList.get(i).getItemName());
            if (i == 0) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            radioGroup.addView(radioButton , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        }

                TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏窗口
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // With an empty list no buttons exist, so this guard skips the lookup and shows a
                // toast instead.
                if(commRelationList.size() > 0){
                    editText.setText(commRelationList.get(radioGroup.getCheckedRadioButtonId()).getItemName());
                    relationship = commRelationList.get(radioGroup.getCheckedRadioButtonId()).getItemCode();
                } else {
                    Toast.makeText(getApplicationContext(),"关系列表没有数据",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 设置Content 视图
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom1);
        // Semi-transparent dark backdrop that fills the window behind the list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // Set after AnimBottom1, so this style is the one the popup uses.
        popupWindow.setAnimationStyle(R.style.mystyle);
        // 在底部显示
        popupWindow.showAtLocation((View) findViewById(R.id.common_patient_id),
                Gravity.BOTTOM, 0, 0);
    }


    /**
     * "1" or "2", set by getInputInfo from the ID number; empty before the first save attempt.
     */
    private String commConfigSexId = "";

    private void saveCommonPatient() {
        // Sends the user id twice, then name, idNo, phoneNum, relationship, commConfigSexId and
        // the city code, in this order. Flag "0" opens the list and finishes this screen; other
        // flags show the server err; a parse failure posts message 3.
        Retrofit.getApi()
                .SaveCommonPatient(user.getId(), "android", name, idNo, phoneNum, relationship, user.getId(), commConfigSexId, user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data , String message) {
                        if (success) {
                            if(StringUtil.isEmpty(data.getData().toString())){
                                Toast.makeText(CommonPatientAddActivity.this, "保存常用就诊人失败！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            try {
                                JSONObject all = new JSONObject(data.getData().toString());

                                String flag = all.getString("flag");
                                if ("0".equals(flag)) {
                                    startActivity(new Intent(CommonPatientAddActivity.this, CommonPatientListActivty.class));
                                    finish();
                                }else{
                                    String err = all.getString("err");
                                    Utils.show(getApplicationContext(), err);
                                }
                            }catch(Exception e){
                                handler.sendEmptyMessage(3);
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }
    /**
     * Filled by initRelationShip and read by the popup through button ids that are list indexes.
     */
    private List<CommonRelationBean> commRelationList = new ArrayList<>();
    /**
     *加载关系字典
     */
    private void initRelationShip() {
        // Cleared before each request so repeated taps don't duplicate entries; the list stays
        // empty until the response arrives.
        commRelationList.clear();
        Retrofit.getApi()
                .AddFindRelation("android", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data , String message) {
                        if (success) {
                            if(StringUtil.isEmpty(data.getData().toString())){
                                Toast.makeText(CommonPatientAddActivity.this, "查询常用就诊人关系字典失败！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            try {
                                JSONObject all = new JSONObject(data.getData().toString());

                                String flag = all.getString("flag");
                                if ("0".equals(flag)) {
                                    JSONArray array = all.getJSONArray("data");
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {

                                            // Each array element becomes a CommonRelationBean
                                            // through JsonUtils, kept in server order, which the
                                            // popup follows.
                                            CommonRelationBean common = JsonUtils.fromJson(array.getJSONObject(i).toString(), CommonRelationBean.class);
                                            commRelationList.add(common);
                                        }
                                    }
                                    if (commRelationList==null){
                                        return;
                                    }
                                    // 显示关系选择窗口
                                    handler.sendEmptyMessage(4);
                                }else{
                                    String err = all.getString("err");
                                    Utils.show(getApplicationContext(), err);
                                }
                            }catch(Exception e){
                                // Any parse error, including a missing flag, err or data field,
                                // ends in the generic error toast through message 3.
                                handler.sendEmptyMessage(3);
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run too; the Handler built in
        // onCreate has only the default one.
        switch (msg.what) {
            case 1:
                HspBean Bean = new HspBean();
                // msg.obj carries the HspBean sent by onActivityResult, replacing the empty bean
                // created above.
                Bean =(HspBean) msg.obj;
                if(NaNN.isNotNull(Bean.getHspName())){
                    common_add_fenyuan_edit.setText(Bean.getHspName());
                }
                // Stored even when the name is empty, so a null id can overwrite an earlier one.
                authorityId = Bean.getAuthorityId();

                break;
            case 3:
                Utils.show(getApplicationContext(), "程序出现异常");
                break;
            case 4:
                addPatientPopupWindow(common_add_patient_relationship_edit);
                break;
        }

        return false;

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The request code is the branch field's view id, so a picker must be started with
            // that id for its result to land here.
            case HSP_SELECT:
                if (resultCode != Activity.RESULT_OK)
                    return;

                // 选择医院
                try {
                    // The picked hospital comes from the "hspInfo" extra; failures, including a
                    // null Intent, are logged and otherwise ignored.
                    HspBean mHspBean = (HspBean) data.getExtras()
                            .getSerializable("hspInfo");

                    if(mHspBean!=null) {
                        // Routed through handler so the field update happens in handleMessage case
                        // 1.
                        Message msg=new Message();
                        msg.what=1;
                        msg.obj=mHspBean;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("选择医院返回异常", "");
                    e.printStackTrace();
                }

                break;
        }
    }
    private final int  HSP_SELECT=R.id.common_add_fenyuan_edit;
    /**
     * Replaced in initView; this instance exists only until then.
     */
    private Handler timeHandler = new Handler();
    /**
     * Seconds left, shared between the timer thread, which reads and resets it, and timeHandler,
     * which decrements it.
     */
    private int countdown = 60;

    private void isExist() {
    }

    /**
     * @Title:setListViewHeightBasedOnChildren
     * @Description:设置ListView显示部分高度
     * @param listView
     * @return: void
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Sums each row's measured height plus one divider and fixes the list to that height, so
        // the ListView is tall enough for every row without scrolling itself. Example: three 100px
        // rows with 2px dividers give 306.
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each row takes its natural size rather
            // than one bounded by the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
