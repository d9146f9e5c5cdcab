/*
 * Displays, read-only, the fields of one medical record handed over in the "smf" intent extra:
 * department, visit date, hospital, diagnosis and visit type. The record is read in onCreate
 * before initView, which fills the text views from it.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.MedicalRecordAllInfo;

public class MedicalRecordInfoDetailActivity extends ActivitySupport {

    private RelativeLayout uploadPhoto;
    private MedicalRecordAllInfo smf;
    private TextView doctorName, hospitalNameEdit, medicalDateEdit, typeEdit, docTypeNameEdit, diagnoseNameEdit;
    private ImageButton back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicalrecord_info_detail_activity);
        // Must be non-null, because initView reads it without a check.
        smf = (MedicalRecordAllInfo) getIntent().getSerializableExtra("smf");
        initView();
    }

    private void initView() {
        doctorName = (TextView) findViewById(R.id.doctorName);
        medicalDateEdit = (TextView) findViewById(R.id.medicalDateEdit);
        typeEdit = (TextView) findViewById(R.id.typeEdit);
        docTypeNameEdit = (TextView) findViewById(R.id.docTypeNameEdit);
        hospitalNameEdit = (TextView) findViewById(R.id.hospitalNameEdit);
        diagnoseNameEdit = (TextView) findViewById(R.id.diagnoseNameEdit);
        // The department is shown in the view named for the document type name.
        docTypeNameEdit.setText(smf.getDepartment());
        medicalDateEdit.setText(smf.getClinicDate());
        hospitalNameEdit.setText(smf.getHspName());
        diagnoseNameEdit.setText(smf.getDiagnose());
        // Must be non-null, since equals is called on it. Code "0" shows the outpatient label and
        // "1" the inpatient label; any other value leaves the field as the layout set it.
        String type = smf.getType();
        if (type.equals("0")) {
            typeEdit.setText("门诊");
        } else if (type.equals("1")) {
            typeEdit.setText("住院");
        }
        uploadPhoto = (RelativeLayout) findViewById(R.id.uploadPhotoLayout);
        uploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
