/*
 * Lists project groups, one row per inner list, each row showing a group name above a grid of that
 * group's items. getView inflates a row or reuses one, with its views bound by ButterKnife into a
 * ViewHolder kept as the row's tag. It names the row and gives the grid a new ClassifyAdapter over
 * the group. A listener set through setOnItemClickListener receives grid clicks with the group
 * index as position and the item index within the group as id.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class AllClassifyAdapter extends BaseAdapter{
	public Context context;
    /**
     * Each element is one group; getCount returns the number of groups, not the number of
     * projects.
     */
    private List<List<ProjectBean>> allProject = new ArrayList<>();
    private ClassifyAdapter classifyAdapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public AllClassifyAdapter(Context context, List<List<ProjectBean>> allProject) {
        this.context = context;
        this.allProject = allProject;
    }

    @Override
    public int getCount() {
        return allProject.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_classify, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        List<ProjectBean> projectBeanList = allProject.get(position);
        // The row title comes from the first item's grouping, so every inner list must hold at
        // least one item; for an empty group, get(0) throws.
        holder.tvClassifyName.setText(projectBeanList.get(0).getGrouping());

        // A new ClassifyAdapter is set on every bind, reused rows included, so the grid always
        // shows the group at this position.
        holder.gvClassifyQuick.setAdapter(new ClassifyAdapter(context, projectBeanList));
        // The listener is checked at bind time, so one set after rows are drawn reaches only rows
        // bound afterwards.
        if(onItemClickListener!=null){
            holder.gvClassifyQuick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int subPosition,long id) {
                    // group position is passed as position, item position within the group as id
                    onItemClickListener.onItemClick(parent,view,position,subPosition);
                }
            });
        }

        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder {
        @Bind(R.id.tv_classify_name)
        TextView tvClassifyName;
        @Bind(R.id.gv_classify_quick)
        NoScrollGridView gvClassifyQuick;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
