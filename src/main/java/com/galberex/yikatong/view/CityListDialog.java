/*
 * Shows a centred dialog listing cities, each with an opened or not-opened label, and reports the
 * tapped row's position to an OnConfirmListner before closing. Entries given through
 * setCityListEntities feed both the adapter and the dialog height, which is fixed when onCreate
 * runs on the first show.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.util.ScreenTool;

import java.util.ArrayList;
import java.util.List;

public class CityListDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView lv_city;
    /**
     * Appended to but never cleared, so repeated setCityListEntities calls add duplicate rows.
     */
    private List<CityEntity> cityListEntities = new ArrayList<>();
    private MyAdapter listAdpter;
    public CityListDialog(Context context) {
       this(context, R.style.LodingDialog);
    }

    public CityListDialog(Context context, int theme) {
        super(context, theme);
    }


    private OnConfirmListner Listner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter inflates rows with this context, so it is set before the list is built.
        context=getContext();
        setContentView(R.layout.dialog_city_list);
        setLocation();
        setCanceledOnTouchOutside(false);
        lv_city = findViewById(R.id.lv_city);
        listAdpter = new MyAdapter();
        lv_city.setAdapter(listAdpter);
        lv_city.setOnItemClickListener(this);


    }
    private void setLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenTool.getScreenWidth(context) * 0.85);
        // More than 7 entries caps the height at 75% of the screen, while 7 or fewer wrap their
        // content; entries added after onCreate do not change this.
        if (cityListEntities.size()>7){
            params.height = (int) (ScreenTool.getScreenHeight(context) * 0.75);
        }else {
            params.height =WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (Listner != null) {
                // The position indexes cityListEntities in the order the entries were added.
                Listner.selectItem(i);
            }
            dismiss();
    }

        /**
         * A null list is ignored; call this before the first show if the height rule should count
         * these entries.
         */
        public void setCityListEntities(List<CityEntity> list){
            if (list!=null){
                cityListEntities.addAll(list);
            }

        }


    @Override
    public void show() {
        super.show();
        // Refreshes the list after showing, so entries added since the last show appear.
        listAdpter.notifyDataSetChanged();
    }

    public void setOnConfirmListner(OnConfirmListner onConfirmListner) {
        Listner = onConfirmListner;
    }

    public interface OnConfirmListner {
        void selectItem(int position);
    }
    private class MyAdapter extends BaseAdapter {
       @Override
       public int getCount() {
           return cityListEntities.size();
       }

       @Override
       public Object getItem(int position) {
           return cityListEntities.get(position);
       }

       @Override
       public long getItemId(int i) {
           return i;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           View view = convertView;///防止重复加载布局导致内存溢出
           ViewHolder vh;
           if (view == null) {
               vh = new ViewHolder();
               view = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
               vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
               vh.tv_status = (TextView) view.findViewById(R.id.tv_status);

               view.setTag(vh);
           } else {
              vh = (ViewHolder)view.getTag();
           }
           // The colour is set on every bind, so a reused row always gets the same colour.
           vh.tv_name.setTextColor(ContextCompat.getColor(context, R.color.tv_dark_gray));
           CityEntity entity = cityListEntities.get(position);

           vh.tv_name.setText(entity.getCityName());
           // Only a status equal to "1" shows (已开通); any other value shows (未开通).
           if (entity.getStatus().equals("1")){
               vh.tv_status.setText("(已开通)");
           }else {
               vh.tv_status.setText("(未开通)");
           }


           return view;

       }

       class ViewHolder {
           private TextView tv_name,tv_status;
          }

    }
}
