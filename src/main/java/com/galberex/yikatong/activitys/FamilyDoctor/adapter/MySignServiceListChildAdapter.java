/*
 * Shows one category's service records as dates. An empty serverDate shows a placeholder text.
 * Otherwise it is read as a number and formatted as year-month-day. The separator is hidden under
 * the last record.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignCompleteRecordListBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.TimeUtils;

import java.util.List;

public class MySignServiceListChildAdapter extends BaseAdapter_T<SignCompleteRecordListBean> {
    public MySignServiceListChildAdapter(Context context,
			List<SignCompleteRecordListBean> list) {
		super(context, list);
	}
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView =null;
        if(convertView==null){
            holderView  = new HolderView();
            convertView = mInflater.inflate(R.layout.my_sign_service_list_child_adapter_item,null);
            holderView.date = (TextView)convertView.findViewById(R.id.date);
            holderView.levelSepratorNew = convertView.findViewById(R.id.levelSepratorNew);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView)convertView.getTag();
        }
        SignCompleteRecordListBean item = listDatas.get(position);
        if(TextUtils.isEmpty(item.serverDate)){
        	 holderView.date.setText("暂时没有数据");
        }else{
        	 // serverDate must be numeric here, because Long.valueOf throws NumberFormatException
        	 // on other text.
        	 holderView.date.setText(TimeUtils.formatymd(Long.valueOf(item.serverDate)));
        }
        // Only the last record has no separator below it.
        if(listDatas.size()-1==position){
        	holderView.levelSepratorNew.setVisibility(View.GONE);
        }else{
        	holderView.levelSepratorNew.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    class HolderView{
        TextView date;
        View levelSepratorNew;
    }
}
