/*
 * Binds CityTicketInfoBean items into item_scene cards for a RecyclerView and reports card taps
 * through an optional ItemClickListener. Each ViewHolder registers itself as its card's click
 * handler when it is created. onBindViewHolder stores the adapter position as the card's tag, and
 * onClick reads that tag back to tell the listener which item was tapped.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.CityTicketInfoBean;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {

    private List<CityTicketInfoBean> yearCardSceneBeanList;
    private Context context;

    public SceneAdapter(List<CityTicketInfoBean> yearCardSceneBeanList, Context context) {
        this.yearCardSceneBeanList = yearCardSceneBeanList;
        this.context = context;
    }

    ViewHolder holder;

    @Override
    public SceneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card layout params from the
        // RecyclerView and leaves attaching the card to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneAdapter.ViewHolder holder, final int position) {
        // The tag is rewritten on every bind, so a recycled card carries the position it currently
        // shows; onClick depends on it.
        holder.itemView.setTag(position);

        CityTicketInfoBean bean = yearCardSceneBeanList.get(position);

        holder.titleTv.setText(bean.getTITLE());
        holder.introTv.setText(bean.getREMARK());
        // 用Glide加载图片
        Glide.with(MyApplication.applicationContext).load(bean.getPICTUREURL()).
                error(R.drawable.travel_error).into(holder.imgIv);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return yearCardSceneBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        TextView introTv;
        ImageView imgIv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            introTv = (TextView) itemView.findViewById(R.id.tv_intro);
            imgIv = (ImageView) itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before setOnItemClickListener is called are ignored.
            if (mItemClickListener != null) {
                // The Integer tag is unboxed to int; onBindViewHolder sets it on every bind, so a
                // bound card always has one.
                mItemClickListener.OnItemClick(v, (int) itemView.getTag());
            }
        }
    }

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void OnItemClick(View view, int positon);
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnItemClickListener(ItemClickListener listtener) {
        mItemClickListener = listtener;
    }
}
