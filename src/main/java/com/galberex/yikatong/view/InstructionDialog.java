/*
 * Shows a centered dialog with a line of text and a close button. The text must be passed through
 * setData before the dialog is first shown, because onCreate copies it into the view only once.
 * Pressing close posts an InstructionBean flagged as closed on the default EventBus and then
 * dismisses the dialog, so subscribers learn that it closed.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.InstructionBean;
import com.galberex.yikatong.util.ScreenTool;

import org.greenrobot.eventbus.EventBus;

/**
 *    显示说明文字的弹出框，关闭时发送 InstructionBean 事件
 */
public class InstructionDialog extends Dialog implements View.OnClickListener {
    private TextView tvData;
    private  Button btClose;
    private Context context;
    private String data;

    public InstructionDialog(Context context) {
        this(context, R.style.LodingDialog);
    }

    public InstructionDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is cached here rather than in the constructor, and setLocation reads it, so
        // this assignment must come first.
        context = getContext();
        setContentView(R.layout.dialog_notice_list);
        setLocation();
        tvData = (TextView) findViewById(R.id.tv_data);
        btClose = (Button) findViewById(R.id.bt_close);
        btClose.setOnClickListener(this);
        tvData.setText(data);
    }


    private void setLocation() {     //设置窗口大小及位置
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // The width is 85% of the screen width; for example, a 1080 px wide screen gives 918 px,
        // and the height wraps the content.
        params.width = (int) ((double) ScreenTool.getScreenWidth(context) * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }


    /**
     * Only stores the text; once onCreate has run, later calls do not change what the dialog
     * shows.
     */
    public void setData(String text) {
        data = text;
    }

    @Override
    public void onClick(View v) {
        InstructionBean instructionBean = new InstructionBean();
        instructionBean.setClosed(true);
        EventBus.getDefault().post(instructionBean);
        dismiss();
    }
}
