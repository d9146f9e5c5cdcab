/*
 * Shows message notices. Each row has a date and a 24-hour time taken from createDate, a title and
 * result with blank text shown as empty, and a new mark for unread messages. In edit mode, each
 * row also shows an icon that reflects the item's selectFlag. clearSelectItem clears every
 * selection and redraws.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ChildMessageDataBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.ThemeUtils;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class MessageListAdapter2 extends BaseAdapter_T<ChildMessageDataBean> {
    /**
     * Changing this does not redraw the list, so the caller must call notifyDataSetChanged after
     * setEditFlag.
     */
    private boolean editFlag;  //是否编辑

	public boolean isEditFlag() {
		return editFlag;
	}

	public void setEditFlag(boolean editFlag) {
		this.editFlag = editFlag;
	}

	public MessageListAdapter2(Context context, List<ChildMessageDataBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// The theme is applied to the context only when a row is first inflated. Recycled rows
			// keep the theme they were built with.
			mContext.setTheme(ThemeUtils.getThemeId(mContext));
			convertView = LayoutInflater.from(mContext).inflate(R.layout.basic_remind_listview_item, null);
			holder.new_mark = (TextView)convertView.findViewById(R.id.new_mark);  //是否是新的
			holder.messageTitle = (TextView)convertView.findViewById(R.id.messageTitle);
			holder.messageResult = (TextView)convertView.findViewById(R.id.messageResult);
			holder.createDate = (TextView)convertView.findViewById(R.id.createDate);
			holder.createhourse = (TextView)convertView.findViewById(R.id.createhourse);
			holder.delete = (ImageView)convertView.findViewById(R.id.delete);  //编辑删除标记
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChildMessageDataBean tData = listDatas.get(position);
		// createDate must be a numeric string, because Long.parseLong throws NumberFormatException
		// on null or non-digit text. The same value gives both the date and the time.
		holder.createDate.setText(TimeUtils.formatymd(Long.parseLong(tData.createDate)));
		holder.createhourse.setText(TimeUtils.format24ClockTime(Long.parseLong(tData.createDate)));
		holder.messageTitle.setText(Utils.blankToEmpty(tData.messageTitle));
		holder.messageResult.setText(Utils.blankToEmpty(tData.messageResult));
		// Only "2" shows new_mark; any other value, null included, hides it.
		if ("1".equals(tData.isRead)) {  //消息已读 1：已读  2：未读
			holder.new_mark.setVisibility(View.INVISIBLE);
		}else if("2".equals(tData.isRead)){
			holder.new_mark.setVisibility(View.VISIBLE);
		}else{
			holder.new_mark.setVisibility(View.INVISIBLE);
		}
		// The marker is shown only in edit mode. It shows arrow_check when the item is selected
		// and arrow_normal otherwise.
		if (isEditFlag()) {
			holder.delete.setVisibility(View.VISIBLE);
			if(tData.selectFlag){
				holder.delete.setBackgroundResource(R.drawable.arrow_check);
			}else{
				holder.delete.setBackgroundResource(R.drawable.arrow_normal);
			}
		}else{
			holder.delete.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView new_mark,messageTitle,messageResult,createDate,createhourse;
		ImageView delete;
	}
	
	/**
	 * Returns early on an empty list. Otherwise it clears every selectFlag and always redraws,
	 * even if nothing was selected.
	 */
	public void clearSelectItem() {
		if(ListUtils.isEmpty(getListDatas())){
			return;
		}
		for(int i = 0;i<getListDatas().size();i++){
			if(getListDatas().get(i).selectFlag){
				getListDatas().get(i).selectFlag = false;
			}
		}
		notifyDataSetChanged();
	}
}
