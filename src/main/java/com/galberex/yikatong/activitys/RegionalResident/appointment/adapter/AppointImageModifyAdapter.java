/*
 * Feeds the image grid used when editing a record, with the same trailing add-picture cell as the
 * add adapter (the count is the list size plus one). An image with a non-empty id is loaded from
 * the server download URL by that id, and one without an id is shown from its in-memory bitmap.
 * Deleting an image that has an id first appends the id to the caller-supplied deleteList and then
 * removes the bean. The caller can therefore tell which stored images were dropped, while new
 * images are simply discarded.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.MedicalRecordImgBean;
import com.galberex.yikatong.util.ImageUtil;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class AppointImageModifyAdapter extends BaseAdapter {

    private String downLoadFile = "/downloadComplaint";//下载投诉图片
    LayoutInflater layoutInflater;
    private Context context;
    private List<MedicalRecordImgBean> list;
    private  ImageView mImageView;
    private  ImageView showdelete;
    private  boolean isShowDelete;
    /**
     * Owned by the caller and shared by reference. This adapter only ever appends server ids to
     * it.
     */
    private  List<String> deleteList;

    public AppointImageModifyAdapter(Context context, List<MedicalRecordImgBean> list, List<String> deleteList){
        this.context=context;
        this.list=list;
        layoutInflater=LayoutInflater.from(context);
        this.deleteList=deleteList;
    }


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

        // Inflates a new view every time, ignoring convertView, so each delete listener keeps the
        // position of its own cell.
        View view = layoutInflater.inflate(R.layout.appoint_add_image_activity_item, null);
        mImageView= (ImageView) view.findViewById(R.id.appoint_add_image_item);
        showdelete= (ImageView) view.findViewById(R.id.appoint_add_image_delete);

        // Any exception while binding shows a toast and prints the trace. The view is still
        // returned with its delete listener attached.
        try {

            if (position < list.size()) {
                MedicalRecordImgBean bean = list.get(position);
                // images already on the server are loaded by id, new ones from their bitmap
                if (StringUtil.notEmpty(list.get(position).getId())) {
                    String fileUrl = Constant.BaseUrl + "IntelligentMedical/DownloadComplaint/string?id=" + list.get(position).getId();
                    ImageUtil.loadImage(mImageView, fileUrl, context);
                } else if (bean.getBitmap() != null) {
                    mImageView.setImageBitmap(list.get(position).getBitmap());
                }
                // Badge visibility is set only for image cells; the add cell keeps the layout
                // default.
                showdelete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
            } else {
                mImageView.setBackgroundResource(R.drawable.icon_addpic_unfocused);
            }
        } catch (Exception e) {
            Utils.show(context, "图片显示异常！");
            e.printStackTrace();
        }

        showdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only images already stored on the server have an id worth reporting. Newly
                // picked ones are removed without a record.
                if (StringUtil.notEmpty(list.get(position).getId())) {
                    deleteList.add(list.get(position).getId());
                }
                // After the id is recorded, the bean is removed and the grid redraws, which
                // renumbers the remaining cells.
                list.remove(position);
                notifyDataSetChanged();

            }
        });
        return view;
    }

}
