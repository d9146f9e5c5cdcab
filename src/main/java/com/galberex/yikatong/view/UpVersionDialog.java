/*
 * App update prompt with confirm and cancel actions, which can be forced. Callers set the text and
 * mode with setContent and register click listeners before show. onCreate builds the labels from
 * forceUp, and in normal mode show skips display when the stored show preference is false.
 * Cancelling in normal mode writes the inverted checkbox state to that preference, while
 * confirming resets it to true.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.SharedUtils;

public class UpVersionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private boolean forceUp;//是否强制更新
    private TextView cancel,positive;
    private CheckBox cbAgain;
    private TextView tv_content;
    private String content = "";
    private View.OnClickListener confimListener,cancelListener;
    private boolean canshow;

    public UpVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The "show" preference is read only when the dialog is built, so a change made while the
        // dialog exists takes effect with the next instance.
        canshow = (Boolean)SharedUtils.get(context,"show",true);
    }

    public UpVersionDialog(Context context){
        this(context, R.style.LodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_up_version);
        // The back key and outside taps cannot close it; only the two buttons do.
        setCancelable(false);
        setLocation();
        cancel = (TextView) findViewById(R.id.cancel);
        positive = (TextView) findViewById(R.id.positive);
        cbAgain = (CheckBox) findViewById(R.id.cb_notifitian);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancel.setOnClickListener(this);
        positive.setOnClickListener(this);
        if (forceUp) {
            cancel.setText("退出应用");
            cbAgain.setVisibility(View.GONE);
        } else {
            cancel.setText("稍后提醒");
        }
        // Semicolons split the text into lines, so "a;b" shows as two lines; content defaults to
        // an empty string.
        tv_content.setText(content.replaceAll(";", "\n"));
    }


    private void setLocation() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (ScreenTool.getScreenWidth(context) * 0.85);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(attributes);
    }

    public void setConfimListener(View.OnClickListener confimListener) {
        this.confimListener = confimListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Must be called before the first show, because onCreate reads both values only once and show
     * reads forceUp.
     */
    public void setContent(String content, boolean forceUp) {
        this.content = content;
        this.forceUp = forceUp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The checkbox is visible only in normal mode. Checking it stores false, which
                // later instances read as canshow and then skip showing.
                if (cbAgain.getVisibility() == View.VISIBLE) {
                    SharedUtils.put(context,"show", !cbAgain.isChecked());
                }
                dismiss();
                // In normal mode cancel only closes the dialog; the cancel listener runs only when
                // the update is forced.
                if (forceUp) {
                    if(cancelListener!=null)
                        cancelListener.onClick(v);
                }
                break;
            case R.id.positive:
                // Confirming clears any earlier opt-out, so the next normal prompt shows again.
                SharedUtils.put(context,"show",true);
                if(confimListener!=null)
                    confimListener.onClick(v);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // A forced prompt always shows, ignoring the preference.
        if (!forceUp) {
            if(canshow)
            super.show();
        }else {
            super.show();
        }

    }
}
