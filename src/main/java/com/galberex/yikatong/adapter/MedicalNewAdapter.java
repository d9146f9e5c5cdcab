/*
 * Renders a mixed list in which String entries are section headings and all other entries are
 * HospitalInfoBean items. getItemViewType sorts each position by the runtime type of its element,
 * and getViewTypeCount reports two types so the ListView only offers back a convertView of the
 * same type. getView then inflates item_header_medical_area or item_medical_info as needed and
 * fills it; no holder is cached, so child views are looked up on every call. Any entry that is not
 * a String is cast to HospitalInfoBean, so the list must hold nothing else.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.bean.HospitalInfoBean;

import java.util.List;

public class MedicalNewAdapter extends BaseAdapter {

    private List<Object> list;
    private Context context;
    /**
     * Type values must lie in 0 to getViewTypeCount() - 1, because ListView keeps its recycled
     * views per type index.
     */
    public final int ITEM_TITLE = 0;
    public final int ITEM_SUB = 1;

    public MedicalNewAdapter(List<Object> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {

        return list.size();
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
    public int getViewTypeCount() {

        //返回子项类型数量
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        //获得某一位置的数据类型（主要是用于ListView的重用）
        if (list.get(position) instanceof String)
            return ITEM_TITLE;
        // For example ["North", bean, bean] gives types 0, 1, 1.
        return ITEM_SUB;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //重用convertView
        switch (getItemViewType(position)) {
            case ITEM_TITLE://为标题选择合适的View
                // Reusing a non-null convertView here is correct only because the per-type
                // recycling above hands back a view inflated for this same case.
                if (convertView == null)
                    convertView = View.inflate(context, R.layout.item_header_medical_area, null);
                TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                tvTitle.setText((String) list.get(position));
                break;

            case ITEM_SUB://为子项目选择合适的View
                if (convertView == null)
                    convertView = View.inflate(context, R.layout.item_medical_info, null);
                TextView tvName = (TextView) convertView.findViewById(R.id.travel_name_tv);
                TextView tvTarget1 = (TextView) convertView.findViewById(R.id.target_1);
                TextView tvTarget2 = (TextView) convertView.findViewById(R.id.target_2);
                TextView tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
                ImageView ivPic = (ImageView) convertView.findViewById(R.id.travel_pic);

                // An element that is neither a String nor a HospitalInfoBean fails this cast with
                // ClassCastException.
                HospitalInfoBean bean = (HospitalInfoBean) list.get(position);
                tvName.setText(bean.getHospitalName());
                tvLocation.setText(bean.getHospitalAddress());

                //设置图片
                Glide.with(MyApplication.applicationContext).load(bean.getHospitalLogoUrl()).error(R.drawable.travel_error).into(ivPic);

                //设置标签1
                if ("".equals(bean.getHospitalLevel()) || bean.getHospitalLevel() == null) {
                    // An empty or null level hides the tag; "".equals(null) is false, so a null
                    // level reaches the second test without a NullPointerException.
                    tvTarget1.setVisibility(View.GONE);
                } else {
                    // VISIBLE is set explicitly because a recycled row may have been hidden by an
                    // earlier item.
                    tvTarget1.setVisibility(View.VISIBLE);
                    tvTarget1.setText(bean.getHospitalLevel());
                }

                //设置标签2
                if ("".equals(bean.getHospitalType()) || bean.getHospitalType() == null) {
                    // Same rule for the type tag: empty or null hides it, and any other value is
                    // shown and made visible again.
                    tvTarget2.setVisibility(View.GONE);
                } else {
                    tvTarget2.setVisibility(View.VISIBLE);
                    tvTarget2.setText(bean.getHospitalType());
                }

                break;
        }

        return convertView;
    }
}
