/*
 * Centered dialog that lists strings supplied by the caller. Tapping a row reports its index and
 * closes the dialog; the cancel text only closes it. Callers append items with setBankListBean,
 * register OnConfirmListner, then call show. onCreate runs during the first show and sizes the
 * window from the list length at that moment. The adapter reads the same bankList, and show
 * refreshes it on each display, so items appended later do appear.
 */
package com.galberex.yikatong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.util.ScreenTool;

import java.util.ArrayList;
import java.util.List;

public class BankListDialog extends Dialog implements AdapterView.OnItemClickListener, View
        .OnClickListener {

    public interface OnConfirmListner {
        void selectItem(int position);
    }

    private ListView   lv_list;
    private TextView   tvCancel;
    private MyAdapter  listAdpter;
    /**
     * Owned list: setBankListBean copies entries into it, so later changes to the caller's list
     * are not seen.
     */
    private List<String> bankList = new ArrayList<>();
    private Context    context;

    private OnConfirmListner Listner;

    public BankListDialog(Context context, int theme) {
        super(context, theme);
    }

    public BankListDialog(Context context) {
        // Uses the R.style.LodingDialog theme by default.
        this(context, R.style.LodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_list);
        // Sizing runs only once, here, so the list must be filled before the first show for the
        // height rule to count its rows.
        setLocation();
        setCanceledOnTouchOutside(false);

        lv_list = (ListView) findViewById(R.id.lv_list);
        tvCancel = (TextView) findViewById(R.id.cancel);
        listAdpter = new MyAdapter();
        lv_list.setAdapter(listAdpter);
        lv_list.setOnItemClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    /**
     * 设置大小
     */
    private void setLocation() {
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is 85% of the screen, so a 1080-pixel-wide screen gives 918.
        p.width = (int) (ScreenTool.getScreenWidth(context) * 0.85);
        // More than 7 rows caps the height at 75% of the screen and lets the ListView scroll; 8
        // rows on a 1920-pixel-high screen give 1440. Seven rows or fewer use wrap content.
        if (bankList.size() > 7) {
            p.height = (int) (ScreenTool.getScreenHeight(context) * 0.75); // 高度设置为屏幕的0.75
        } else {
            p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        p.gravity = Gravity.CENTER; // 居中
        onWindowAttributesChanged(p);
    }

    //选择类型
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The callback fires before dismiss; with no listener set, the dialog still closes.
        if (Listner != null) {
            Listner.selectItem(position);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void setBankListBean(List<String> bankListBean) {
        if (bankListBean != null) {
            // Appends rather than replaces, so calling twice keeps both batches, duplicates
            // included; a null list is ignored.
            this.bankList.addAll(bankListBean);
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show has already run onCreate and created listAdpter, so this refresh is safe and
        // picks up items added since the last display.
        listAdpter.notifyDataSetChanged();
    }

    public void setOnConfirmListner(OnConfirmListner listner) {
        Listner = listner;
    }


    /**
     * listview适配器
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent; the holder cached in the tag lets recycled rows skip
                // findViewById.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_text, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Color and text are set on every bind, because a recycled row still holds the values
            // of the row it showed before.
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.tv_dark_gray));
            holder.tv_name.setText(bankList.get(position));
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name;
        }
    }

}
