/*
 * RecyclerView adapter listing MessageBean entries as item_message rows with title, time, content
 * and an unread marker. onCreateViewHolder inflates a row, and the ViewHolder binds its views
 * through ButterKnife and registers itself as the row's click listener. onBindViewHolder stores
 * the row's position in the item view's tag, and a click reads it back to report that position to
 * the listener given to setOnItemClickListener. The listener field is read on each click, so it
 * may be set or replaced at any time.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.MessageBean;
import com.galberex.yikatong.util.DateTool;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private List<MessageBean> list = new ArrayList<>();
    public Context context;
    private ItemClickListener mItemClickListener;

    public MessageAdapter(Context context, List<MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the RecyclerView to attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is rewritten on every bind so a recycled row reports its current position; the
        // int is boxed and later unboxed by the cast in onClick.
        holder.itemView.setTag(position);

        MessageBean messageBean = list.get(position);

        holder.tvTitle.setText(messageBean.getMESSTITLE());
        holder.tvTime.setText(DateTool.getStringDate(messageBean.getADDTIME(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        holder.tvContent.setText(messageBean.getMESSCONTENT());

        holder.ivUnread.setVisibility(View.INVISIBLE);
        // A STATUS of 0 shows the unread marker; any other value sets it to GONE so it takes no
        // space.
        if (messageBean.getSTATUS() == 0) {
            holder.ivUnread.setVisibility(View.VISIBLE);
        } else {
            holder.ivUnread.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static, so onClick can read the adapter's mItemClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.iv_unread)
        ImageView ivUnread;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, clicks are ignored.
            if (mItemClickListener != null) {
                // The position comes from the tag written in onBindViewHolder, not from the
                // holder's adapter position.
                mItemClickListener.OnItemClick(view, (int) itemView.getTag());
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void OnItemClick(View itemView, int position);
    }
}
