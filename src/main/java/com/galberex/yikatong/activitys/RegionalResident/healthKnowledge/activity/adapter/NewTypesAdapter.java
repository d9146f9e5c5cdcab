/*
 * Renders news channel beans as clickable text labels, styled by each bean's display flag. Each
 * row's holder is stored in the view's tag so recycled rows are rebound without repeated lookups.
 * The row position is stored in the label's own tag, so one shared click listener can tell which
 * channel was tapped. changeTextStytle restyles a single label straight from a bean, without going
 * through getView.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsChanneleBean;

import java.util.List;

public class NewTypesAdapter extends BaseAdapter_T<NewsChanneleBean> {

    /**
     * Listener attached to every label; a handler recovers the row from the label's Integer tag
     * set in getView.
     */
    private View.OnClickListener MyOnClickListener;

    public NewTypesAdapter(Context context, List<NewsChanneleBean> list,
                           View.OnClickListener MyOnClickListener) {
        super(context, list);
        this.MyOnClickListener = MyOnClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hold;
        // The holder is created only for a freshly inflated row; recycled rows fetch it from the
        // tag.
        if (convertView == null) {
            // Inflated with a null parent, so layout params come from the row layout alone.
            convertView = mInflater.inflate(R.layout.new_types_adapter_item, null);
            hold = new HolderView();
            hold.new_type_name = (TextView) convertView
                    .findViewById(R.id.new_type_name);
            convertView.setTag(hold);
        } else {
            hold = (HolderView) convertView.getTag();
        }
        NewsChanneleBean bean = (NewsChanneleBean) getItem(position);

        if (bean.display == 1) {//显示状态
            // Calls equals on typeName, so a null typeName throws NullPointerException here; the
            // bean with the literal name gets black text on the normal background, and every other
            // displayed bean gets white text on the selected background.
            if (bean.typeName.equals("推荐")) {
                hold.new_type_name.setTextColor(mContext.getResources().getColor(R.color.black));
                hold.new_type_name.setBackgroundResource(R.drawable.appoint_allnormol_nod1);
            } else {
                hold.new_type_name.setTextColor(mContext.getResources().getColor(R.color.white));
                hold.new_type_name.setBackgroundResource(R.drawable.appoint_allselect_nod);
            }
        } else if (bean.display == 0) {
            hold.new_type_name.setTextColor(mContext.getResources().getColor(R.color.main));
            hold.new_type_name.setBackgroundResource(R.drawable.appoint_allnormol_nod);
        }
        hold.new_type_name.setText(bean.typeName);
        // Autoboxed position, e.g. row 3 carries Integer 3, read back by the click handler.
        hold.new_type_name.setTag(position);
        hold.new_type_name.setOnClickListener(MyOnClickListener);
        return convertView;
    }

    class HolderView {
        TextView new_type_name;
    }

    /**
     * For display 1 it sets black text, and also the normal background unless typeName is the
     * literal; the literal's background is left as it was. For display 0 it sets white text on the
     * selected background.
     */
    public void changeTextStytle(NewsChanneleBean bean, TextView new_type_name) {
        if (bean.display == 1) {
            if (bean.typeName.equals("推荐")) {
                new_type_name.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                new_type_name.setTextColor(mContext.getResources().getColor(R.color.black));
                new_type_name.setBackgroundResource(R.drawable.appoint_allnormol_nod);
            }
        } else if (bean.display == 0) {
            new_type_name.setTextColor(mContext.getResources().getColor(R.color.white));
            new_type_name.setBackgroundResource(R.drawable.appoint_allselect_nod);
        }
    }

}
