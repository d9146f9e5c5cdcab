/*
 * Shows service categories. Each row shows a name, a record count, a nested list of dated records
 * and a separator hidden under the last row. The name is the item's message, or daleiName when
 * message is empty. Tapping a record in the "基本公共卫生服务" category opens the PDF viewer when the
 * record has a pdfUrl. A tap in any other category opens SignCommitInfoNewActivity with the record
 * and both names.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.SignCommitInfoNewActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MySignServiceListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignCompleteRecordListBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.InScrollViewListView;

import java.util.List;

public class MySignServiceListAdapter extends BaseAdapter_T<MySignServiceListBean> {
	public MySignServiceListAdapter(Context context,
			List<MySignServiceListBean> list) {
		super(context, list);
	}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView =null;
        if(convertView==null){
            holderView  = new HolderView();
            convertView = mInflater.inflate(R.layout.my_sign_service_list_adapter_item,null);
            holderView.name = (TextView)convertView.findViewById(R.id.name);
            holderView.number = (TextView)convertView.findViewById(R.id.number);
            holderView.listview = (InScrollViewListView)convertView.findViewById(R.id.listview);
            holderView.levelSeprator_lay = (LinearLayout)convertView.findViewById(R.id.levelSeprator_lay);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView)convertView.getTag();
        }
        final MySignServiceListBean item = listDatas.get(position);
        // message is used first, and daleiName only when message is null or empty.
        if(!TextUtils.isEmpty(item.message)){
        	holderView.name.setText(Utils.blankToEmpty(item.message));
        }else{
        	holderView.name.setText(Utils.blankToEmpty(item.daleiName));
        }
        // When flagData is true, the count is the size of records, so records must be non-null.
        // When it is false, the count shows "0", but records is still bound to the nested list.
        if(item.flagData){
        	holderView.number.setText(""+item.records.size());
    		holderView.mySignServiceListChildAdapter = new MySignServiceListChildAdapter(mContext, item.records);
    		holderView.listview.setAdapter(holderView.mySignServiceListChildAdapter);
        }else{
        	holderView.number.setText("0");
    		holderView.mySignServiceListChildAdapter = new MySignServiceListChildAdapter(mContext, item.records);
    		holderView.listview.setAdapter(holderView.mySignServiceListChildAdapter);
        }
        // The listener is replaced on every bind and captures this row's item. The position inside
        // it is the tapped record's position in the nested list.
        holderView.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	            SignCompleteRecordListBean bean  = item.records.get(position);
	            // daleiName must be non-null, because equals is called on it. A record in this
	            // category with an empty pdfUrl does nothing when tapped.
	            if(item.daleiName.equals("基本公共卫生服务")){
	        	    if(!TextUtils.isEmpty(bean.pdfUrl)){
	        	    	Intent intent = new Intent();
	        			intent.setClass(mContext, SeePDFActivity.class);
	        			intent.putExtra("path", bean.pdfUrl);
	        			intent.putExtra("title", "pdf");
	        			mContext.startActivity(intent);
	        	    }
	            }else{
	            	Intent intent = new Intent(mContext, SignCommitInfoNewActivity.class);
	            	// The record is passed whole as an intent extra, along with the message and
	            	// category name.
	            	intent.putExtra("TAG_CLASS", bean);
	            	intent.putExtra("tag_text", item.message);
	            	intent.putExtra("TAG_TEXT_ONE", item.daleiName);
	            	mContext.startActivity(intent);
	            }
			}
		});
        
        // The separator is hidden only after the last category.
        if(listDatas.size()-1==position){
        	holderView.levelSeprator_lay.setVisibility(View.GONE);
        }else{
        	holderView.levelSeprator_lay.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }
    class HolderView{
        TextView name;
        TextView number;
        InScrollViewListView listview;
        /**
         * Replaced with a new adapter on every bind of this row.
         */
        MySignServiceListChildAdapter mySignServiceListChildAdapter;
        LinearLayout levelSeprator_lay;
    }
}
