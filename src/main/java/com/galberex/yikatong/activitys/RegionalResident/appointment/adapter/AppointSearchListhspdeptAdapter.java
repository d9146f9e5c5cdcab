/*
 * Lists hospital departments as rows, each showing the hospital name and the department name. Each
 * row is inflated once, its views are held in a ViewHolder stored as the row tag, and they are
 * rebound on every getView call. A tap on the row container passes the row position to the
 * listener registered via OnListViewhspdeptItem. addItemLast appends new beans to the caller's own
 * list.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointSearchListhspdeptBean;

import java.util.LinkedList;
import java.util.List;

public class AppointSearchListhspdeptAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Not copied: the adapter reads and extends the caller's list object directly.
     */
    private List<AppointSearchListhspdeptBean> list;
    /**
     * Stays null until OnListViewhspdeptItem is called, and taps are ignored until then.
     */
    private  OnListViewhspdeptItemClick listener;
    public AppointSearchListhspdeptAdapter(Context context,	List<AppointSearchListhspdeptBean> list) {
        this.mContext = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int arg0) {
        return null;
    }
    @Override
    public long getItemId(int arg0) {
        // The id is the position itself.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(
                    R.layout.appointsearchlist_docdeptitem, null);
            holder = new ViewHolder();
            holder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            holder.hosptil_name = (TextView) convertView.findViewById(R.id.hsp_name);
            holder.docdept_rl = (RelativeLayout) convertView.findViewById(R.id.docdept_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.hosptil_name.setText(list.get(position).getHspName());
        holder.dept_name.setText(list.get(position).getDeptName());

        // Set on each bind because a reused row must report the position it now shows.
        holder.docdept_rl.setOnClickListener(new myOnClickListener(position));


        return convertView;
    }
    class ViewHolder {
        TextView hosptil_name;
        TextView dept_name;
        RelativeLayout docdept_rl;
    }

    public interface OnListViewhspdeptItemClick{
        void setOnItemClick(int position);
    }
    public void OnListViewhspdeptItem(OnListViewhspdeptItemClick listener){
        this.listener=listener;
    }
    class myOnClickListener implements View.OnClickListener{
        int posi;
        myOnClickListener(int posi){
            this.posi=posi;
        }
        @Override
        public void onClick(View v) {
            // The id check means only the row container triggers the callback, and only when a
            // listener is set.
            if(v.getId()==R.id.docdept_rl){
                if(listener!=null){
                    listener.setOnItemClick(posi);
                }
            }
        }
    }
    /**
     * Appends without refreshing the view; call notifyDataSetChanged afterwards so the list view
     * picks up the new size.
     */
    public void addItemLast(LinkedList<AppointSearchListhspdeptBean> datas) {
        list.addAll(datas);
    }
}
