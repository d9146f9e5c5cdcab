/*
 * Shows a centered list dialog of RealCardBean entries and reports which row was tapped. The
 * caller appends entries with setUserListEntities, registers an OnConfirmListner, then calls show.
 * The first show runs onCreate, which sizes the window from the list length at that moment and
 * attaches the inner adapter, which reads the same list. A row tap passes its index to the
 * listener and closes the dialog.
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
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Travel.bean.RealCardBean;
import com.galberex.yikatong.util.ScreenTool;

import java.util.ArrayList;
import java.util.List;

public class RealCardBindDialog extends Dialog implements AdapterView.OnItemClickListener{

    private Context context;
    private ListView lv_user;
    private MyAdapter listAdpter;
    /**
     * The setter appends to this list and the adapter reads it; nothing ever clears it.
     */
    private List<RealCardBean> userListEntities = new ArrayList<>();
    private OnConfirmListner Listner;

    public RealCardBindDialog(Context context, int theme) {
        super(context, theme);
    }
    public RealCardBindDialog(Context context) {
        this(context, R.style.LodingDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_real_card_bind);
        // This runs only on the first show, so entries must be added before then for the height
        // rule to count them.
        setLocation();
        setCanceledOnTouchOutside(false);
        lv_user = (ListView) findViewById(R.id.lv_ticket_user);
        listAdpter = new MyAdapter();
        lv_user.setAdapter(listAdpter);
        lv_user.setOnItemClickListener(this);
    }

    /**
     * 设置dialog大小位置
     */
    private void setLocation() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenTool.getScreenWidth(context)*(0.85));
        // More than seven entries caps the height at 75% of the screen so the list scrolls: 8
        // entries on a 1920-pixel-tall screen give 1440. Seven or fewer let the window wrap its
        // content.
        if (userListEntities.size()>7){
            params.height = (int) (ScreenTool.getScreenHeight(context) * (0.75));
        }else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes userListEntities in insertion order, and the dialog closes even
        // when no listener is set.
        if(Listner!= null)
        Listner.selectItem(position);
        dismiss();
    }

    /**
     * 自定义适配器
     *
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (userListEntities.size());
        }

        @Override
        public Object getItem(int position) {
            return (userListEntities.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_select_city, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The color is set on every bind so that reused rows and newly inflated rows look the
            // same.
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.tv_dark_gray));
            RealCardBean entity = userListEntities.get(position);
            holder.tv_name.setText(entity.result);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name;
        }
    }

    public void setUserListEntities(List<RealCardBean> userListbeen){
        // A null argument is ignored. Items are appended, so passing the same list twice lists
        // every entry twice.
        if(userListbeen!=null) {
            userListEntities.addAll(userListbeen);
        }
    }

    @Override
    public void show() {
        super.show();
        // The adapter exists only after super.show has run onCreate, so the refresh must come
        // after it; it picks up entries added since creation.
        listAdpter.notifyDataSetChanged();
    }

    public interface OnConfirmListner{
        void selectItem(int position);
    }
    public void setOnConfirmListner(OnConfirmListner l){
        Listner = l;
    }

}
