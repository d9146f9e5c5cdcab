/*
 * Uses the same three-entry role layout as RoleDialog but acts on the tap itself. It closes the
 * dialog and starts DoctorRegisterActivity, passing the tapped entry's text.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RemoteDiagnosis.DoctorRegisterActivity;

/**
 * Lets the user pick the role to register under (医生, 患者 or 技师) and opens the registration
 * screen with that role in the "doctor" extra.
 */
public class RoleSelectDialog extends Dialog implements View.OnClickListener {

    public RoleSelectDialog(Context context) {
        super(context, R.style.LodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role);
        findViewById(R.id.tv_role1).setOnClickListener(this);
        findViewById(R.id.tv_role2).setOnClickListener(this);
        findViewById(R.id.tv_role3).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Intent intent = new Intent(getContext(), DoctorRegisterActivity.class);
        // The extra holds the visible label text, so the layout's entries must be TextViews and
        // the receiving screen must match on that text.
        intent.putExtra("doctor", ((TextView) v).getText().toString());
        // A context that is not an Activity cannot start a screen in an existing task, so the
        // new-task flag is added.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
