/*
 * Shows NewsBean items in a RecyclerView. Each row carries the group name, the add time cut to a
 * date, the title and a picture that Glide loads. Every bind stores the row's position as the row
 * view's tag. The holder's click handler reads that tag and reports the click to the listener
 * given to setOnItemClickListener. Clicks are ignored while no listener is set.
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

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.NewsBean;
import com.galberex.yikatong.util.DateTool;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
  private Context context;
  private List<NewsBean> newsList;
  private ItemClickListener mItemClickListener;
  public NewsAdapter(Context context,List<NewsBean> list){
    this.context=context;
    this.newsList=list;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing parent with false applies the parent's layout parameters without attaching the view,
    // because the RecyclerView attaches it itself.
    View view= LayoutInflater.from(context).inflate(R.layout.item_new_list,parent,false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The tag is rewritten on every bind, so a recycled row reports its new position when clicked.
    holder.itemView.setTag(position);
    NewsBean news=newsList.get(position);
    holder.tvNewsLabel.setText(news.getGROUPNAME());
    // DateTool receives the stored full date-time pattern and a date-only pattern, so only the day
    // part is shown.
    holder.tvNewsTime.setText(DateTool.getStringDate(news.getADDTIME(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
    holder.tvNewsTitle.setText(news.getPUBTITLE());
    Glide.with(MyApplication.applicationContext).load(news.getPICURL()).asBitmap().into(holder.ivNewsImage);
  }

  @Override
  public int getItemCount() {
    // The list must be non-null, because size() is called on it directly.
    return newsList.size();
  }

  public void setOnItemClickListener(ItemClickListener l){
    this.mItemClickListener=l;

  }

  public interface ItemClickListener {
    void OnItemClick(View v,int position);
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    @Bind(R.id.tv_news_label)
    TextView tvNewsLabel;
    @Bind(R.id.tv_news_time)
    TextView tvNewsTime;
    @Bind(R.id.tv_news_title)
    TextView tvNewsTitle;
    @Bind(R.id.iv_news_image)
    ImageView ivNewsImage;


    public ViewHolder(View view) {
      super(view);
      // ButterKnife fills the bound fields before the row itself is made the click listener.
      ButterKnife.bind(this,view);
      view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      if (mItemClickListener!=null){
        // The cast expects an Integer tag, which onBindViewHolder sets before the row can be
        // clicked.
        mItemClickListener.OnItemClick(view, (Integer) itemView.getTag());
      }
    }
  }

}
