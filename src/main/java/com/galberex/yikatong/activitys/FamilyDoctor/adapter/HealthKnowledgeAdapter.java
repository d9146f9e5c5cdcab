/*
 * Shows at most five news items as rows with a picture, title and creation time, reusing row views
 * through a ViewHolder kept in each view's tag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.view.RoundRecImageView;

import java.util.List;

public class HealthKnowledgeAdapter extends BaseAdapter {
    private Context context;
    private List<NewsListBean> newsList;

    /**
     * Keeps the caller's list by reference, so later changes appear after notifyDataSetChanged.
     */
    public HealthKnowledgeAdapter(Context context,List<NewsListBean> newsList){
        this.context=context;
        this.newsList=newsList;
    }
    @Override
    public int getCount() {
        // Caps the rows at five: eight items give 5, three give 3, and a null list gives 0.
        return newsList == null ? 0 : Math.min(5, newsList.size());
    }

    @Override
    public Object getItem(int i) {
        return newsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Builds the holder only for a new view; a recycled view already carries it as its tag.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_health_knowledge,null);
            viewHolder=new ViewHolder();
            viewHolder.imageView = (RoundRecImageView) view.findViewById(R.id.health_iv);
            viewHolder.contentTv = (TextView) view.findViewById(R.id.content_tv);
            viewHolder.timeTv = (TextView) view.findViewById(R.id.time_tv);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.timeTv.setText(newsList.get(i).createTime);
        viewHolder.contentTv.setText(newsList.get(i).title);
        // travel_error shows while the picture loads, and Picasso cancels an earlier request when
        // a recycled ImageView receives a new one.
        Picasso.with(context).load(newsList.get(i).picUrl).placeholder(R.drawable.travel_error).into(viewHolder.imageView);
        return view;
    }
    class ViewHolder{
        public RoundRecImageView imageView;
        public TextView contentTv;
        public TextView timeTv;
    }
}
