/*
 * Shows doctor search results as list rows, one per bean: hospital name, a skill line, a photo
 * fetched by doctor id, and the doctor's name and title. getView inflates a row once and keeps its
 * views in a ViewHolder stored as the row's tag. It rebinds every field on each call, so a reused
 * row never keeps an earlier doctor's data. A tap on the row container sends the row position to
 * the listener registered through OnListViewdocItem.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointSearchListdocBean;
import com.galberex.yikatong.util.ImageLoaderUtil;
import com.galberex.yikatong.view.RoundImageView;

import java.util.LinkedList;
import java.util.List;

public class AppointSearchListdocAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * This is the caller's own list object, not a copy. addItemLast grows it in place, and
     * getCount reads its size fresh on each call.
     */
    private List<AppointSearchListdocBean> list;
    /**
     * Stays null until OnListViewdocItem is called, and taps made before then are dropped.
     */
    private  OnListViewdocItemClick listener;
    public AppointSearchListdocAdapter(Context context,	List<AppointSearchListdocBean> list) {
        this.mContext = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int arg0) {
        return null;
    }
    @Override
    public long getItemId(int arg0) {
        // The row id is simply the position, so an id only keeps pointing at the same bean while
        // items are added at the end.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(
                    R.layout.appointsearchlist_docitem, null);
            holder = new ViewHolder();
            holder.docdept = (TextView) convertView.findViewById(R.id.hsp_dept);
            holder.hosptil_name = (TextView) convertView.findViewById(R.id.hsp_name);
            holder.docname = (TextView) convertView.findViewById(R.id.doc_name);
            holder.docclass = (TextView) convertView.findViewById(R.id.doc_zhiwu);
            holder.doc_rl = (RelativeLayout) convertView.findViewById(R.id.doc_rl);
            holder.hosptil_img = (RoundImageView) convertView.findViewById(R.id.hosptil_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.hosptil_name.setText(list.get(position).getHspName());

        // A null skill and an empty skill both show the "none yet" text. A skill of X shows as the
        // expertise label followed by X.
        if ((list.get(position).getSkill()!=null)&&!list.get(position).getSkill().equals("")) {
            holder.docdept.setText("擅长："+list.get(position).getSkill());
        } else {
            holder.docdept.setText("擅长：暂无");
        }

        // The photo URL carries this bean's doctor id, so each row requests its own picture. The
        // drawable resource goes to the loader together with the target view.
        ImageLoaderUtil.loadImage(
                Constant.BaseUrl + "IntelligentMedical//searchHspAction.do?" +
                "verbId=getDoctorPhoto&doctorId="+list.get(position).getId()
                        +"&imageType=png&defaultImage=searchTreatment/images/u30.png&contentType=image/png",
                holder.hosptil_img, mContext, R.drawable.plugin_camera_no_pictures);
        holder.docname.setText(list.get(position).getDoctorName());
        holder.docclass.setText(list.get(position).getPositoiontitle());
        // A new listener is set on every bind, so a reused row reports the position it now shows,
        // not the one it was first built for.
        holder.doc_rl.setOnClickListener(new myOnClickListener(position));

        return convertView;
    }
    class ViewHolder {
        TextView hosptil_name;
        TextView docdept;
        TextView docname;
        TextView docclass;
        RelativeLayout doc_rl;
        RoundImageView hosptil_img;
    }

    public interface OnListViewdocItemClick{
        void setOnItemClick(int position);
    }
    public void OnListViewdocItem(OnListViewdocItemClick listener){
        this.listener=listener;
    }
    class myOnClickListener implements View.OnClickListener{
        int posi;
        myOnClickListener(int posi){
            this.posi=posi;
        }
        @Override
        public void onClick(View v) {
            // The id check ties the callback to the row container only.
            if(v.getId()==R.id.doc_rl){
                if(listener!=null){
                    listener.setOnItemClick(posi);
                }
            }
        }
    }
    /**
     * Appends without notifying the view; the new rows appear after the caller calls
     * notifyDataSetChanged.
     */
    public void addItemLast(LinkedList<AppointSearchListdocBean> datas) {
        list.addAll(datas);
    }
}
