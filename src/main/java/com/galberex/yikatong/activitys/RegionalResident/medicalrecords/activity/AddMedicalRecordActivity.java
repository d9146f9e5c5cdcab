/*
 * Lets the user enter a new outpatient or inpatient medical record, or edit one passed in, and
 * sends it to the server. onCreate reads the edit flag, the logged-in user and any existing
 * record, then initView wires the widgets, shows the outpatient layout and lets initDate fill the
 * form from the record in edit mode. The hospital and department pickers are started for a result,
 * and onActivityResult forwards each choice through a Handler to handleMessage, which fills the
 * text fields and keeps the hospital id the department picker needs. A bottom popup switches
 * between the outpatient and inpatient date rows, and saveOrUpdate checks the form, calls the save
 * or update API and closes the screen on success.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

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
import com.galberex.yikatong.activitys.updatephoto.util.Bimp;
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
import com.galberex.yikatong.util.Utils;

import java.util.Map;

/**
 * 添加或者编辑病历
 */
public class AddMedicalRecordActivity extends ActivitySupport implements
        Handler.Callback {
    private DateSelectionComponent medicalDateEdit;//所诊断日期
    private EditText docTypeNameText;//科室名称
    private EditText hospitalNameText;//医院名称
    private EditText diagnoseNameEdit;//诊断信息
    private RelativeLayout uploadPhoto;
    /**
     * True when the caller asked to edit an existing record; it sets the title, lets initDate fill
     * the form and makes saveOrUpdate call the update API.
     */
    private boolean isUpdate;
    /**
     * hspId starts empty and is set only by a hospital pick in handleMessage, so the department
     * picker stays blocked until a hospital is chosen, in edit mode too. selectStr holds the
     * popup's pending choice, which is copied to medicalRecordType only on confirm.
     */
    private String hspName = "", hspId = "", medicalRecordType = "", selectStr = "";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult to tell a
     * hospital result from a department result; they only need to differ from each other.
     */
    private final int HSP_SELECT = 2131230751, DEPT_SELECT = 2131230738;
    private Button finishBtn;
    private Spinner selectOutpOrHosp;
    /**
     * Record being edited, read from the "smf" extra; after a successful save it is rebuilt from
     * the server reply just before the screen closes.
     */
    private SelfMedicalFolder smf;
    private Handler handler;
    private DateSelectionComponent ihDateEdit, ODateEdit;
    private TextView selectOutpOrHospTv, close;
    private TextView back;
    private TextView title;
    private PopupWindow popupWindow;
    private ImageView hsp_go_img, dept_go_img;
    private RelativeLayout clinicDateLayout, inOrOutDateLayout, OutDateLayout, selectHspLayout;
    private TextView showDateTv;
    /**
     * Latest diagnosis text, set in onTextChanged and read by afterTextChanged to enforce the
     * length limit.
     */
    private CharSequence temp;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicalrecord_add_activity1);
        isUpdate = this.getIntent().getBooleanExtra("isUpdate", false);
        user = StoreMember.getInstance().getMember(this);
        // A missing "smf" extra leaves smf null, and initDate then skips filling the form even
        // when isUpdate is true.
        smf = (SelfMedicalFolder) this.getIntent().getSerializableExtra("smf");
        initView();
    }

    private void initView() {
        // The Handler is created on the thread running onCreate, with this activity as its
        // callback, so picker results reach handleMessage on the UI thread.
        handler = new Handler(this);
        selectOutpOrHospTv = (TextView) findViewById(R.id.selectOutpOrHospTv);
        hsp_go_img = (ImageView) findViewById(R.id.hsp_go_img);//医院
        hsp_go_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMedicalRecordActivity.this,
                        HspSelectActivity.class);
                startActivityForResult(intent, HSP_SELECT);
            }
        });
        dept_go_img = (ImageView) findViewById(R.id.dept_go_img);//科室
        dept_go_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Departments are listed per hospital, so the department picker is opened only
                // once hspId holds a chosen hospital.
                if (hspId == null || "".equals(hspId)) {
                    Toast.makeText(AddMedicalRecordActivity.this, "请先选择医院！", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(AddMedicalRecordActivity.this,
                            MedicDepartmentlListActivity.class);
                    intent.putExtra("hspId", hspId);
                    startActivityForResult(intent, DEPT_SELECT);
                }
            }
        });

        selectOutpOrHospTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWindow();
            }
        });

        //就诊时间
        medicalDateEdit = (DateSelectionComponent) findViewById(R.id.medicalDateEdit);
        // Each date component starts out showing a placeholder text; saveOrUpdate treats a value
        // still equal to that text as unset.
        medicalDateEdit.setValue("请选择就诊时间");

        //入院时间
        ihDateEdit = (DateSelectionComponent) findViewById(R.id.IHDateEdit);
        ihDateEdit.setValue("请选择入院时间");
        ODateEdit = (DateSelectionComponent) findViewById(R.id.ODateEdit);
        ODateEdit.setValue("请选择出院时间");
        docTypeNameText = (EditText) findViewById(R.id.docTypeNameEdit);
        hospitalNameText = (EditText) findViewById(R.id.hospitalNameEdit);
        diagnoseNameEdit = (EditText) findViewById(R.id.diagnoseNameEdit);

        clinicDateLayout = (RelativeLayout) findViewById(R.id.clinicDateLayout);
        inOrOutDateLayout = (RelativeLayout) findViewById(R.id.inOrOutDateLayout);
        OutDateLayout = (RelativeLayout) findViewById(R.id.OutDateLayout);
        selectHspLayout = (RelativeLayout) findViewById(R.id.selectHspLayout);

        // Outpatient is the default type; initDate, called next, overrides it in edit mode, so
        // this call has to come first.
        showOutpatientDefault();

        initDate();

        finishBtn = (Button) findViewById(R.id.finishBtn);

        title = (TextView) findViewById(R.id.tv_title);//标题
        if (!isUpdate) {
            title.setText("新增病历");
        } else {
            title.setText("修改病历");
        }
        close = (TextView) findViewById(R.id.tv_right);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        back = (TextView) findViewById(R.id.tv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uploadPhoto = (RelativeLayout) findViewById(R.id.uploadPhotoLayout);
        // The upload-photo row also saves the record, passing btnType "1", which on success also
        // clears Bimp.mapList; the finish button passes "0".
        uploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新方法
                saveOrUpdate("1");
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新方法
                saveOrUpdate("0");
            }
        });


        // Caps the diagnosis at 100 characters: once the text passes that length, afterTextChanged
        // deletes from the character before the cursor to the selection end, so a typed 101st
        // character is removed again. The deletion itself fires the watcher once more, now with
        // the shorter text.
        diagnoseNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int editStart = diagnoseNameEdit.getSelectionStart();
                int editEnd = diagnoseNameEdit.getSelectionEnd();
                if (temp.length() > 100) {
                    s.delete(editStart - 1, editEnd);
                }
            }
        });
    }

    /**
     * Sets the record type to outpatient and shows only the visit-date row, hiding both
     * hospital-stay date rows.
     */
    private void showOutpatientDefault() {
        medicalRecordType = "门诊";
        selectOutpOrHospTv.setText("门诊");
        clinicDateLayout.setVisibility(View.VISIBLE);
        inOrOutDateLayout.setVisibility(View.GONE);
        OutDateLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a new bottom popup on each call, with arrows marking the current type. Taps only
     * change selectStr and the arrows; confirm applies the choice to the label, the date rows and
     * medicalRecordType, while cancel or any other dismissal discards it.
     */
    protected void openWindow() {
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.select_outp_or_hosp, null);
        TextView outpatientTv = (TextView) view.findViewById(R.id.outpatientTv);//门诊
        TextView hospitalTv = (TextView) view.findViewById(R.id.hospitalTv);//住院
        ImageView outpatientShowImage = (ImageView) view.findViewById(R.id.outpatientShowImage);
        ImageView hospitalShowImage = (ImageView) view.findViewById(R.id.hospitalShowImage);

        if ("门诊".equals(medicalRecordType)) {
            outpatientShowImage.setImageResource(R.drawable.arrow_select);
            hospitalShowImage.setImageResource(R.drawable.arrow_normal);
        } else if ("住院".equals(medicalRecordType)) {
            outpatientShowImage.setImageResource(R.drawable.arrow_normal);
            hospitalShowImage.setImageResource(R.drawable.arrow_select);
        }

        // Starting the pending choice from the current type means confirming without a tap keeps
        // the current type.
        selectStr = medicalRecordType;

        //门诊
        outpatientTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = "门诊";
                outpatientShowImage.setImageResource(R.drawable.arrow_select);
                hospitalShowImage.setImageResource(R.drawable.arrow_normal);
            }
        });

        //住院
        hospitalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = "住院";
                outpatientShowImage.setImageResource(R.drawable.arrow_normal);
                hospitalShowImage.setImageResource(R.drawable.arrow_select);
            }
        });

        //取消按钮
        Button btCacleType = (Button) view.findViewById(R.id.btCacleType);
        btCacleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //确认按钮
        Button btComitType = (Button) view.findViewById(R.id.btComitType);
        btComitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching type only changes which date rows are visible; values already entered
                // in the rows that get hidden stay in their components.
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
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setContentView(view);

        // Width is the full screen width and height is 53.8 percent of it, so a 1080 px wide
        // screen gives a popup 581 px tall after truncation.
        int width = getWindowManager().getDefaultDisplay().getWidth();  //设置popupwindow 的宽度为屏幕的宽度
        popupWindow.setWidth(width);
        popupWindow.setHeight((int) (width * 0.538));
        // Focusable lets the popup take key input such as back instead of the activity.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom1);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(selectOutpOrHospTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Dims the activity window to 70 percent alpha while the popup is open; the dismiss
        // listener restores it through closeWindow, whichever button or key closed the popup.
        WindowManager.LayoutParams wlBackground = getWindow().getAttributes();  //背景变暗
        wlBackground.alpha = 0.7f;
        getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  //关闭背景变暗的蒙版
            @Override
            public void onDismiss() {
                closeWindow();
            }
        });
    }

    /**
     * Restores full window alpha after the popup's dimming.
     */
    protected void closeWindow() {
        WindowManager.LayoutParams wllBackground = getWindow().getAttributes();
        wllBackground.alpha = 1f;
        getWindow().setAttributes(wllBackground);
    }

    /**
     * Fills the form from smf only in edit mode. Outpatient type "0" puts the stored clinic date
     * in the visit-date row; inpatient type "1" puts that same clinic date in the admission row
     * and the out date in the discharge row. Any other type keeps the outpatient default but still
     * fills hospital, department and diagnosis.
     */
    private void initDate() {
        if (isUpdate && smf != null) {
            String type = smf.getType();
            // The outpatient branch leaves OutDateLayout unchanged; it is already hidden by
            // showOutpatientDefault.
            if (type.equals("0")) {     //type门诊
                medicalDateEdit.setValue(smf.getClinicDate());
                selectOutpOrHospTv.setText("门诊");
                medicalRecordType = "门诊";
                clinicDateLayout.setVisibility(View.VISIBLE);
                inOrOutDateLayout.setVisibility(View.GONE);
            } else if (type.equals("1")) {  //type 住院
                ihDateEdit.setValue(smf.getClinicDate());
                ODateEdit.setValue(smf.getOutDate());
                selectOutpOrHospTv.setText("住院");
                medicalRecordType = "住院";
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
     * Reads every field, checks them, then sends the request; btnType only changes the step after
     * a successful save. Each check shows a message and returns at the first failure, so a request
     * goes out only when all of them pass.
     */
    private void saveOrUpdate(final String btnType) {
        String clinicDate = medicalDateEdit.getValue() == null ? "" : medicalDateEdit.getValue().toString();//就诊时间
        String dept = docTypeNameText.getText() == null ? "" : docTypeNameText.getText().toString();//就诊科室
        String hospital = hospitalNameText.getText() == null ? "" : hospitalNameText.getText().toString();//就诊医院
        String type = "";
        // The type comes from the label text, not from medicalRecordType; a label matching neither
        // value leaves type empty, and it is then checked like an inpatient record.
        if (selectOutpOrHospTv.getText().equals("门诊")) {
            type = "0";
        } else if (selectOutpOrHospTv.getText().equals("住院")) {
            type = "1";
        }
        String diagnoseName = diagnoseNameEdit.getText() == null ? "" : diagnoseNameEdit.getText().toString();//诊断信息
        String inHospitalDate = ihDateEdit.getValue() == null ? "" : ihDateEdit.getValue().toString();
        String outHospitalDate = ODateEdit.getValue() == null ? "" : ODateEdit.getValue().toString();

        String securityUserBaseinfoId = user.getId();
        String userId = user.getId();

        if (type.equals("0")) {//门诊
            // A date still showing its placeholder counts as empty.
            if (clinicDate == null || clinicDate.equals("") || clinicDate.equals("请选择就诊时间")) {
                Toast.makeText(AddMedicalRecordActivity.this, "就诊日期不能为空", Toast.LENGTH_LONG).show();
                return;
            }
        } else {//住院
            if (inHospitalDate == null || inHospitalDate.equals("") || inHospitalDate.equals("请选择入院时间")) {
                Toast.makeText(AddMedicalRecordActivity.this, "入院日期不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            if (outHospitalDate == null || outHospitalDate.equals("") || outHospitalDate.equals("请选择出院时间")) {
                Toast.makeText(AddMedicalRecordActivity.this, "出院日期不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            // Dates are compared as strings, so the order is right only when both use the same
            // fixed-width format with the most significant part first; an admission later than the
            // discharge is rejected, and equal dates pass.
            if (inHospitalDate.compareTo(outHospitalDate) > 0) {
                Utils.show(this, "入院时间不能大于出院时间！");
                return;
            }
        }

        if (hospital == null || hospital.equals("")) {
            Toast.makeText(AddMedicalRecordActivity.this, "请选择医院", Toast.LENGTH_LONG).show();
            return;
        }

        if (dept == null || dept.equals("")) {
            Toast.makeText(AddMedicalRecordActivity.this, "请选择科室", Toast.LENGTH_LONG).show();
            return;
        }

        if (diagnoseName == null || diagnoseName.equals("")) {
            Toast.makeText(AddMedicalRecordActivity.this, "诊断不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // lastIndexOf finds a space at any position, so a space anywhere is rejected, not only at
        // the end; a name such as "A B" fails.
        if (hospital != null && hospital.lastIndexOf(" ") != -1) {
            Utils.show(this, "医院信息格式错误！");
            return;
        }

        if (dept != null && dept.lastIndexOf(" ") != -1) {
            Utils.show(this, "科室信息格式错误！");
            return;
        }

        if (diagnoseName != null && diagnoseName.lastIndexOf(" ") != -1) {
            Utils.show(this, "诊断信息格式错误！");
            return;
        }
        // Both date sets are always sent whatever the type; an unused date field goes out as its
        // placeholder text. userId and securityUserBaseinfoId are both the logged-in user's id.
        // In edit mode the record passed in is updated by its id instead of saved as a new one.
        (isUpdate && smf != null
                ? Retrofit.getApi().UpdateEMR(smf.getId(), userId, securityUserBaseinfoId, clinicDate, inHospitalDate, outHospitalDate, hospital, dept, type, diagnoseName, "android", user.getCITYCODE())
                : Retrofit.getApi().SaveSelfMedicalReocrd(userId, securityUserBaseinfoId, clinicDate, inHospitalDate, outHospitalDate, hospital, dept, type, diagnoseName, "android", user.getCITYCODE()))
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String msg) {
                        // A failed call, which may carry no entity or data, counts as a failed
                        // save like an empty reply.
                        if (!success || StringUtil.isEmpty(entity.getData().toString())) {
                            Toast.makeText(AddMedicalRecordActivity.this, "保存失败！", Toast.LENGTH_LONG).show();
                        } else {
                            // The data payload is parsed again as ReJson; a flag of "1" or a
                            // payload that does not parse is reported as a failed save, and any
                            // other flag counts as success.
                            ReJson rj = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                            if (rj != null && !rj.getFlag().equals("1")) {
                                // The reply's data is read as a string map whose keys name the
                                // saved record's fields.
                                Map<String, String> map = (Map) rj.getData();
                                smf = new SelfMedicalFolder();
                                smf.setClinicDate(map.get("clinicDate"));
                                smf.setDept(map.get("dept"));
                                smf.setDiagnoseName(map.get("diagnoseName"));
                                smf.setHospital(map.get("hospital"));
                                smf.setId(map.get("id"));
                                smf.setSecurityUserBaseinfoId(map.get("securityUserBaseinfoId"));
                                smf.setType(map.get("type"));

                                // Both branches set the list screen's static flag to "2" and
                                // close; the photo path also empties the shared Bimp.mapList
                                // first.
                                if (btnType.equals("0")) {
                                    MedicalRecordsAllActivity.flag = "2";
                                    AddMedicalRecordActivity.this.finish();
                                } else {
                                    Bimp.mapList.clear();
                                    MedicalRecordsAllActivity.flag = "2";
                                    AddMedicalRecordActivity.this.finish();
                                }
                            } else {
                                Toast.makeText(AddMedicalRecordActivity.this, "保存失败！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 carries an HspBean and what 2 a DepartmentChildBean, as posted by
        // onActivityResult.
        switch (msg.what) {
            case 1:
                HspBean hspInfo = new HspBean();
                hspInfo = (HspBean) msg.obj;
                // Picking the same hospital again changes nothing; a different one clears the
                // department, because departments belong to one hospital, then shows the new name
                // if it is present.
                if (!hspId.equals(hspInfo.getHspId())) {
                    hspName = hspInfo.getHspName();
                    hspId = hspInfo.getHspId();
                    docTypeNameText.setText("");
                    if (NaNN.isNotNull(hspName)) {
                        hospitalNameText.setText(hspName);
                    }
                }
                break;
            case 2:
                DepartmentChildBean deptInfo = (DepartmentChildBean) msg.obj;
                if (NaNN.isNotNull(deptInfo.getDeptName())) {
                    docTypeNameText.setText(deptInfo.getDeptName());
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early and leaves the form unchanged; a failed read of the
        // extras, such as a missing Intent, is logged and ignored.
        if (requestCode == HSP_SELECT) { // 选择医院界面返回
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                Bundle b = data.getExtras(); // data为B中回传的Intent
                HspBean hspInfo = (HspBean) b.getSerializable("hspInfo");
                if (hspInfo != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = hspInfo;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                Log.e("选择医院返回异常", "");
                e.printStackTrace();
            }
        } else if (requestCode == DEPT_SELECT) {// 选择科室界面返回
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                Bundle b = data.getExtras();
                DepartmentChildBean deptInfo = (DepartmentChildBean) b.getSerializable("deptInfo");
                if (deptInfo != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = deptInfo;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                Log.e("选择科室返回异常", "");
                e.printStackTrace();
            }
        }
    }

}
