/*
 * Renders the message-category list: each MessageTypeDataBean row gets an icon chosen from its
 * taskType, the category name, the latest message text, that message's time and an unread badge.
 * Rows are recycled through a ViewHolder kept in the view tag. Every field is rebound on each call
 * except the icon, which only the listed types set.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MessageTypeDataBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.RoundImageView;

import java.util.List;

public class RemindTypeListViewAdapter extends BaseAdapter_T<MessageTypeDataBean>{

	public RemindTypeListViewAdapter(Context mContext,  List<MessageTypeDataBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the root's XML layout parameters are not applied and
			// the ListView supplies its own.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.basic_remindtype_listview_item, null);
			holder.roundImageView = (RoundImageView) convertView.findViewById(R.id.round_image_view);
			holder.unReadNum = (TextView) convertView.findViewById(R.id.unReadNum);
			holder.taskName = (TextView) convertView.findViewById(R.id.taskName);
			holder.lastContent = (TextView) convertView.findViewById(R.id.lastContent);
			holder.lastCreateTime = (TextView) convertView.findViewById(R.id.lastCreateTime);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		MessageTypeDataBean item = listDatas.get(position);
		// Each known taskType string maps to its own background drawable. A type not listed here
		// sets nothing, so the view keeps the background it already had.
		if ("TYPE_FOCUS_ON_EPIDEMIC".equals(item.taskType)) {//关注流行病
			holder.roundImageView.setBackgroundResource(R.drawable.focusilness_img);
		} else if ("TYPE_CLINIC".equals(item.taskType)) {//就诊提醒
			holder.roundImageView.setBackgroundResource(R.drawable.news_img);
		} else if ("TYPE_NEW_FRIEND".equals(item.taskType)) {//新好友申请
			holder.roundImageView.setBackgroundResource(R.drawable.newfriend_img);
		} else if ("TYPE_STOP_CLINIC".equals(item.taskType)) {//停诊提醒
			holder.roundImageView.setBackgroundResource(R.drawable.stopnews_img);
		} else if ("TYPE_NOTIFICATION".equals(item.taskType)) {//通知
			holder.roundImageView.setBackgroundResource(R.drawable.notice_img);
		} else if ("TYPE_SYSTEM".equals(item.taskType)) {//系统信息
			holder.roundImageView.setBackgroundResource(R.drawable.sysnews_img);
		} else if ("TYPE_COMMUNITY_SERVER".equals(item.taskType)) {//社区服务信息
			holder.roundImageView.setBackgroundResource(R.drawable.community_new_bg);
		} else if ("TYPE_PHS_CONFIRM".equals(item.taskType)) {//服务确认提醒
			holder.roundImageView.setBackgroundResource(R.drawable.service_commit_message_bg);
		}else if ("TYPE_SIGN_APPLY".equals(item.taskType)) {//签约申请提醒
			holder.roundImageView.setBackgroundResource(R.drawable.sign_apply_message_bg);
		}else if ("TYPE_DRUG_SEND".equals(item.taskType)) {//药物寄送提醒
			holder.roundImageView.setBackgroundResource(R.drawable.medicine_summit_bg);
		}
		else if ("TYPE_PUBLIC_SERVER".equals(item.taskType)) {//便民服务
			holder.roundImageView.setBackgroundResource(R.drawable.public_service_bg);
		}

		holder.taskName.setText(Utils.blankToEmpty(item.taskName));
		holder.lastContent.setText(Utils.blankToEmpty(item.lastContent));
		// lastCreateTime goes through Long.valueOf before TimeUtils.formatymd turns it into
		// display text.
		holder.lastCreateTime.setText(TimeUtils.formatymd(Long.valueOf(item.lastCreateTime)));
		// A count of 0 hides the badge and any other count is shown, capped as text at 99+. For
		// example, 7 shows 7, while 100 and 250 both show 99+.
		if(item.unReadNum != 0 && !TextUtils.isEmpty(item.unReadNum+"")){
			if(item.unReadNum>=100){
				holder.unReadNum.setText("99+");
			}else {
				holder.unReadNum.setText(item.unReadNum+"");
			}
			// Visibility is set in both branches because a recycled row may still carry the
			// previous row's badge state.
			holder.unReadNum.setVisibility(View.VISIBLE);
		}else{
			holder.unReadNum.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHolder
	{	RoundImageView roundImageView;
		TextView unReadNum;
		TextView taskName;
		TextView lastContent;
		TextView lastCreateTime;
		TextView title;
	}
}
