/*
 * Backs a list of MedicalInfo with list_ylzdxq rows. getView inflates a row only when no
 * convertView is offered, and the ViewHolder constructor binds its seventeen TextView fields
 * through ButterKnife. The holder is then stored as the row's tag, so a recycled row skips the
 * lookups. The caller keeps ownership of the list.
 */
package com.galberex.yikatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.bean.MedicalInfo;

import java.util.ArrayList;
import java.util.List;

public class MedicalAdapter extends BaseAdapter {

    /**
     * The empty list is replaced in the constructor by the caller's list, which the adapter then
     * reads directly.
     */
    private List<MedicalInfo>list=new ArrayList<>();
    public Context context;

    public MedicalAdapter(Context context,List<MedicalInfo>list) {
        this.context = context;
        this.list=list;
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
        // Ids are the positions, so they shift when the list changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation with a null parent happens only for a new row; recycled rows fall through to
        // the tag lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_ylzdxq, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Static so the holder keeps no reference to the adapter; fields are package-private so
     * ButterKnife can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.jcdh) TextView jcdh;
        @Bind(R.id.idcard) TextView idcard;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.age) TextView age;
        @Bind(R.id.xb) TextView xb;
        @Bind(R.id.mzh) TextView mzh;
        @Bind(R.id.zyh) TextView zyh;
        @Bind(R.id.cwh) TextView cwh;
        @Bind(R.id.kb) TextView kb;
        @Bind(R.id.yz) TextView yz;
        @Bind(R.id.jcsb) TextView jcsb;
        @Bind(R.id.jcxm) TextView jcxm;
        @Bind(R.id.jcbw) TextView jcbw;
        @Bind(R.id.yxxbx) TextView yxxbx;
        @Bind(R.id.yxxjl) TextView yxxjl;
        @Bind(R.id.zdysxm) TextView zdysxm;
        @Bind(R.id.shysxm) TextView shysxm;

        /**
         * Binding in the constructor means every field is set before the holder is stored as the
         * row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
