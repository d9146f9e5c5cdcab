/*
 * Turns a list of TicketBean records into rows of an AdapterView, one item_yearcard layout per
 * row. The caller's list is held by reference. getView recycles row views through a ViewHolder
 * kept in each view's tag, fills the title, name and code text, and then picks a status icon.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.TicketBean;

import java.util.List;

public class YearCardAdapter extends BaseAdapter {
    public Context context;
    private List<TicketBean> list;
 
    public YearCardAdapter(Context context, List<TicketBean> list) {
        this.context = context;
        this.list = list;
    }
 
    @Override
    public int getCount() {
        return list.size();
    }
 
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	ViewHolder viewHolder = null;
        if (view == null) {
        	viewHolder = new ViewHolder();
            // With a null parent, the layout_ attributes on the item root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_yearcard, null);
            viewHolder.tv_ticketname = (TextView)view.findViewById(R.id.tv_ticketname);
            viewHolder.tv_username = (TextView)view.findViewById(R.id.tv_username);
            viewHolder.tv_ticketno = (TextView)view.findViewById(R.id.tv_ticketno);
            viewHolder.img_status = (ImageView)view.findViewById(R.id.img_status);
            viewHolder.tv_tickettype = (TextView)view.findViewById(R.id.tv_tickettype);
            
            // The tag carries the holder, so a recycled view takes the else branch and skips the
            // findViewById calls.
            view.setTag(viewHolder);
        }else {
        	viewHolder = (ViewHolder) view.getTag();
		}
        
        TicketBean bean = list.get(position);
        // A fixed suffix is appended to the city name to form the title.
        viewHolder.tv_ticketname.setText(bean.getCityName() + "旅游年票");
        viewHolder.tv_username.setText(bean.getName());
        viewHolder.tv_ticketno.setText(bean.getAssTravelCode());
        
        // A null status throws on equals. Each listed value maps to one icon; for example, "4"
        // falls in the 3 to 5 group and shows icon_passed. An unlisted value leaves whatever icon
        // the recycled row already had.
        String status = bean.getStatus();
        if (status.equals("1")) {
        	viewHolder.img_status.setImageResource(R.drawable.icon_checked);
		}else if (status.equals("2")) {  //被退回
			viewHolder.img_status.setImageResource(R.drawable.icon_unpass);
		}else if (status.equals("3") || status.equals("4") || status.equals("5")) {  //已通过
			viewHolder.img_status.setImageResource(R.drawable.icon_passed);
		}else if (status.equals("6")) {
			viewHolder.img_status.setImageResource(R.drawable.icon_activate);
		}else if (status.equals("8")) {
			viewHolder.img_status.setImageResource(R.drawable.icon_unactivate);
		}
        
        // This check runs after the status chain, so a refund status of "2" replaces any status
        // icon. A null refund status throws.
        if (bean.getRefundStatus().equals("2")) {  //退款
        	viewHolder.img_status.setImageResource(R.drawable.icon_refund);
		}
        
        
        return view;
    }
    
    class ViewHolder{
    	private TextView tv_ticketname;
    	private TextView tv_username;
    	private TextView tv_ticketno;
    	private TextView tv_tickettype;
    	private ImageView img_status;
    }
}
