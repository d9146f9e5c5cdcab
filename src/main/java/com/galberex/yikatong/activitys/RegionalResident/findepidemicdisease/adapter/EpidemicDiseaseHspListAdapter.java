/*
 * Renders hospital rows, each showing a photo, name, grade, distance, average cost and daily
 * outpatient count, from a list that the caller can read, clear or replace. The grade label and
 * the distance text are derived from several bean fields in getView. update and delListData change
 * only the backing list, so the caller must call notifyDataSetChanged for the rows to change.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseHspListBean;
import com.galberex.yikatong.util.ImageLoaderUtil;

import java.util.List;

public class EpidemicDiseaseHspListAdapter extends BaseAdapter {

    private List<EpidemicDiseaseHspListBean> list;
    private Context mContext = null;

    public EpidemicDiseaseHspListAdapter(Context mContext, List<EpidemicDiseaseHspListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Returns the adapter's own list object, so any change made to it shows up in the rows on the
     * next redraw.
     */
    public List<EpidemicDiseaseHspListBean> getListData() {
        return list;
    }

    /**
     * Clears in place; until update replaces the reference, this is the same list object the
     * constructor was given.
     */
    public void delListData() {
        list.clear();
    }

    public void update(List<EpidemicDiseaseHspListBean> list) {
        // Swaps in a new list reference; later reads and delListData act on this new list.
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.disease_hospital_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.hosptil_class = (TextView) convertView.findViewById(R.id.hospil_class);
            viewHolder.hosptil_name = (TextView) convertView.findViewById(R.id.hospil_name);
            viewHolder.xiaofei_txt = (TextView) convertView.findViewById(R.id.xiaofei_txt);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.zhenduannum_txt = (TextView) convertView.findViewById(R.id.zhenduannum_txt);
            viewHolder.hosptil_img = (ImageView) convertView.findViewById(R.id.hosptil_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The photo URL is the base URL plus the photo path and the hospital id. For id 12 it ends
        // with "GetHspPhoto?hspId=12". The placeholder drawable is passed as the fallback image.
        String url = Constant.BaseUrl + "IntelligentMedical/GetHspPhoto?hspId="
                + list.get(position).getHspinfoId();
        ImageLoaderUtil.loadImage(url, viewHolder.hosptil_img,
                mContext,R.drawable.plugin_camera_no_pictures);
        viewHolder.hosptil_img.setScaleType(ImageView.ScaleType.FIT_XY);

        viewHolder.hosptil_name.setText(list.get(position).getHospitalName());

        // Names longer than 10 characters get a marquee repeat limit of -1, which means repeat
        // without end.
        if (list.get(position).getHospitalName().length() > 10) {
            viewHolder.hosptil_name.setMarqueeRepeatLimit(-1);
        }
        // The grade label is "未评" (not rated) when the grade is empty. It is grade plus type when
        // both are present, for example "二级" and "甲等" give "二级甲等", unless the grade is already
        // "未评". It is the grade alone when the type is null.
        if (TextUtils.isEmpty(list.get(position).getCommConfigUnitgradeName())) {

            viewHolder.hosptil_class.setText("未评");
        } else if (list.get(position).getCommConfigUnittypeName() != null) {
            if (list.get(position).getCommConfigUnitgradeName().equals("未评")) {
                viewHolder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName());
            } else {
                viewHolder.hosptil_class.setText(
                        list.get(position).getCommConfigUnitgradeName() +
                                list.get(position).getCommConfigUnittypeName());
            }
        } else {
            viewHolder.hosptil_class.setText(list.get(position).getCommConfigUnitgradeName());
        }

        // A distance of "-1" shows nothing; any other value gets "km" appended, so "3.2" becomes
        // "3.2km".
        if (list.get(position).getDistance().equals("-1")) {
            viewHolder.distance.setText("");
        } else {
            viewHolder.distance.setText(list.get(position).getDistance() + "km");
        }

        viewHolder.xiaofei_txt.setText(list.get(position).getAvgMoney());
        // The outpatient count is followed by "/天" (per day).
        viewHolder.zhenduannum_txt.setText(list.get(position).getOutpatientCount()+"/天");

        return convertView;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    class ViewHolder {
        TextView hosptil_name, xiaofei_txt, distance, zhenduannum_txt, hosptil_class;
        ImageView hosptil_img;
    }
}
