/*
 * Binds a list of signed doctors into rows that show a round head photo, the doctor's name and
 * position title, and a separator line. Rows are built once from the item layout and then reused
 * through a holder kept in the view's tag. Clicks on the consult button and on the row container
 * both go to the one listener passed in, and each of those two views carries its row position as
 * its tag so the listener can find the bean in the list.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorInfoBean;
import com.galberex.yikatong.activitys.RegionalResident.communityhealthservice.adapter.BaseAdapter_T;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.Utils;

import java.util.List;

public class SignDoctorIndexAdapter extends BaseAdapter_T<SignDoctorInfoBean>{
	
    /**
     * One listener is shared by every row and by both clickable views in a row, so the listener
     * must tell them apart from the clicked view and its tag.
     */
    private View.OnClickListener MyOnClickListener;
	
	public SignDoctorIndexAdapter(Context context, List<SignDoctorInfoBean> listDatas,View.OnClickListener onClickListener) {
		super(context, listDatas);
		this.MyOnClickListener = onClickListener;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		HolderView holderView;
		// A null view means a new row, so it is inflated and its children are looked up once; a
		// recycled row gets its holder back from the tag.
		if (view == null) {
			holderView = new HolderView();
			view = mInflater.inflate(R.layout.sign_doctor_index_adapter_item, null);
			holderView.sign_team_header_photo_iv = (ImageView) view.findViewById(R.id.sign_team_header_photo_iv);
			holderView.sign_team_depart_tv = (TextView) view.findViewById(R.id.sign_team_depart_tv);
			holderView.sign_team_name_tv = (TextView) view.findViewById(R.id.sign_team_name_tv);
			holderView.levelSepratorNew = view.findViewById(R.id.levelSepratorNew);
			holderView.sign_team_post_tv = (TextView) view.findViewById(R.id.sign_team_post_tv);
			holderView.positiontitle = (TextView) view.findViewById(R.id.positiontitle);
			holderView.consult_doctor_bt = (Button) view.findViewById(R.id.consult_doctor_bt);

			holderView.relative_lay = (LinearLayout) view.findViewById(R.id.relative_lay);
			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}
		
		SignDoctorInfoBean signDoctorInfoBean = listDatas.get(position);

		// the last item has no separator below it
		if(position==listDatas.size()-1){
			// Both branches set visibility, because a recycled row that was once last would
			// otherwise keep its separator hidden.
			holderView.levelSepratorNew.setVisibility(View.GONE);
		}else{
			holderView.levelSepratorNew.setVisibility(View.VISIBLE);
		}
		// When the head URL passes the check, the image is resized to 160 by 160, drawn as an oval
		// with a 2f border in the gray text color, and falls back to the default person drawable
		// on error; otherwise that drawable is loaded directly.
		if(Utils.isAvailablePicassoUrl(signDoctorInfoBean.headUrl)){
			Picasso.with(mContext).
			load(Utils.getHeadUrl(signDoctorInfoBean.headUrl)).resize(160, 160).		
			error(R.drawable.loginman).
			transform(new RoundedTransformationBuilder().borderWidth(2f).borderColor(mContext.getResources().getColor(R.color.text_select_no_gray)).oval(true).build()).
			into(holderView.sign_team_header_photo_iv);
		}else{
			Picasso.with(mContext).load(R.drawable.loginman).into(holderView.sign_team_header_photo_iv);
		}
		
		holderView.sign_team_name_tv.setText(Utils.blankToEmpty(signDoctorInfoBean.doctorName));
		holderView.positiontitle.setText(Utils.blankToEmpty(signDoctorInfoBean.positiontitle));
		// The position is written into the tag on every bind, not only on inflate, so a recycled
		// row never reports the position it had before.
		holderView.consult_doctor_bt.setTag(position);
		holderView.consult_doctor_bt.setOnClickListener(MyOnClickListener);
		holderView.relative_lay.setTag(position);
		holderView.relative_lay.setOnClickListener(MyOnClickListener);

		return view;
	}
	
	class HolderView {
		ImageView sign_team_header_photo_iv;
		TextView sign_team_depart_tv;
		TextView sign_team_name_tv;
		View levelSepratorNew;
		TextView sign_team_post_tv;
		TextView positiontitle;
		Button consult_doctor_bt;

		LinearLayout relative_lay;
	}
	
}
