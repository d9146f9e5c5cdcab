/*
 * Shows a prompt with a title, a message and submit and cancel buttons, and reports the outcome
 * through two optional callbacks. The show and showCallBack variants store the callbacks and call
 * super.show, so onCreate inflates the layout and finds the views on first use; then they fill in
 * the text. A button press calls that button's callback with true and clears both callbacks before
 * dismissing, while any other dismissal calls both remaining callbacks with false. Callbacks are
 * cleared after every dismissal, so they must be supplied again for each showing.
 */
package com.galberex.yikatong.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;

public class RenewTipsDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private Context context;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private String content;
    private String title;
    private String positiveName;
    private String negativeName;
    private OnConfirmListner onConfirmListner;
    private OnCancelListner onCancelListner;

    public void setOnConfirmListner(OnConfirmListner onConfirmListner) {
        this.onConfirmListner = onConfirmListner;
    }

    public void setOnCancelListner(OnCancelListner onCancelListner) {
        this.onCancelListner = onCancelListner;
    }

    public RenewTipsDialog(Context context) {
        // A theme of 0 lets AlertDialog pick its default theme.
        this(context, 0);
    }
    public RenewTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_renew_tips);
        setCanceledOnTouchOutside(false);
        setLocation();
        initView();
    }

    private void initView(){
      contentTxt = (TextView) findViewById(R.id.content);
      titleTxt = (TextView) findViewById(R.id.title);
      submitTxt = (TextView) findViewById(R.id.submit);
      submitTxt.setOnClickListener(this);
      cancelTxt = (TextView) findViewById(R.id.cancel);
      cancelTxt.setOnClickListener(this);
      // The dialog listens to its own dismissal, so every way of closing it reaches onDismiss.
      setOnDismissListener(this);
    }

    /**
     * 设置dialog大小位置
     */
    private void setLocation() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenTool.getScreenWidth(context)*(0.85));
        // The width is 85% of the screen, for example 918 pixels on a 1080-pixel screen, and the
        // height follows the content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Callbacks are still set here only when the dialog closes without a button press, for
        // example by the back key; both then receive false.
        if (onConfirmListner!=null){
            onConfirmListner.onConfirm(false);
        }
        if (onCancelListner!=null){
            onCancelListner.OnCancel(false);
        }
        onConfirmListner = null;
        onCancelListner = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                if (onConfirmListner!=null){
                    onConfirmListner.onConfirm(true);
                }
                break;
            case R.id.cancel:
                if (onCancelListner!=null){
                    onCancelListner.OnCancel(true);
                }
                break;
        }
        // Clearing the callbacks before dismiss keeps onDismiss from also reporting false for the
        // same close.
        onConfirmListner = null;
        onCancelListner = null;
        dismiss();
    }

    public interface OnConfirmListner{
        void onConfirm(boolean isConfirm);
    }
    public interface OnCancelListner{
        void OnCancel(boolean isCancel);
    }

    public void show(String msg){
        show("温馨提示",msg);
    }

    public void show(String title,String content){
        // super.show must come first: on the first call it runs onCreate, and the TextViews are
        // null until then.
        super.show();
        titleTxt.setText(title);
        contentTxt.setText(content);
    }

    /**
     * Behaves like showCallBack with a message only, using the same fixed default title.
     */
    public void showSingleCallBack(String msg,OnConfirmListner onConfirmListner,OnCancelListner onCancelListner){
        this.onConfirmListner = onConfirmListner;
        this.onCancelListner = onCancelListner;
        super.show();
        titleTxt.setText("温馨提示");
        contentTxt.setText(msg);
    }

    public void showCallBack(String content,OnConfirmListner onConfirmListner,OnCancelListner onCancelListner){
        showCallBack("温馨提示",content,onConfirmListner,onCancelListner);
    }

    public void showCallBack(String title,String content,OnConfirmListner onConfirmListner,OnCancelListner onCancelListner){
        this.onConfirmListner = onConfirmListner;
        this.onCancelListner = onCancelListner;
        super.show();
        titleTxt.setText(title);
        contentTxt.setText(content);
    }

    public void showCallBack(String title,String content,String submitTxt,int showCancel,OnConfirmListner onConfirmListner,OnCancelListner onCancelListner){
        this.onConfirmListner = onConfirmListner;
        this.onCancelListner = onCancelListner;
        super.show();
        titleTxt.setText(title);
        contentTxt.setText(content);
        // The parameter shadows the field, so this.submitTxt is needed to reach the button.
        this.submitTxt.setText(submitTxt);
        // showCancel selects the layout: 1 shows cancel, 0 hides it but keeps its space, 2 removes
        // both cancel and title, and 3 does the same and turns the message red; other values
        // change nothing. These changes persist on this instance, so a title removed by 2 or 3
        // stays hidden on later shows.
        if (showCancel==1){
            cancelTxt.setVisibility(View.VISIBLE);
        }else  if (showCancel==0) {
            cancelTxt.setVisibility(View.INVISIBLE);
        }else  if (showCancel==2){
            cancelTxt.setVisibility(View.GONE);
            titleTxt.setVisibility(View.GONE);
        }else  if (showCancel==3){
            cancelTxt.setVisibility(View.GONE);
            titleTxt.setVisibility(View.GONE);
            this.contentTxt.setTextColor(context.getResources().getColor(R.color.red));
        }
    }


}
