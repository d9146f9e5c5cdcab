/*
 * Feeds a grid of picked images followed by one trailing add-picture cell. getCount is the list
 * size plus one, so positions below the size are images and the last position is the add cell.
 * Delete badges appear only after setlsShowDelete(true). Tapping a badge removes that image from
 * the caller's list and redraws the grid.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.MedicalRecordImgBean;

import java.util.List;

public class AppointImageAddAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    private Context context;
    private List<MedicalRecordImgBean> list;
    /**
     * Both image fields are overwritten by every getView call, so they only ever hold the views of
     * the most recently bound cell.
     */
    private  ImageView mImageView;
    private  ImageView showdelete;
    private  boolean isShowDelete;

    public  AppointImageAddAdapter(Context context,List<MedicalRecordImgBean> list){
        this.context=context;
        this.list=list;
        layoutInflater=LayoutInflater.from(context);
    }


    /**
     * Redraws immediately so every image cell picks up the new badge visibility.
     */
    public void setlsShowDelete(Boolean flag){
        this.isShowDelete = flag ;
        notifyDataSetChanged();
    }

    public int getCount() {
        return  list.size()+1;
    }
    @Override
    public Object getItem(int position) {
        return  list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position,  View convertView, ViewGroup viewGroup) {

        // A fresh view is inflated on every call and convertView is ignored, so each cell gets its
        // own views and its own listener bound to its position.
        View view = layoutInflater.inflate(R.layout.appoint_add_image_activity_item, null);
        mImageView= (ImageView) view.findViewById(R.id.appoint_add_image_item);
        showdelete= (ImageView) view.findViewById(R.id.appoint_add_image_delete);

        if (position < list.size()) {
            mImageView.setImageBitmap(list.get(position).getBitmap());
            // Badge visibility is set only for image cells. The add cell keeps whatever the layout
            // declares.
            showdelete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);

        } else {
            // the extra last cell is the "add picture" button
            mImageView.setBackgroundResource(R.drawable.icon_addpic_unfocused);
        }

        showdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removes by the position captured at bind time; the redraw then renumbers the
                // cells. Removing position 1 from [a, b, c] leaves [a, c], and c is rebound at
                // position 1.
                list.remove(position);
                notifyDataSetChanged();

            }
        });
        return view;
    }

}
