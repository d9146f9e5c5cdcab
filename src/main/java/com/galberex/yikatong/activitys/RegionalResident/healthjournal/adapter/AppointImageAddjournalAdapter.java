/*
 * Backs an image grid where each ImageItem in the list shows its bitmap, and one extra trailing
 * cell shows the add-picture icon. The list is held by reference, so tapping a photo's delete icon
 * removes the item from the caller's own list and redraws the grid. setlsShowDelete turns those
 * delete icons on or off for every photo cell at once.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.AddHealthJournalActivity;
import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;

import java.util.List;

/**
 * 类描述：添加健康日志 GridView的 ADAPTER
 */

public class AppointImageAddjournalAdapter extends BaseAdapter {
    private Context context;
    private List<ImageItem> list;
    LayoutInflater layoutInflater;
    private ImageView mImageView;
    private ImageView showdelete;
    /**
     * Only photo cells use this flag; the trailing add cell always hides its delete icon.
     */
    private boolean isShowDelete;
    private AddHealthJournalActivity activity;

    public AppointImageAddjournalAdapter(Context context, List<ImageItem> list,AddHealthJournalActivity activity) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        this.activity=activity;
    }
    public void setlsShowDelete(Boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // One more than the list size to make room for the add cell: 3 items give 4 cells, with
        // positions 0 to 2 showing photos and position 3 the add icon.
        return list.size() + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.appoint_add_image_activity_item, null);
        mImageView = (ImageView) view.findViewById(R.id.appoint_add_image_item);
        showdelete = (ImageView) view.findViewById(R.id.appoint_add_image_delete);
        //小于数量，显示图片
        if (position < list.size()) {
            mImageView.setImageBitmap(list.get(position).getBitmap());
            showdelete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
        } else {
            //最后一位显示添加图片
            mImageView.setBackgroundResource(R.drawable.icon_addpic_unfocused);
            showdelete.setVisibility(View.GONE);
        }
        showdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the size of this list, the size of the activity's bitmapList and the tapped
                // position just before the removal.
                Log.e("TAG","list大小="+list.size()+";;activity.bitmapList大小=="+activity.bitmapList.size()+";;position="+position);
                // Removes by the position captured when this cell was built; the redraw then
                // rebuilds every cell, so later photos move up one place.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
