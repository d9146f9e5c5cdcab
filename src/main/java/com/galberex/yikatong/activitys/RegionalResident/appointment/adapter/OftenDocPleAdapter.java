/*
 * Lists saved people by name, with a check mark on any row whose ID number matches the static
 * MyreservationActivity.idNo. getView compares each row against that shared field at bind time.
 * After the activity changes the field, the list must be redrawn for the marks to move.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.MyreservationActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointOftenDocPlpeBean;

import java.util.LinkedList;
import java.util.List;

public class OftenDocPleAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<AppointOftenDocPlpeBean> list;
    MyreservationActivity activity;
    public OftenDocPleAdapter(Context context, List<AppointOftenDocPlpeBean> list,MyreservationActivity activity) {
        mContext = context;
        this.list = list;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row inflates its layout once and caches both views in the tag; recycled rows reuse
        // the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.oftendocpeople_item, null);
            holder = new ViewHolder();

            holder.oftendocpeople_txt = (TextView)convertView.findViewById(R.id.oftendocpeople_txt);
            holder.yuyuedan_oftenppl_img=(ImageView)convertView.findViewById(R.id.yuyuedan_oftenppl_img);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.oftendocpeople_txt.setText(list.get(position).getName());
        // Both branches set a background, so a recycled row never keeps a stale blue mark. Every
        // row whose ID number equals the shared value turns blue, so duplicate ID numbers mark
        // more than one row.
        if(MyreservationActivity.idNo.equals(list.get(position).getIdNo())){
        	  holder.yuyuedan_oftenppl_img.setBackgroundResource(R.drawable.checkmarkblue);
        }else{
        	  holder.yuyuedan_oftenppl_img.setBackgroundResource(R.drawable.checkmarkgray);
        }
        return convertView;
    }

    class ViewHolder {
        TextView oftendocpeople_txt;
        ImageView yuyuedan_oftenppl_img;
    }
    /**
     * Appends to the caller's list in place and does not redraw, so call notifyDataSetChanged
     * afterwards.
     */
    public void addItemLast(LinkedList<AppointOftenDocPlpeBean> datas) {
         this.list.addAll(datas);
     }
}
