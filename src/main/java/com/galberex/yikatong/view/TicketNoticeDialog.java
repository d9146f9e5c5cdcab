/*
 * Shows a centered reminder about the annual travel card, with a heading built from the given
 * title, a body text and a close button. setData must be called before the dialog is first shown,
 * because onCreate copies both strings into the views only once.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;

/**
 * @desc 旅游年票温馨提醒弹窗
 */
public class TicketNoticeDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String data;
    private TextView tvTitle;
    private TextView tvData;
    private Button btClose;

    private Context context;

    public TicketNoticeDialog(Context context) {
        this(context, R.style.LodingDialog);
    }

    public TicketNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_notice_list);
        setLocation();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvData = (TextView) findViewById(R.id.tv_data);
        btClose = (Button) findViewById(R.id.bt_close);
        btClose.setOnClickListener(this);
        // The title is placed before a fixed suffix, so a null title shows as the text "null".
        tvTitle.setText(title+"旅游年卡温馨提示");
        tvData.setText(data);
    }

    private void setLocation() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 85% of the screen width and the height fits the content.
        lp.width = (int) (ScreenTool.getScreenWidth(context) * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
    }


    public void setData(String title,String data) {
        this.data = data;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered, so any click here dismisses.
        dismiss();
    }
}
