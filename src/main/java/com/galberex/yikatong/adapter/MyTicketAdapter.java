/*
 * Shows one row per TicketBean with the entry's examine picture, which Glide loads, and a title
 * formed from the city name plus a fixed travel-annual-ticket suffix. getView re-reads the list
 * handed to the constructor on every call. Rows are recycled through a MyTicketHolder kept as the
 * view's tag.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.TicketBean;

import java.util.List;

/**
 * 描述:个人中心:我的年卡列表适配
 */

public class MyTicketAdapter extends BaseAdapter {
  private Context mContext;
  private List<TicketBean> ticketBeanList;

  public MyTicketAdapter(Context mContext,List<TicketBean> list) {
    this.mContext = mContext;
    this.ticketBeanList= list;
  }

  @Override
  public int getCount() {
    // The list must be non-null, because size() is called on it directly.
    return ticketBeanList.size();
  }

  @Override
  public Object getItem(int position) {
    // Every position yields a null item and id 0, so row data is available only through
    // ticketBeanList.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MyTicketHolder holder;
    // Views are looked up only for a newly inflated row. A recycled row brings its holder back
    // from the tag.
    if (convertView==null){
      convertView=View.inflate(mContext, R.layout.item_my_ticket,null);
      holder=new MyTicketHolder();
      holder.ivTicketIcon = (ImageView) convertView.findViewById(R.id.iv_my_ticket_icon);
      holder.tvTicketName = (TextView) convertView.findViewById(R.id.tv_my_ticket_name);
      convertView.setTag(holder);
    }else{
      holder = (MyTicketHolder) convertView.getTag();
    }
    Glide.with(MyApplication.applicationContext).load(ticketBeanList.get(position).getEXAMINEPIC()).asBitmap().into(holder.ivTicketIcon);
    // The title is the city name followed by 旅游年票 (travel annual ticket). A null city name makes
    // the row read "null旅游年票".
    holder.tvTicketName.setText(ticketBeanList.get(position).getCityName()+"旅游年票");
    return convertView;
  }

  class MyTicketHolder{
    ImageView ivTicketIcon;
    TextView tvTicketName;
  }
}
