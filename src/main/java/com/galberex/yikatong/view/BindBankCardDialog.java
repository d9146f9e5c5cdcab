/*
 * Centered, wrap-content prompt with a close icon and a go-to-bind button. The listener set
 * through setConfimListener runs only for the button, just before the dialog dismisses. The close
 * icon dismisses without any callback. setCancelable(false) stops the back key from closing it, so
 * one of these two views has to be used.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galberex.yikatong.R;

/**
 * description : 银行卡绑定提示
 */

public class BindBankCardDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose;
    private RelativeLayout btn;
    private View.OnClickListener confimListener;

    public BindBankCardDialog(Context context) {
        super(context);
    }

    public BindBankCardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BindBankCardDialog(Context context, boolean cancelable, DialogInterface
            .OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示窗口的标题栏
        setContentView(R.layout.dialog_bind_bank_card);
        context = getContext();

        setCancelable(false);
        setLocation();

        ivClose = (ImageView) findViewById(R.id.iv_finance_bind_bank_card_close);
        btn = (RelativeLayout) findViewById(R.id.rl_go_to_bind_bank_card);

        ivClose.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    /**
     * 设置大小
     */
    private void setLocation() {
        Window window = this.getWindow();
        // Window gravity centers the dialog; the wrap-content size below keeps the layout's own
        // dimensions.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_go_to_bind_bank_card:
                if (confimListener != null) {
                    // The clicked view is passed through, so the listener receives the bind button
                    // itself.
                    confimListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.iv_finance_bind_bank_card_close:
                dismiss();
                break;
        }
    }

    public void setConfimListener(View.OnClickListener confimListener) {
        this.confimListener = confimListener;
    }

}
