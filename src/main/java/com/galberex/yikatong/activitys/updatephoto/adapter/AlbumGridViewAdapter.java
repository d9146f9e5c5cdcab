/*
 * Backs a photo-picker grid: each cell loads one ImageItem's file with Glide and shows a check
 * mark when its path appears in the selection list. The adapter never changes that list; it only
 * reports taps through OnItemClickListener. Marks change only after the list is updated and
 * getView runs again.
 */
package com.galberex.yikatong.activitys.updatephoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册网格：每格一张图片，点击切换选中，选中的格子显示勾选标记。
 */
public class AlbumGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ImageItem> dataList;
    /**
     * Read on every getView and never modified here; items are matched by image path, so a
     * different ImageItem object with the same path still counts as selected.
     */
    private List<ImageItem> selectedDataList;
    private OnItemClickListener mOnItemClickListener;

    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList, List<ImageItem> selectedDataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled cell keeps its old holder and state, so everything below must be set on every
        // call, not only after inflating.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_album_grid, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            holder.choosetoggle = (Button) convertView.findViewById(R.id.choosedbt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = dataList.get(position).getImagePath();
        Glide.with(mContext).load(new File(path)).placeholder(R.drawable.plugin_camera_no_pictures)
                .into(holder.imageView);
        boolean selected = isSelected(path);
        // Both the toggle and the check mark are reset from the selection list because a recycled
        // cell still shows the previous position's state.
        holder.toggleButton.setChecked(selected);
        holder.choosetoggle.setVisibility(selected ? View.VISIBLE : View.GONE);
        // A fresh listener per bind keeps the captured position in step with the cell's current
        // item; isChecked is read at click time, after the ToggleButton has already flipped
        // itself.
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.toggleButton, position,
                            holder.toggleButton.isChecked(), holder.choosetoggle);
                }
            }
        });
        return convertView;
    }

    private boolean isSelected(String path) {
        for (ImageItem item : selectedDataList) {
            // A null path never matches, even if a selected item also has a null path.
            if (path != null && path.equals(item.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * isChecked is the toggle's new state and chooseBt is the cell's check-mark button, handed
     * over so the listener can show or hide it itself.
     */
    public interface OnItemClickListener {
        void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt);
    }

    private class ViewHolder {
        ImageView imageView;
        ToggleButton toggleButton;
        Button choosetoggle;
    }
}
