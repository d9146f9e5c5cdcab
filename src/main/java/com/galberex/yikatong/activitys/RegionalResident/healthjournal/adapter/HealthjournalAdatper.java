/*
 * Binds up to four pictures of one journal entry into image cells. Each cell loads its picture
 * from the server by id through Picasso. Each cell also carries two view tags, the picture's index
 * and the entry's index, so the caller's single shared click listener can tell which picture of
 * which entry was tapped.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter;

import com.galberex.yikatong.application.Constant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournaldailyPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片适配器
 */
public class HealthjournalAdatper extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<HealthJournaldailyPicBean> list = new ArrayList<>();
    private final View.OnClickListener myOnClickListener;
    public final static int PICASSO_IMAGE_WIDTH = 170;
    public final static int PICASSO_IMAGE_HEIGHT = 170;
    /**
     * Static, so each new adapter overwrites it, and with several entries it holds the index given
     * to the most recently built adapter; the tags read the per-adapter mRizhiposition instead.
     */
    public static int rizhiposition;
    private final int mRizhiposition;
    public HealthjournalAdatper(Context context, List<HealthJournaldailyPicBean> list, View.OnClickListener myOnClickListener,int rizhiposition) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.myOnClickListener = myOnClickListener;
        this.list = list;
        HealthjournalAdatper.rizhiposition = rizhiposition;
        this.mRizhiposition = rizhiposition;
    }

    /** Shows at most four pictures. */
    @Override
    public int getCount() {
        // For example, six pictures give a count of 4, so only positions 0 to 3 ever reach getView
        // and the rest are never loaded.
        if (list.size() <= 4) {
            return list.size();
        } else {
            return 4;
        }
    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must read beans from their own list rather than through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = mInflater
                    .inflate(R.layout.journal_imgadapter_item, null);
            holder.journalitem_image = (ImageView) convertView
                    .findViewById(R.id.journalitem_image);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // The URL is the base address plus the picture-by-id endpoint with pictureId as the query
        // value; the image is scaled to 170 by 170, and the placeholder shows both while loading
        // and when loading fails.
        Picasso.with(mContext)
                .load(Constant.BaseUrl + "IntelligentMedical/FindHealthPicById?id="+list.get(position).pictureId)
                .resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT)
                .placeholder(R.drawable.list_placeholder)
                .error(R.drawable.list_placeholder)
                .into(holder.journalitem_image);
        // Tags are rewritten on every bind, so a recycled cell reports its current position, not
        // the one it was first built for.
        holder.journalitem_image.setTag(R.id.journaltag_first, position);
        holder.journalitem_image.setTag(R.id.journaltag_second, mRizhiposition);
        holder.journalitem_image.setOnClickListener(myOnClickListener);

        return convertView;
    }

    class HolderView {
        ImageView journalitem_image;
    }

}
