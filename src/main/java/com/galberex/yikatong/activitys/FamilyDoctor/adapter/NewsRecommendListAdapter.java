/*
 * Binds each recommended-news bean to a newsinfo_item row: Picasso loads the title picture, and
 * the text views get the title, creation time, source, comments and the recommending doctor's
 * name. Rows are reused through a ViewHolder kept in the view's tag, so the lookups by id run only
 * when a row is first inflated.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.RecomdNewsListBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;

import java.util.List;

public class NewsRecommendListAdapter extends BaseAdapter_T<RecomdNewsListBean>{

    /**
     * Size handed to Picasso's resize when a bean has a picture URL.
     */
    public static final int PICASSO_IMAGE_WIDTH=121;
    public static final int PICASSO_IMAGE_HEIGHT=69;

    public NewsRecommendListAdapter(Context mContext, List<RecomdNewsListBean> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecomdNewsListBean bean = listDatas.get(position);
        // A null entry returns null before anything is inflated or bound.
        if (null == bean) return null;
        ViewHolder holder = null;
        // On first use the row is inflated and its child views are cached in a holder stored as
        // the tag. A recycled view takes its holder back from the tag.
        if(convertView==null)
        {
            convertView = mInflater.inflate(R.layout.newsinfo_item,null);
            holder = new ViewHolder();
            holder.lv_image_title = (ImageView)convertView.findViewById(R.id.lv_image_title);
            holder.lv_text_title = (TextView)convertView.findViewById(R.id.lv_text_title);
            holder.time_tv = (TextView)convertView.findViewById(R.id.time_tv);
            holder.collect_number_tv = (TextView)convertView.findViewById(R.id.collect_number_tv);
            holder.comment_number_tv = (TextView)convertView.findViewById(R.id.comment_number_tv);
            holder.souce_tv = (TextView)convertView.findViewById(R.id.souce_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // With a URL, Picasso loads and resizes the remote image and shows home_info_img while
        // loading and on error. With an empty or null URL that drawable is loaded directly, so the
        // image view is rebound on every call.
        if (!TextUtils.isEmpty(bean.picUrl)) {
            Picasso.with(mContext).load(bean.picUrl).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_WIDTH).placeholder(R.drawable.home_info_img).error(R.drawable.home_info_img).into(holder.lv_image_title);
        }else{
            Picasso.with(mContext).load(R.drawable.home_info_img).into(holder.lv_image_title);
        }
        holder.lv_text_title.setText(bean.title);
        holder.time_tv.setText(bean.createTime);
        holder.collect_number_tv.setText(bean.source);
        holder.comment_number_tv.setText(bean.comments);
        // The doctor's name gets the 推荐医生： prefix; by Java string concatenation a null name shows
        // as the text null.
        holder.souce_tv.setText("推荐医生："+bean.doctorName);
        return convertView;
    }




    class ViewHolder
    {
        ImageView lv_image_title;
        TextView lv_text_title;
        TextView time_tv;
        TextView collect_number_tv;
        TextView comment_number_tv;
        TextView souce_tv;
    }



}
