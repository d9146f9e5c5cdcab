/*
 * Shows a centered, scrollable list of RealCardBean entries, each row showing its result text, and
 * reports the index of the tapped row. setCityListEntities appends to the list that the inner
 * adapter reads. On its first call, show triggers onCreate, which builds the view, sizes the
 * window by the entry count at that point, and wires up the adapter and click handler. A selection
 * invokes the listener, then dismisses the dialog.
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

public class RealCardCityListDialog extends Dialog implements AdapterView.OnItemClickListener{

    private Context context;
    private ListView lv_city;
    private MyAdapter listAdpter;
    /**
     * Grows only through setCityListEntities, and entries persist across shows.
     */
    private List<RealCardBean> cityListEntities = new ArrayList<>();
    private OnConfirmListner Listner;

    public RealCardCityListDialog(Context context, int theme) {
        super(context, theme);
    }
    public RealCardCityListDialog(Context context) {
        // Without a theme argument, the LodingDialog style is applied.
        this(context, R.style.LodingDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.dialog_city_list);
        // Called from onCreate, so the size is fixed on the first show and later additions don't
        // change it.
        setLocation();
        setCanceledOnTouchOutside(false);
        lv_city = (ListView) findViewById(R.id.lv_city);
        listAdpter = new MyAdapter();
        lv_city.setAdapter(listAdpter);
        lv_city.setOnItemClickListener(this);
    }

    /**
     * 设置dialog大小位置
     */
    private void setLocation() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 85% of the screen width, truncated to int: a 1080-pixel screen yields 918.
        params.width = (int) (ScreenTool.getScreenWidth(context)*(0.85));
        // Above seven entries, the height is fixed at 75% of the screen height so the list scrolls
        // inside it; at seven or fewer, the window wraps its content.
        if (cityListEntities.size()>7){
            params.height = (int) (ScreenTool.getScreenHeight(context) * (0.75));
        }else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener gets the adapter position, which matches the order in which entries were
        // appended.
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
            return (cityListEntities.size());
        }

        @Override
        public Object getItem(int position) {
            return (cityListEntities.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Uses standard view recycling: a row is inflated and its views cached in the tag only
            // when no row is offered for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_select_city, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setTextColor(ContextCompat.getColor(context,R.color.tv_dark_gray));
            RealCardBean entity = cityListEntities.get(position);
            holder.tv_name.setText(entity.result);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name,tv_status;
        }
    }

    public void setCityListEntities(List<RealCardBean> userListbeen){
        // Appends rather than replaces; null leaves the list untouched.
        if(userListbeen!=null) {
            cityListEntities.addAll(userListbeen);
        }
    }

    @Override
    public void show() {
        super.show();
        // Must follow super.show, which creates the adapter on first display.
        listAdpter.notifyDataSetChanged();
    }

    public interface OnConfirmListner{
        void selectItem(int position);
    }
    public void setOnConfirmListner(OnConfirmListner l){
        Listner = l;
    }

}
