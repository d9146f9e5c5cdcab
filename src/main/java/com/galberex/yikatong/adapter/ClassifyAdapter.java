/*
 * Shows project categories in an AdapterView, one row per ProjectBean with its drawable icon and
 * its name. Rows are inflated once and then recycled through a ViewHolder stored in the view tag.
 * Each getView call rebinds both icon and text from the bean at that position.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.application.ProjectBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    /**
     * The empty starting list is replaced in the constructor by the caller's list, which is kept
     * by reference.
     */
    private List<ProjectBean> list = new ArrayList<>();
    public Context context;
    private AdapterView.OnItemClickListener onItemClickListener;
    public ClassifyAdapter(Context context, List<ProjectBean> list){
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (null == view) {
            holder = new ViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.item_project_type, null);
            holder.tv_type_name = (TextView)view.findViewById(R.id.tv_type_name);

            holder.iv_type_icon = (ImageView) view.findViewById(R.id.iv_type_icon);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        ProjectBean bean = list.get(position);
        // getDrawableId must return a valid drawable resource id, because setImageResource
        // resolves it at bind time.
        holder.iv_type_icon.setImageResource(bean.getDrawableId());
        holder.tv_type_name.setText(bean.getName());
        return view;
    }

    class ViewHolder {
        private TextView tv_type_name;
        private ImageView iv_type_icon;
    }
}
