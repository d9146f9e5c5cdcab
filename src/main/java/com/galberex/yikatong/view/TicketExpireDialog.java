/*
 * Shows a centered notice that an annual travel ticket has expired, with a renew action and a
 * close icon. The caller supplies the renew handler through setConfimListener. The dialog closes
 * itself only from the icon.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;

/**
 * @desc 旅游年票过期弹窗
 */
public class TicketExpireDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvRenew ;
    private ImageView close;
    /**
     * May stay null, in which case a renew tap does nothing.
     */
    private View.OnClickListener confimListener;

    public TicketExpireDialog(Context context) {
        this(context, R.style.LodingDialog);
    }

    public TicketExpireDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setLocation, which needs it to read the screen width.
        context = getContext();
        setContentView(R.layout.dialog_ticket_expire);
        // Not cancelable, so neither the back key nor a touch outside closes it. The close icon is
        // the only way out from the dialog itself.
        setCancelable(false);
        setLocation();
        tvRenew = (TextView) findViewById(R.id.tv_ticket_expire_renew);
        close = (ImageView) findViewById(R.id.iv_ticket_expire_close);
        tvRenew.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    private void setLocation() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 85% of the screen width: 720 px gives 612.
        lp.width = (int) (ScreenTool.getScreenWidth(context) * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    /**
     * The stored listener is called when the renew text is tapped.
     */
    public void setConfimListener(View.OnClickListener confimListener) {
        this.confimListener = confimListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon dismisses the dialog; a tap on the renew text goes to the stored listener.
            case R.id.tv_ticket_expire_renew:
                // The dialog stays open after renew, so the listener must dismiss it if needed.
                // The listener receives the tapped text view.
                if (confimListener != null) {
                    confimListener.onClick(view);
                }
                break;
            case R.id.iv_ticket_expire_close:
                dismiss();
                break;
            default:
                break;
        }
    }


}
