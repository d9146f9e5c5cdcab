/*
 * Lets the user create or edit one medical record (visit type, visit or admission and discharge
 * dates, hospital, department, diagnosis) and submit it through the UpdateEMR call. onCreate reads
 * isUpdate and smf from the Intent, then initView wires every view, applies the outpatient default
 * and lets initDate overwrite it with the passed record. Hospital and department come from
 * separate picker activities: onActivityResult unpacks their result, posts it as a Message, and
 * handleMessage applies it to the fields. The finish button and the upload-photo row both run
 * saveOrUpdate and differ only in what follows a successful reply. The visit type lives in three
 * places that must agree: the committed medicalRecordType, the popup's pending selectStr, and the
 * label text that saveOrUpdate turns into the type code.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.DepartmentChildBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.HspBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.SelfMedicalFolder;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.DateSelectionComponent;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.Map;

public class UpdateMedicalRecordActivity extends ActivitySupport implements Handler.Callback {

    /**
     * The clinic date is shown for outpatient records and the admission and discharge dates for
     * inpatient ones, but saveOrUpdate reads all three values whatever the type.
     */
    private DateSelectionComponent medicalDateEdit, ihDateEdit, ODateEdit;
    private TextView docTypeNameText;  //科室
    private EditText hospitalNameText, diagnoseNameEdit;  //医院、诊断病例
    private RelativeLayout clinicDateLayout, inOrOutDateLayout, OutDateLayout, selectHspLayout; //门诊就诊日期、住院入院日期、住院出院日期布局
    private TextView selectOutpOrHospTv, close, back;  //就诊方式
    private Button finishBtn;  //完成按钮
    private TextView title;
    private RelativeLayout uploadPhoto;
    private PopupWindow popupWindow;
    /**
     * Pending choice inside the visit-type popup; it reaches medicalRecordType only when the
     * confirm button is pressed, so cancelling leaves the committed type unchanged.
     */
    private String selectStr = "";
    /**
     * Request codes for the two picker activities, matched again in onActivityResult.
     */
    private final int HSP_SELECT = R.id.action_hsp_select;  //选择医院
    private final int DEPT_SELECT = R.id.action_dept_select;  //选择科室
    private Spinner selectOutpOrHosp;
    /**
     * hspId starts empty and is only set by a hospital picked on this screen, so the department
     * picker stays blocked until then, even when editing a record that already names a hospital.
     */
    private String hspName = "", hspId = "";
    /**
     * Record passed in by the caller; its id is sent with every save and it is replaced by a
     * record rebuilt from the server reply.
     */
    private SelfMedicalFolder smf;
    private boolean isUpdate;
    /**
     * Committed visit type, either "门诊" or "住院"; it decides which popup row is ticked when the
     * popup opens.
     */
    private String medicalRecordType = "";
    private Handler handler;
    /**
     * Latest diagnosis text captured in onTextChanged and measured in afterTextChanged.
     */
    private CharSequence temp;
    private TextView showDateTv;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicalrecord_update_activity1);
        // Missing extra means a new record, which only changes the title text here.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        smf = (SelfMedicalFolder) getIntent().getSerializableExtra("smf");
        user= StoreMember.getInstance().getMember(this);
        initView();
    }

    private void initView() {
        // The handler is built on the main thread with this activity as its callback, so picker
        // results posted in onActivityResult are applied in handleMessage on the UI thread.
        handler = new Handler(this);
        selectOutpOrHospTv = findViewById(R.id.selectOutpOrHospTv);

        selectOutpOrHospTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWindow();
            }
        });
        medicalDateEdit = findViewById(R.id.medicalDateEdit);
        medicalDateEdit.setValue("请选择就诊时间");
        ihDateEdit = findViewById(R.id.IHDateEdit);
        ihDateEdit.setValue("请选择入院时间");
        ODateEdit = findViewById(R.id.ODateEdit);
        ODateEdit.setValue("请选择出院时间");
        docTypeNameText = findViewById(R.id.docTypeNameEdit);
        hospitalNameText = findViewById(R.id.hospitalNameEdit);
        diagnoseNameEdit = findViewById(R.id.diagnoseNameEdit);
        clinicDateLayout = findViewById(R.id.clinicDateLayout);
        inOrOutDateLayout = findViewById(R.id.inOrOutDateLayout);
        OutDateLayout = findViewById(R.id.OutDateLayout);
        selectHspLayout = findViewById(R.id.selectHspLayout);
        // The default must run before initDate so that, when editing, the stored record's type and
        // dates override the outpatient default.
        showOutpatientDefault();
        initDate();  //回显界面
        finishBtn = findViewById(R.id.finishBtn);
        title = findViewById(R.id.tv_title);
        if (!isUpdate) {
            title.setText("新增病历");
        } else {
            title.setText("修改病历详情");
        }
        close = (TextView) findViewById(R.id.tv_right);
        close.setVisibility(View.VISIBLE);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {  //关闭
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back = (TextView) findViewById(R.id.tv_back);
        back.setOnClickListener(new View.OnClickListener() {  //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uploadPhoto = findViewById(R.id.uploadPhotoLayout);
        uploadPhoto.setOnClickListener(new View.OnClickListener() {  //上传照片
            @Override
            public void onClick(View v) {
                // Type "1" makes a successful save go on to the photo-upload screen instead of
                // just closing.
                saveOrUpdate("1");  //上传照片，保存病历信息
            }
        });
        //    btnType 0全局按钮; 1上传按钮
        finishBtn.setOnClickListener(new View.OnClickListener() {  //完成按钮
            @Override
            public void onClick(View v) {
                saveOrUpdate("0");  //直接保存病历信息
            }
        });
        selectHspLayout.setOnClickListener(new View.OnClickListener() {  //选择医院
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdateMedicalRecordActivity.this, HspSelectActivity.class);
                startActivityForResult(intent, HSP_SELECT);
            }
        });
        docTypeNameText.setOnClickListener(new View.OnClickListener() {  //选择科室
            @Override
            public void onClick(View v) {
                // The department list is loaded per hospital, so the picker is only opened with a
                // hospital id to pass along.
                if (hspId == null || hspId.equals("")) {
                    Toast.makeText(UpdateMedicalRecordActivity.this, "请先选择医院！", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(UpdateMedicalRecordActivity.this, MedicDepartmentlListActivity.class);
                intent.putExtra("hspId", hspId);
                startActivityForResult(intent, DEPT_SELECT);
            }
        });
        diagnoseNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the diagnosis at 100 characters: typing a 101st character with the cursor
                // at 101 deletes the range 100 to 101, leaving 100; that deletion fires the
                // watcher again, now with a length of 100, so nothing more is removed.
                int number = 100;
                /** 得到光标开始和结束位置,超过最大数后记录刚超出的数字索引进行控制 */
                int editStart = diagnoseNameEdit.getSelectionStart();
                int editEnd = diagnoseNameEdit.getSelectionEnd();
                if (temp.length() > number) {
                    Toast.makeText(UpdateMedicalRecordActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                }
            }
        });
    }

    /**
     * Puts the screen into outpatient mode: sets the committed type and label, shows the clinic
     * date and hides both inpatient dates.
     */
    private void showOutpatientDefault(){
        medicalRecordType="门诊";
        selectOutpOrHospTv.setText("门诊");
        clinicDateLayout.setVisibility(View.VISIBLE);
        inOrOutDateLayout.setVisibility(View.GONE);
        OutDateLayout.setVisibility(View.GONE);
    }
    /**
     * Builds a new popup on every call, ticks the row matching the committed type and seeds
     * selectStr from it; row taps only move the tick, and the confirm button applies the choice.
     */
    protected void openWindow() {
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.select_outp_or_hosp, null);
        final TextView outpatientTv = view.findViewById(R.id.outpatientTv);
        final TextView hospitalTv = view.findViewById(R.id.hospitalTv);
        final ImageView outpatientShowImage = view.findViewById(R.id.outpatientShowImage);
        final ImageView hospitalShowImage = view.findViewById(R.id.hospitalShowImage);

        if ("门诊".equals(medicalRecordType)) {  //默认显示门诊图表，或当前选择
            outpatientShowImage.setImageResource(R.drawable.arrow_select);
            hospitalShowImage.setImageResource(R.drawable.arrow_normal);
        } else if ("住院".equals(medicalRecordType)) {
            outpatientShowImage.setImageResource(R.drawable.arrow_normal);
            hospitalShowImage.setImageResource(R.drawable.arrow_select);
        }
        selectStr = medicalRecordType;

        outpatientTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = "门诊";
                outpatientShowImage.setImageResource(R.drawable.arrow_select);
                hospitalShowImage.setImageResource(R.drawable.arrow_normal);
            }
        });
        hospitalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = "住院";
                outpatientShowImage.setImageResource(R.drawable.arrow_normal);
                hospitalShowImage.setImageResource(R.drawable.arrow_select);
            }
        });
        Button cancleType = view.findViewById(R.id.btCacleType);
        cancleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        Button comitType = view.findViewById(R.id.btComitType);
        comitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is copied from the popup's row text, and saveOrUpdate maps that label
                // back to a type code by comparing it with "门诊" and "住院", so the row texts decide
                // which code is sent.
                if ("门诊".equals(selectStr)) {
                    selectOutpOrHospTv.setText(outpatientTv.getText().toString());
                    clinicDateLayout.setVisibility(View.VISIBLE);
                    inOrOutDateLayout.setVisibility(View.GONE);
                    OutDateLayout.setVisibility(View.GONE);
                    medicalRecordType = selectStr;
                    popupWindow.dismiss();
                } else if ("住院".equals(selectStr)) {
                    selectOutpOrHospTv.setText(hospitalTv.getText().toString());
                    clinicDateLayout.setVisibility(View.GONE);
                    inOrOutDateLayout.setVisibility(View.VISIBLE);
                    OutDateLayout.setVisibility(View.VISIBLE);
                    medicalRecordType = selectStr;
                    popupWindow.dismiss();
                } else {
                    //正常不会进入这边的
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setContentView(view);
        // The popup spans the full display width, and its height is 0.538 of that width, e.g. 1080
        // px wide gives (int)(1080 × 0.538) = 581 px high.
        int w = getWindowManager().getDefaultDisplay().getWidth();
        popupWindow.setWidth(w);//设置弹出框宽度
        popupWindow.setHeight((int) ((double) w * (0.538)));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom1);//设置弹出框的动画
        //模拟阴影
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(selectOutpOrHospTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closeWindow();
            }
        });
    }

    /**
     * Restores the full window alpha that openWindow lowered to 0.7.
     */
    protected void closeWindow() {
        //背景变亮
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Only in update mode with a record present: fills the fields and switches the layout to the
     * record's type. For an inpatient record the stored clinic date is shown as the admission
     * date.
     */
    private void initDate() {
        if (isUpdate && smf != null) {
            String type = smf.getType();
            // A record type other than these two leaves the outpatient default from showOutpatientDefault,
            // while dept, diagnosis and hospital are still filled.
            if (type.equals("门诊")) {
                medicalDateEdit.setValue(smf.getClinicDate());
                selectOutpOrHospTv.setText("门诊");
                medicalRecordType="门诊";
                clinicDateLayout.setVisibility(View.VISIBLE);
                inOrOutDateLayout.setVisibility(View.GONE);
                OutDateLayout.setVisibility(View.GONE);
            } else if (type.equals("住院")) {
                ihDateEdit.setValue(smf.getClinicDate());
                ODateEdit.setValue(smf.getOutDate());
                selectOutpOrHospTv.setText("住院");
                medicalRecordType="住院";
                clinicDateLayout.setVisibility(View.GONE);
                inOrOutDateLayout.setVisibility(View.VISIBLE);
                OutDateLayout.setVisibility(View.VISIBLE);
            }
            docTypeNameText.setText(smf.getDept());
            diagnoseNameEdit.setText(smf.getDiagnoseName());
            hospitalNameText.setText(smf.getHospital());
        }
    }

    /**
     * Collects every field, turning a null text or value into "", and maps the label to type "0"
     * for outpatient, "1" for inpatient or "" otherwise. It sends the record id, the user id
     * twice, "android" and the user's city code; btnType "0" closes on success and "1" opens the
     * photo upload.
     */
    private void saveOrUpdate(String btnType) {
        String clinicDate = medicalDateEdit.getValue() == null ? "" : medicalDateEdit.getValue().toString();  //门诊就诊时间
        String dept = docTypeNameText.getText() == null ? "" : docTypeNameText.getText().toString();  //科室
        String hospital = hospitalNameText.getText() == null ? "" : hospitalNameText.getText().toString();  //医院
        String type = "";  //就诊方式
        if (selectOutpOrHospTv.getText().equals("门诊")) {
            type = "0";
        } else if (selectOutpOrHospTv.getText().equals("住院")) {
            type = "1";
        }
        String diagnoseName = diagnoseNameEdit.getText() == null ? "" : diagnoseNameEdit.getText().toString();  //诊断病例
        String inHospitalDate = ihDateEdit.getValue() == null ? "" : ihDateEdit.getValue().toString();  //入院时间
        String outHospitalDate = ODateEdit.getValue() == null ? "" : ODateEdit.getValue().toString();  //出院时间
        String id = user.getId();
        Retrofit.getApi().UpdateEMR(smf.getId(),
                id,id,clinicDate,inHospitalDate,  //更新病历
                outHospitalDate,hospital,dept,type,
                diagnoseName,"android",user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String ms) {
                        // Empty data in the reply is reported as a failed save and nothing else
                        // happens.
                        if (StringUtil.isEmpty(entity.getData().toString())) {
                            Toast.makeText(UpdateMedicalRecordActivity.this, "保存失败！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        ReJson reJson = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                        // A parsed reply whose flag is anything but "1" is handled as saved, and
                        // its data map is used to rebuild smf; a null parse or flag "1" shows the
                        // failure toast.
                        if(reJson!=null&&!reJson.getFlag().equals("1")){
                            Map<String, String> reMap = (Map) reJson.getData();
                            smf = new SelfMedicalFolder();
                            // Only these map keys are copied into the new record; any other field
                            // keeps its default in the fresh SelfMedicalFolder.
                            smf.setClinicDate(reMap.get("clinicDate"));
                            smf.setDept(reMap.get("dept"));
                            smf.setDiagnoseName(reMap.get("diagnoseName"));
                            smf.setHospital(reMap.get("hospital"));
                            smf.setId(reMap.get("id"));
                            smf.setSecurityUserBaseinfoId(reMap.get("securityUserBaseinfoId"));
                            smf.setType(reMap.get("type"));
                            if (btnType.equals("0")) {
                                // Sets the static flag on MedicalRecordsAllActivity to "2" before
                                // closing this screen.
                                MedicalRecordsAllActivity.flag = "2";
                                finish();
                            } else {  //btnType=”1“  上传照片
                                if (smf != null) {
                                    // The photo screen receives the same isUpdate value and the
                                    // record rebuilt from the reply, including the server's id.
                                    Intent intent = new Intent(UpdateMedicalRecordActivity.this, MedicalRecordUploadPhotoActivity1.class);
                                    intent.putExtra("isUpdate", isUpdate);
                                    intent.putExtra("smf", smf);
                                    startActivity(intent);
                                    MedicalRecordsAllActivity.flag = "2";
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "请提交其他信息", Toast.LENGTH_SHORT);
                                }
                            }
                        }else{
                            Toast.makeText(UpdateMedicalRecordActivity.this, "保存失败！", Toast.LENGTH_LONG).show();
                        }

                    }


                }));

    }

    /**
     * Applies picker results posted from onActivityResult: what 1 carries a HspBean, what 2 a
     * DepartmentChildBean. Other codes are ignored, and false is returned in every case.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                HspBean hspBean = new HspBean();  //返回选中的hsp对象
                hspBean = (HspBean) message.obj;
                // A hospital with the same id as the current one changes nothing. A new id
                // replaces hspId and hspName and clears the department, because the old department
                // belongs to the previous hospital; e.g. the first pick after opening always
                // differs from the empty starting id unless the bean's id is itself "".
                if (!hspId.equals(hspBean.getHspId())) {
                    hspName = hspBean.getHspName();
                    hspId = hspBean.getHspId();
                    docTypeNameText.setText("");
                    // The hospital field keeps its old text when the picked name fails the NaNN
                    // check, though the id has already changed.
                    if (NaNN.isNotNull(hspName)) {
                        hospitalNameText.setText(hspName);
                    }
                }
                break;
            case 2:
                DepartmentChildBean dept = (DepartmentChildBean) message.obj;
                Log.e("njhjhj", String.valueOf(dept.getDeptName()));
                // A department whose name fails the NaNN check leaves the current department text
                // as it is.
                if (NaNN.isNotNull(dept.getDeptName())) {
                    docTypeNameText.setText(dept.getDeptName());
                }
                break;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case HSP_SELECT:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                try {
                    HspBean hspBean;  //返回选中的hsp对象
                    Bundle bundle = data.getExtras();
                    hspBean = (HspBean) bundle.getSerializable("hspInfo");
                    if (hspBean != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = hspBean;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("选择医院返回异常", "");
                    e.printStackTrace();
                }
                break;
            case DEPT_SELECT:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                try {
                    DepartmentChildBean dept;
                    Bundle bundle = data.getExtras();
                    dept = (DepartmentChildBean) bundle.getSerializable("deptInfo");
                    if (dept != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = dept;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("选择科室返回异常", "");
                    e.printStackTrace();
                }
                break;
        }
    }
}
