/*
 * Shows a centred three-column picker filled by OptionsWindowHelper. On confirm it passes the
 * three selected strings to an OnConfirmListener, while cancel only closes the dialog. The current
 * choice is kept in three fields that the picker's option-changed callback updates.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.view.characterpickerlib.CharacterPickerView;
import com.galberex.yikatong.view.characterpickerlib.OnOptionChangedListener;
import com.galberex.yikatong.view.characterpickerlib.OptionsWindowHelper;

public class CityPickerDialog extends Dialog implements View.OnClickListener {
    private CharacterPickerView pickerView;
    private TextView btCancel, btConfirm;
    /**
     * Null until the picker's option-changed callback first runs; confirm passes them as they are.
     */
    private String option1, option2, option3;

    public CityPickerDialog(Context context) {
        this(context, R.style.LodingDialog);
    }

    public CityPickerDialog(Context context, int theme) {
        super(context, theme);
    }


    private OnConfirmListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets window attributes before the content view; width and height both wrap the content,
        // so the layout's own width set below decides the dialog width.
        setLocation();
        setContentView(R.layout.dialog_city_picker);
        pickerView = findViewById(R.id.characterPickerView);
        View llDialog = findViewById(R.id.ll_dialog);
        ViewGroup.LayoutParams layoutParams = llDialog.getLayoutParams();
        // Changes the existing layout params object in place to 90% of the screen width.
        layoutParams.width = (int) (ScreenTool.getScreenWidth(getContext()) * 0.9);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confim);
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        OptionsWindowHelper.setPickerData(pickerView);
        // Initial selection indices for the three columns.
        pickerView.setCurrentItems(3, 0, 0);
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(String option1, String option2, String option3) {
                setOption1(option1);
                setOption2(option2);
                setOption3(option3);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_confim:
              // Without a listener, confirm just closes the dialog.
              if (listener!=null){
                  listener.selectString(option1,option2,option3);
              }
                dismiss();

                break;
            case R.id.bt_cancel:
                dismiss();
                break;
        }
    }
    private void setLocation(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }
    private void setOption1(String option1) {
        this.option1 = option1;
    }

    private void setOption2(String option2) {
        this.option2 = option2;
    }

    private void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void selectString(String option1, String option2, String option3);
    }
}
