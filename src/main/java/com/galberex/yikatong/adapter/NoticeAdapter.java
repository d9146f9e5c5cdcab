/*
 * Feeds a list view with notices: each InfoBean becomes one item_ticket_notice row whose time,
 * title and content fields show its ADDTIME, PUBTITLE and REMARK. Views are recycled through a
 * NoticeHolder kept in the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.InfoBean;

import java.util.List;

/**
 * 公告
 */
public class NoticeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied, and read on every getCount and getView call, so after
     * changing it the caller must call notifyDataSetChanged.
     */
    private List<InfoBean> infoBeanList;

     //自定义适配器构造方法，将当前Context传入并赋值给成员变量；
     //List集合传入并赋值给成员变量

    public NoticeAdapter(Context context, List<InfoBean> list) {
        this.mContext = context;
        this.infoBeanList = list;
    }

    /**
     * 返回适配器中数据总条数
     */
    @Override
    public int getCount() {
        return infoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // three TextViews are cached in the tag. Otherwise the cached holder is reused as it is.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_ticket_notice, null);
            holder = new NoticeHolder();
            holder.tvTime = (TextView)convertView.findViewById(R.id.tv_notice_time);
            holder.tvTitle = (TextView)convertView.findViewById(R.id.tv_notice_title);
            holder.tvContent = (TextView)convertView.findViewById(R.id.tv_notice_content);
            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder)convertView.getTag();
        }
        holder.tvTime.setText(infoBeanList.get(position).getADDTIME());
        holder.tvTitle.setText(infoBeanList.get(position).getPUBTITLE());
        holder.tvContent.setText(infoBeanList.get(position).getREMARK());
        return convertView;
    }

    class NoticeHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
    }
}
