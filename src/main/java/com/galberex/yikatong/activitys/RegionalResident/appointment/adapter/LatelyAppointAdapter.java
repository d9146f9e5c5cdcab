/*
 * Shows the most recent appointments, at most three rows. Each row has the hospital name, visit
 * date, user name, fee and a status badge. Rows are inflated once, their views are cached in a
 * ViewHolder kept as the row tag, and every field is rebound on each getView call. A tap on the
 * row container reports its position to the listener registered through OnGridViewItem.
 * addItemLast appends to the caller's list object, which the adapter holds rather than copies.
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
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointListBean;

import java.util.LinkedList;
import java.util.List;

//最近预约
public class LatelyAppointAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<AppointListBean> list;
    /**
     * Stays null until OnGridViewItem is called, and taps are dropped until then.
     */
    private OnGridViewItemClick listener;

    public LatelyAppointAdapter(Context context, List<AppointListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    //最多显示三条
    @Override
    public int getCount() {
        // Only the first three beans are ever requested. With seven beans, 7-(7-3) gives 3, so
        // positions 0 to 2 render and the rest stay in the list unseen. With two beans, the size
        // itself (2) is returned.
        if(list.size()>3){
            return list.size()-(list.size()-3);
        }else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // The position serves as the row id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(
                    R.layout.latelyappoint_item, null);
            holder = new ViewHolder();
            holder.hsop_name = (TextView) convertView.findViewById(R.id.lately_hosp_name);
            holder.doctor_time = (TextView) convertView.findViewById(R.id.time_nian);
            holder.doctor_peple = (TextView) convertView.findViewById(R.id.doctor_people);
            holder.doctor_money = (TextView) convertView.findViewById(R.id.doctor_money);
            holder.state = (TextView) convertView.findViewById(R.id.latylystatus_txt);
            holder.doctor_desc = (TextView) convertView.findViewById(R.id.time_desc);
            holder.lately_statusbg = (RelativeLayout) convertView.findViewById(R.id.lately_statusbg);
            holder.lately_rl = (RelativeLayout) convertView.findViewById(R.id.lately_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.hsop_name.setText(list.get(position).getHspName());
        holder.doctor_time.setText(list.get(position).getVisitDate());
        // The person shown comes from the phone user name, and the fee is set as is, with no
        // currency suffix.
        holder.doctor_peple.setText(list.get(position).getPhoneUserName());
        holder.doctor_money.setText(list.get(position).getRegistFee());
        // A new listener on every bind keeps the position right when the row view is reused.
        holder.lately_rl.setOnClickListener(new myOnClickListener(position));
        // Status "2" shows refunded in gray and "0" shows booked in blue. Other codes, or no
        // status, clear the label and background.
        if("2".equals(list.get(position).getStatus())){
            holder.state.setText("已退号");
            holder.lately_statusbg.setBackgroundResource(R.drawable.appointment_state_gray);
        }else if("0".equals(list.get(position).getStatus())){
              holder.state.setText("已预约");
            holder.lately_statusbg.setBackgroundResource(R.drawable.appointment_state_blue);
        }else {
            // Resetting both matters because a reused row may still carry an earlier row's label
            // and color; resource 0 removes the background.
            holder.state.setText("");
            holder.lately_statusbg.setBackgroundResource(0);
        }
        return convertView;
    }
    public interface OnGridViewItemClick{
        void setOnItemClick(int position);
    }
    public void OnGridViewItem(OnGridViewItemClick listener){
        this.listener=listener;
    }
    class myOnClickListener implements View.OnClickListener {
        int posi;
        myOnClickListener(int posi){
            this.posi=posi;
        }
        @Override
        public void onClick(View v) {
            // Only the row container's id passes this check, and a null listener drops the tap.
            if(v.getId()==R.id.lately_rl){
                if(listener!=null){
                    listener.setOnItemClick(posi);
            }
        }
    }
    }
    class ViewHolder {
        TextView hsop_name;
        TextView doctor_time;
        TextView doctor_peple;
        TextView doctor_money;
        TextView state;
        TextView doctor_desc;
        RelativeLayout lately_statusbg;
        RelativeLayout lately_rl;
    }

    /**
     * Appending more beans does not show more than three rows, and the view needs
     * notifyDataSetChanged before it redraws.
     */
    public void addItemLast(LinkedList<AppointListBean> datas) {
        list.addAll(datas);
    }
}
