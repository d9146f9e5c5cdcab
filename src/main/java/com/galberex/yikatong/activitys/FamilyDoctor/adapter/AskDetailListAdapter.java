/*
 * Feeds a ListView with one consultation conversation: an opening question row, then text, image
 * and voice messages drawn as right-side bubbles (type "1") or left-side bubbles (any other type).
 * The constructor and notifyDataSetChanged rebuild listTimeDatas from askData, because getView
 * looks up each row's timestamp by the same position. getItemViewType picks one of seven layouts
 * from each item's fields and the showImg flag. getView then inflates that layout once per
 * recycled view, keeps its child views in a holder tag, and binds the item. Picture clicks open a
 * full-screen pager, and voice clicks ask the hosting AskDetailActivity to play the clip and mark
 * an unheard left-side clip as played, both locally and on the server.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.AskDetailActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskInfoListResultBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskReceiveListItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommonResult;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.TimeUtils;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.PhotoViewViewPagerActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.BaseAdapter_App;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ask.PublishTimeModel;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.json.UserInfo;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.EncryptUtils;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.CropSquareTransformation;
import com.galberex.yikatong.util.chartutil.PicassoUtil;
import com.galberex.yikatong.view.RoundImageView;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AskDetailListAdapter extends BaseAdapter_App {
	
	/**
	 * Row types returned by getItemViewType. The ListView recycler requires every value to lie in
	 * 0 to getViewTypeCount()-1, so these seven values must stay below TYPE_MAX_COUNT.
	 */
	private static final int TYPE_FIRST_ITEM = 0;
	private static final int TYPE_RIGHT_ASK_TEXT = 1;
	private static final int TYPE_RIGHT_ASK_IMAGE = 2;
	private static final int TYPE_RIGHT_ASK_SOUND = 3;
	public static final int TYPE_LEFT_ASK_TEXT = 4;
	public static final int TYPE_LEFT_ASK_IMAGE = 5;
	public static final int TYPE_LEFT_ASK_SOUND = 6;
	
	/**
	 * Must equal the number of distinct row types above. A smaller value would let the recycler
	 * receive an out-of-range type.
	 */
	private static final int TYPE_MAX_COUNT = 7;
	
	/**
	 * Minimum gap before a later message gets its own time header: 3 * 60 * 1000 = 180000 ms,
	 * which is three minutes.
	 */
	private static final long TIME_SHOW_SKIP = 3 * 60 * 1000;
	
	/**
	 * The caller's list is kept by reference, not copied. The caller's later edits and the
	 * playStatus writes in mClickListener both show up here, but only after notifyDataSetChanged
	 * rebuilds the parallel time list.
	 */
	private final ArrayList<AskReceiveListItemBean> askData;
	/**
	 * Supplies doctorHeadUrl for the avatar of every left-side row, so it is dereferenced whenever
	 * a left row is bound.
	 */
	private  AskInfoListResultBean askInfoListResultBean;
	/**
	 * Attached to left-side avatars, which carry their row position as an Integer tag for this
	 * listener to read.
	 */
	private View.OnClickListener myOnClickListener;
	/**
	 * Audio URL currently playing. A voice row whose audioUrl equals it shows the progress bar
	 * instead of the play icon.
	 */
	private String playUrl = "";
	/**
	 * When false, picture and voice items fall back to the text row types, and the first row hides
	 * the name, area and reminder and shows noShowImgView instead.
	 */
	private final boolean showImg;
	private final boolean isThirdAsk;
	/**
	 * One entry per askData item, at the same index. It is filled only by setPublishTime.
	 */
	private final ArrayList<PublishTimeModel> listTimeDatas = new ArrayList<>();
	/**
	 * Reminder text shown on the first row when it is non-empty and showImg is true.
	 */
	private String askRemind = "";
	private int flag;
	
	/**
	 * Voice bubble width bounds in pixels; the bubble grows from miniSoundWidth towards
	 * maxSoundWidth with clip length.
	 */
	private int miniSoundWidth = 0;
	private int maxSoundWidth = 0;
	private String txt;
	private CharSequence text;
	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that builds the adapter. It stores the Spanned posted by setTextView under what 0x0101, but
	 * only while txt is non-empty.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0x0101:
                if (!TextUtils.isEmpty(txt)) {
                    text = (CharSequence) msg.obj;
                }
                break;
            }
        };
    };
    /**
     * Edge length in pixels of the square crop applied to picture bubbles (135dp).
     * Picasso_Image_Corner is the corner radius (5dp).
     */
    private final int Picasso_Image_Size;
    private final int Picasso_Image_Corner;

	/**
	 * askData may be null or empty, because getCount and setPublishTime both handle that.
	 * setPublishTime runs last so the time list matches askData before the first getView.
	 */
	public AskDetailListAdapter(Context context,
                                ArrayList<AskReceiveListItemBean> askData, boolean isShowImg, boolean isThirdAsk,
                                AskInfoListResultBean askInfoListResultBean, View.OnClickListener onClickListener) {
		super(context);
		this.askInfoListResultBean=askInfoListResultBean;
		this.myOnClickListener=onClickListener;
		this.askData = askData;
		this.showImg = isShowImg;
		this.isThirdAsk = isThirdAsk;
		miniSoundWidth = DisplayUtil.dipTopx(context, 34);// 34
		maxSoundWidth = DisplayUtil.dipTopx(context, 235);// 235
		
		// Keeps maxSoundWidth - miniSoundWidth positive, because the voice bubble width formula
		// scales that difference. If the two converted sizes ever met, the maximum becomes the
		// minimum plus 50dp.
		if (maxSoundWidth <= miniSoundWidth) {
			maxSoundWidth = miniSoundWidth
					+ DisplayUtil.dipTopx(context, 50);
		}
		
		Picasso_Image_Size = DisplayUtil.dipTopx(context, 135);
		Picasso_Image_Corner = DisplayUtil.dipTopx(context, 5);
		
		setPublishTime();
		
	}

	/**
	 * This rebuilds the per-row time models in step with askData. getView indexes listTimeDatas by
	 * position, so both lists must always be the same size. The first entry is forced to show its
	 * time, so the conversation always starts with a timestamp; a later entry shows its time when
	 * it comes at least TIME_SHOW_SKIP after the one before it.
	 */
	public void setPublishTime() {
		listTimeDatas.clear();
		if (ListUtils.isEmpty(askData)) {
			return;
		}
		for (AskReceiveListItemBean datas : askData) {
			PublishTimeModel timeItem = new PublishTimeModel();
			timeItem.timeValue = TimeUtils.parseTime(datas.createTime);
			listTimeDatas.add(timeItem);
		}
		if (listTimeDatas.size() > 0) {
			listTimeDatas.get(0).isForceShow = true;
		}
		// Starting at 0 means the first positive time always passes the gap test. Each step
		// compares with the previous item's time, whether or not that item showed a header.
		// Example with items at 10:00:00, 10:02:00 and 10:05:30: the first is forced, the second
		// is 120000 ms later and stays hidden, and the third is 210000 ms later, so it shows.
		// Items with a time of 0 or less never get a header.
		long before = 0;
		for (PublishTimeModel timeItem : listTimeDatas) {
			if (timeItem.timeValue > 0 && (timeItem.isForceShow || timeItem.timeValue - before >= TIME_SHOW_SKIP)) {
				timeItem.timeString = Utils.parsePublishTime(timeItem.timeValue);
			}
			before = timeItem.timeValue;
		}
	}

	@Override
	public void notifyDataSetChanged() {
		setPublishTime();
		super.notifyDataSetChanged();
	}

	/**
	 * Only the playing marker changes here, so the base refresh is called directly and the time
	 * list is not rebuilt.
	 */
	public void setPlayUrl(String playurl) {
		this.playUrl = playurl;
		super.notifyDataSetChanged();
	}

	/**
	 * Only stores the text; it appears the next time getView binds the first row.
	 */
	public void initAskRemindTV(String askRemind) {
		this.askRemind = askRemind;
	}

	@Override
	public int getItemViewType(int position) {
		AskReceiveListItemBean entity = askData.get(position);
		if (entity == null) {
			return super.getItemViewType(position);
		}
		if ("0".equals(entity.receiveId)) {
			return TYPE_FIRST_ITEM;
		}
		if (entity.type.equals("1")) {
			if(PicassoUtil.isAvailablePicassoUrl(entity.picUrl1)&&showImg){
				return TYPE_RIGHT_ASK_IMAGE;
			}
			if(!TextUtils.isEmpty(entity.audioUrl)&&showImg){
				return TYPE_RIGHT_ASK_SOUND;
			}
			return TYPE_RIGHT_ASK_TEXT;
		} else {
			if(PicassoUtil.isAvailablePicassoUrl(entity.picUrl1)&&showImg){
				return TYPE_LEFT_ASK_IMAGE;
			}
			if(!TextUtils.isEmpty(entity.audioUrl)&&showImg){
				return TYPE_LEFT_ASK_SOUND;
			}
			return TYPE_LEFT_ASK_TEXT;
		}

	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never called for it.
		return askData == null ? 0 : askData.size();
	}

	@Override
	public Object getItem(int index) {
		return askData.get(index);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (convertView == null) {
			if (type == TYPE_FIRST_ITEM) {
				convertView = mInflater.inflate(
						R.layout.first_ask_item_lay, null);
				ViewHolderFirstAsk holder = new ViewHolderFirstAsk();
				
				holder.timeTV = (TextView) convertView
						.findViewById(R.id.timeTV);
				holder.NameTv = (TextView) convertView
						.findViewById(R.id.NameTv);
				holder.sexIv = (ImageView) convertView
						.findViewById(R.id.sexIv);
				holder.AgeTv = (TextView) convertView.findViewById(R.id.AgeTv);
				holder.contentTv = (TextView) convertView
						.findViewById(R.id.contentTv);
				holder.firstImg = (ImageView) convertView
						.findViewById(R.id.firstImg);
				holder.secendImg = (ImageView) convertView
						.findViewById(R.id.secendImg);
				holder.thirdImg = (ImageView) convertView
						.findViewById(R.id.thirdImg);
				holder.noShowImgView = (LinearLayout) convertView
						.findViewById(R.id.noShowImgView);
				holder.askRemindView = (LinearLayout) convertView
						.findViewById(R.id.askRemindView);
				holder.tipTv = (TextView) convertView.findViewById(R.id.tipTv);
				holder.AreaTv = (TextView) convertView
						.findViewById(R.id.AreaTv);
				holder.askheadimg=(RoundImageView) convertView
						.findViewById(R.id.askheadimg);
				convertView.setTag(holder);
			} else {
				if (type == TYPE_RIGHT_ASK_TEXT) {
					convertView = mInflater.inflate(
							R.layout.askdetail_right_text, null);
					
					ViewHolder holder=new ViewHolder();
					holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
					holder.contentTv = (TextView) convertView
							.findViewById(R.id.contentTv);
					holder.contentContainer = (LinearLayout) convertView
							.findViewById(R.id.contentContainer);
					holder.askheadimg=(RoundImageView) convertView
							.findViewById(R.id.askheadimg);
					// Each bubble layout makes its avatar visible when first inflated, and binding
					// only changes the avatar image.
					holder.askheadimg.setVisibility(View.VISIBLE);
					convertView.setTag(holder);
					
					
				} else if (type == TYPE_RIGHT_ASK_IMAGE) {
					convertView = mInflater.inflate(
							R.layout.askdetail_right_image, null);
					
					ViewHolder holder=new ViewHolder();
					holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
					holder.picIv = (ImageView) convertView
							.findViewById(R.id.picIv);
					holder.contentContainer = (LinearLayout) convertView
							.findViewById(R.id.contentContainer);
					holder.askheadimg=(RoundImageView) convertView
							.findViewById(R.id.askheadimg);
					holder.askheadimg.setVisibility(View.VISIBLE);
					convertView.setTag(holder);
					
					
				} else if (type == TYPE_RIGHT_ASK_SOUND) {
					convertView = mInflater.inflate(
							R.layout.askdetail_right_voice, null);
					
					ViewHolder holder=new ViewHolder();
					holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
					holder.speechIsNewIv = (ImageView) convertView
							.findViewById(R.id.speechIsNewIv);
					holder.speechTimeText = (TextView) convertView
							.findViewById(R.id.speechTimeText);
					holder.speechIv = (ImageView) convertView
							.findViewById(R.id.speechIv);
					holder.soundProgress = (ProgressBar) convertView
							.findViewById(R.id.soundProgress);
					holder.contentContainer = (LinearLayout) convertView
							.findViewById(R.id.contentContainer);
					holder.askheadimg=(RoundImageView) convertView
							.findViewById(R.id.askheadimg);
					holder.askheadimg.setVisibility(View.VISIBLE);
					convertView.setTag(holder);
					
				} else if (type == TYPE_LEFT_ASK_TEXT) {
					convertView = mInflater.inflate(
							R.layout.askdetail_left_text, null);
					
					ViewHolder holder=new ViewHolder();
					holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
					holder.contentTv = (TextView) convertView
							.findViewById(R.id.contentTv);
					holder.contentContainer = (LinearLayout) convertView
							.findViewById(R.id.contentContainer);
					holder.askheadimg=(RoundImageView) convertView
							.findViewById(R.id.askheadimg);
					holder.askheadimg.setVisibility(View.VISIBLE);
					convertView.setTag(holder);					
					
				} else if (type == TYPE_LEFT_ASK_IMAGE) {
					convertView = mInflater.inflate(
							R.layout.askdetail_left_image, null);
					
					ViewHolder holder=new ViewHolder();
					holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
					holder.picIv = (ImageView) convertView
							.findViewById(R.id.picIv);
					holder.contentContainer = (LinearLayout) convertView
							.findViewById(R.id.contentContainer);
					holder.askheadimg=(RoundImageView) convertView
							.findViewById(R.id.askheadimg);
					holder.askheadimg.setVisibility(View.VISIBLE);
					convertView.setTag(holder);

				} else if (type == TYPE_LEFT_ASK_SOUND) {
					convertView = mInflater.inflate(
							R.layout.askdetail_left_voice, null);
					
					ViewHolder holder=new ViewHolder();
					holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
					holder.contentContainer = (LinearLayout) convertView
							.findViewById(R.id.contentContainer);
					holder.soundProgress = (ProgressBar) convertView
							.findViewById(R.id.soundProgress);
					holder.speechIv = (ImageView) convertView
							.findViewById(R.id.speechIv);
					holder.speechIsNewIv = (ImageView) convertView
							.findViewById(R.id.speechIsNewIv);
					holder.speechTimeText = (TextView) convertView
							.findViewById(R.id.speechTimeText);
					holder.askheadimg=(RoundImageView) convertView
							.findViewById(R.id.askheadimg);
					holder.askheadimg.setVisibility(View.VISIBLE);
					convertView.setTag(holder);
					
				}
			}
		} else {
			// These casts only confirm the tag's holder type; the binding code below reads the tag
			// again for its own branch.
			if (type == TYPE_FIRST_ITEM) {
				
				ViewHolderFirstAsk firstAsk = (ViewHolderFirstAsk) convertView.getTag();
			}
			else{
				ViewHolder holder = (ViewHolder) convertView.getTag();
			}
		}

		
		AskReceiveListItemBean model = askData.get(position);
		// A fresh list per bind collects the large-image URLs of this row. The same object is set
		// as the tag of each picture view, so a click opens the pager on this row's list.
		ImageHolder imageHolder = new ImageHolder();
		// Needs listTimeDatas rebuilt since askData last changed size, so changes to the list must
		// go through this adapter's notifyDataSetChanged.
		PublishTimeModel timeModel = listTimeDatas.get(position);
		
		
		if (type == TYPE_FIRST_ITEM) {
			ViewHolderFirstAsk holder = (ViewHolderFirstAsk) convertView.getTag();
			// An empty timeString means setPublishTime chose not to show a header for this row, so
			// the time view is removed from the layout.
			if (TextUtils.isEmpty(timeModel.timeString)) {
				holder.timeTV.setVisibility(View.GONE);
			} else {
				holder.timeTV.setVisibility(View.VISIBLE);
				holder.timeTV.setText(timeModel.timeString);
			}
			// 描述
			holder.contentTv.setText(model.content);

			if (PicassoUtil.isAvailablePicassoUrl(model.picUrl1)&&showImg) {
				holder.firstImg.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(model.picUrl1).error(R.drawable.home_info_img).into(holder.firstImg);
				Log.e("TAG", "图片路径==="+model.picUrl1);
				// replaceAll takes a regex in which "." matches any character, so "/s" plus any
				// one character becomes "/l.". For example, a URL ending in "/s.jpg" becomes one
				// ending in "/l.jpg" for the pager.
				imageHolder.urlList.add(model.picUrl1.replaceAll("/s.", "/l."));
			} else {
				holder.firstImg.setVisibility(View.GONE);
			}
			if (PicassoUtil.isAvailablePicassoUrl(model.picUrl2)&&showImg) {
				holder.secendImg.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(model.picUrl2).error(R.drawable.home_info_img).into(holder.secendImg);
				imageHolder.urlList.add(model.picUrl2.replaceAll("/s.", "/l."));
			} else {
				holder.secendImg.setVisibility(View.GONE);
			}
			if (PicassoUtil.isAvailablePicassoUrl(model.picUrl3)&&showImg) {
				holder.thirdImg.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(model.picUrl3).error(R.drawable.home_info_img).into(holder.thirdImg);
				imageHolder.urlList.add(model.picUrl3.replaceAll("/s.", "/l."));
			} else {
				holder.thirdImg.setVisibility(View.GONE);
			}
			// The reminder needs both a non-empty askRemind and showImg; isThirdAsk below can
			// still hide it.
			if (!TextUtils.isEmpty(askRemind)&&showImg) {
				holder.askRemindView.setVisibility(View.VISIBLE);
				holder.tipTv.setText(askRemind);
			} else {
				holder.askRemindView.setVisibility(View.GONE);
			}
			if(showImg){
				holder.NameTv.setVisibility(View.VISIBLE);
				holder.NameTv.setText(com.galberex.yikatong.util.Utils.nullStrToEmpty(model.residentName));// 姓名
				holder.noShowImgView.setVisibility(View.GONE);
				holder.AreaTv.setVisibility(View.VISIBLE);
				holder.AreaTv.setText(com.galberex.yikatong.util.Utils.nullStrToEmpty(model.residentAreaName));
			}else{
				holder.NameTv.setVisibility(View.GONE);
				holder.AreaTv.setVisibility(View.GONE);
				holder.noShowImgView.setVisibility(View.VISIBLE);
			}
			// Runs after the showImg branch and overrides it, hiding name, area and reminder for
			// third-party consultations whatever showImg is.
			if (isThirdAsk) {// 第三方咨询
				holder.NameTv.setVisibility(View.GONE);
				holder.AreaTv.setVisibility(View.GONE);
				holder.askRemindView.setVisibility(View.GONE);
			}
			// 性别
			if (isThirdAsk) {
				// The two branches default differently: here any value other than "男", null
				// included, gets the woman icon, while getSexImage gives the man icon to anything
				// other than "女".
				if ("男".equals(model.residentSex)) {
					holder.sexIv
							.setImageResource(R.drawable.inquiry_man);
				} else {
					holder.sexIv
							.setImageResource(R.drawable.inquiry_woman);
				}
			} else {
				holder.sexIv.setImageResource(getSexImage(model.residentSex));
			}
			
			// A non-empty age must be numeric or parseInt throws; the round trip also drops
			// leading zeros, so "07" is shown as 7. An empty age gets the fixed fallback label.
			if (!TextUtils.isEmpty(model.residentAge)) {// 年龄
				holder.AgeTv.setText(Integer.parseInt(model.residentAge)
						+ "岁");
			} else {
				holder.AgeTv.setText("保密");
			}
			// The first row tests the head URL only for emptiness, while bubble rows use
			// isAvailablePicassoUrl. A failed load falls back to the loginman drawable.
			if (!TextUtils.isEmpty(model.residentHeadUrl)) {// 头像
				Picasso.with(mContext).load(model.residentHeadUrl).error(R.drawable.loginman).into(holder.askheadimg);
			} else {
				Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
			}
			

			// All three thumbnails share one ImageHolder, and mClickListener maps firstImg,
			// secendImg and thirdImg to indexes 0, 1 and 2 of its list.
			holder.firstImg.setTag(imageHolder);
			holder.firstImg.setOnClickListener(mClickListener);
			holder.secendImg.setTag(imageHolder);
			holder.secendImg.setOnClickListener(mClickListener);
			holder.thirdImg.setTag(imageHolder);
			holder.thirdImg.setOnClickListener(mClickListener);
			
		}
		else if(type == TYPE_RIGHT_ASK_TEXT){
			
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (TextUtils.isEmpty(timeModel.timeString)) {
				holder.timeTV.setVisibility(View.GONE);
			} else {
				holder.timeTV.setVisibility(View.VISIBLE);
				holder.timeTV.setText(timeModel.timeString);
			}
			
			// 描述
			if (com.galberex.yikatong.util.Utils
					.isAvailablePicassoUrl(model.picUrl1)) {//图文
				holder.contentTv.setText("图片因隐私问题不能显示");
			} else if (!TextUtils.isEmpty(model.audioUrl)) {
				holder.contentTv.setText("声音因隐私问题不能显示");
			} else {
				holder.contentTv.setText(model.content);
			}
			
			if (PicassoUtil.isAvailablePicassoUrl(model.residentHeadUrl)) {// 头像
				Picasso.with(mContext).load(model.residentHeadUrl).error(R.drawable.loginman).into(holder.askheadimg);
			} else {
				Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
			}
			
		}else if(type == TYPE_LEFT_ASK_TEXT){
			
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (TextUtils.isEmpty(timeModel.timeString)) {
				holder.timeTV.setVisibility(View.GONE);
			} else {
				holder.timeTV.setVisibility(View.VISIBLE);
				holder.timeTV.setText(timeModel.timeString);
			}
			
			if (com.galberex.yikatong.util.Utils
					.isAvailablePicassoUrl(model.picUrl1)) {//图文
				holder.contentTv.setText("图片因隐私问题不能显示");
			} else if (!TextUtils.isEmpty(model.audioUrl)) {
				holder.contentTv.setText("声音因隐私问题不能显示");
			} else {
				// Left-side content is parsed as HTML with no image getter, so markup such as line
				// breaks is rendered.
				holder.contentTv.setText(Html.fromHtml(model.content));
			}
			
			// The left-side avatar is the doctor's, from askInfoListResultBean passed through
			// getHeadUrl. The position tag lets myOnClickListener know which row was tapped.
			if (PicassoUtil.isAvailablePicassoUrl(askInfoListResultBean.doctorHeadUrl)) {// 头像
				Picasso.with(mContext).load(com.galberex.yikatong.util.Utils.getHeadUrl(askInfoListResultBean.doctorHeadUrl)).error(R.drawable.loginman).into(holder.askheadimg);
			} else {
				Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
			}
			
			holder.askheadimg.setTag(Integer.valueOf(position));
			holder.askheadimg.setOnClickListener(myOnClickListener);
			
		}else if(type == TYPE_RIGHT_ASK_IMAGE || type == TYPE_LEFT_ASK_IMAGE){
			
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (TextUtils.isEmpty(timeModel.timeString)) {
				holder.timeTV.setVisibility(View.GONE);
			} else {
				holder.timeTV.setVisibility(View.VISIBLE);
				holder.timeTV.setText(timeModel.timeString);
			}
			

			// Picasso applies the transformations in the order added: first a square crop to
			// Picasso_Image_Size, then rounded corners of Picasso_Image_Corner on that square. The
			// placeholder shows while loading and on error.
			Picasso.with(mContext).load(model.picUrl1)
			.placeholder(R.drawable.home_info_img)
			.error(R.drawable.home_info_img)
			.transform(new CropSquareTransformation(Picasso_Image_Size, false))
			.transform(new RoundedTransformationBuilder().cornerRadius(Picasso_Image_Corner).build())
			.into(holder.picIv);
			
			// A bubble holds one picture, so its list has one entry and the click opens index 0.
			imageHolder.urlList.add(model.picUrl1.replaceAll("/s.", "/l."));
			holder.picIv.setTag(imageHolder);
			holder.picIv.setOnClickListener(mClickListener);
			
			if(type == TYPE_LEFT_ASK_IMAGE){
				if (PicassoUtil.isAvailablePicassoUrl(askInfoListResultBean.doctorHeadUrl)) {// 头像
					Picasso.with(mContext).load(com.galberex.yikatong.util.Utils.getHeadUrl(askInfoListResultBean.doctorHeadUrl)).error(R.drawable.loginman).into(holder.askheadimg);
				} else {
					Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
				}
				
				holder.askheadimg.setTag(Integer.valueOf(position));
				holder.askheadimg.setOnClickListener(myOnClickListener);
			}else if(type == TYPE_RIGHT_ASK_IMAGE){
				if (PicassoUtil.isAvailablePicassoUrl(model.residentHeadUrl)) {// 头像
					Picasso.with(mContext).load(model.residentHeadUrl).error(R.drawable.loginman).into(holder.askheadimg);
				} else {
					Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
				}
			}
			
		}else if(type == TYPE_RIGHT_ASK_SOUND || type == TYPE_LEFT_ASK_SOUND){
			
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (TextUtils.isEmpty(timeModel.timeString)) {
				holder.timeTV.setVisibility(View.GONE);
			} else {
				holder.timeTV.setVisibility(View.VISIBLE);
				holder.timeTV.setText(timeModel.timeString);
			}
			
			// 语音条宽度随时长（0~60秒）按平方根增长
	        int oneWidth = maxSoundWidth - miniSoundWidth;
	        int residue = 0;
	        int recLen = 0;
	        // audioTime must hold an integer string or valueOf throws. Values below 0 or above 60
	        // are clamped to that range before the width is scaled.
	        recLen = Integer.valueOf(model.audioTime);
	        if (recLen < 0) {
	                recLen = 0;
	        } else if (recLen > 60) {
	                recLen = 60;
	        }
	        residue = (int) (oneWidth * Math.sqrt((1.0 * recLen) / 60.0));
	        if (recLen == 0) {
	                residue = (int) (oneWidth * Math.sqrt((1.0 / 60.0)));
	        }
	        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(miniSoundWidth+residue, LinearLayout.LayoutParams.WRAP_CONTENT);		
			holder.contentContainer.setLayoutParams(params);
			holder.contentContainer.requestLayout();
			// Seconds are shown followed by a double-quote mark. INVISIBLE for zero keeps the
			// label's space so the bubble layout does not shift.
			holder.speechTimeText.setText(recLen + "\"");
			if (recLen > 0) {
				holder.speechTimeText.setVisibility(View.VISIBLE);
			} else {
				holder.speechTimeText.setVisibility(View.INVISIBLE);
			}

			// Right-side clips never show the unheard marker. Left-side clips show it unless
			// playStatus is "1", which mClickListener sets after the first play.
			if (type == TYPE_RIGHT_ASK_SOUND) {
				holder.speechIsNewIv.setVisibility(View.GONE);
			} else {
				if (model.playStatus.equals("1")) {
					holder.speechIsNewIv.setVisibility(View.GONE);
				} else {
					holder.speechIsNewIv.setVisibility(View.VISIBLE);
				}
			}

			// setPlayUrl refreshes the list, so whichever row matches the playing URL swaps its
			// play icon for the progress bar.
			if (model.audioUrl.equals(playUrl)) { // 当前播放中
				holder.speechIv.setVisibility(View.GONE);
				holder.soundProgress.setVisibility(View.VISIBLE);
			} else {
				holder.speechIv.setVisibility(View.VISIBLE);
				holder.soundProgress.setVisibility(View.GONE);
			}
			
			// The position tag is parsed back in mClickListener to find the item and its audio
			// URL.
			holder.speechIv.setTag(Integer.valueOf(position));
			holder.speechIv.setOnClickListener(mClickListener);
			
			if(type == TYPE_LEFT_ASK_SOUND){
				if (PicassoUtil.isAvailablePicassoUrl(askInfoListResultBean.doctorHeadUrl)) {// 头像
					Picasso.with(mContext).load(com.galberex.yikatong.util.Utils.getHeadUrl(askInfoListResultBean.doctorHeadUrl)).error(R.drawable.loginman).into(holder.askheadimg);
				} else {
					Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
				}
				
				holder.askheadimg.setTag(Integer.valueOf(position));
				holder.askheadimg.setOnClickListener(myOnClickListener);
			}else if(type == TYPE_RIGHT_ASK_SOUND){
				if (PicassoUtil.isAvailablePicassoUrl(model.residentHeadUrl)) {// 头像
					Picasso.with(mContext).load(model.residentHeadUrl).error(R.drawable.loginman).into(holder.askheadimg);
				} else {
					Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
				}
			}
			
			
		}
		

		return convertView;
	}
	
	/**
	 * 图片和语音item点击事件
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.firstImg
					|| v.getId() == R.id.picIv) {
				ImageHolder imageHolder = (ImageHolder) v
						.getTag();
				ShowBigImage(0, imageHolder.urlList);
			}else if(v.getId() == R.id.secendImg){
				ImageHolder imageHolder = (ImageHolder) v.getTag();
				ShowBigImage(1, imageHolder.urlList);
			}else if(v.getId() == R.id.thirdImg){
				ImageHolder imageHolder = (ImageHolder) v.getTag();
				ShowBigImage(2, imageHolder.urlList);
			}else if (v.getId() == R.id.speechIv) {
				final int position = Integer
						.parseInt(v.getTag().toString());
				
				String audioUrl=askData.get(position).audioUrl;
				if(!TextUtils.isEmpty(audioUrl)){
					((AskDetailActivity) mContext)
					.playMp3(audioUrl);
				}
				
				// Only a left-side clip with playStatus "0" is marked. The flag is set locally and
				// the list refreshed first so the marker disappears at once, and then the server
				// is told; a failed request does not undo the local change.
				if (AskDetailListAdapter.this
						.getItemViewType(position) 
						== TYPE_LEFT_ASK_SOUND
						&& 
						askData.get(position).playStatus.equals("0")) {						
					askData.get(position).playStatus="1";
					AskDetailListAdapter.this.notifyDataSetChanged();						
					doHttpAskModifyPlayStatus(askData.get(position).receiveId);
				}
			}
		}
	};
	
	/**
	 * 在后台线程把HTML解析为带网络图片的文本
	 * @param txt
	 */
	private void setTextView(final String txt ){
	    this.txt = txt;
	    new Thread(new Runnable() {
            Message msg =Message.obtain();
            @Override
            public void run() {
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        try {
                            drawable = Drawable.createFromStream(new URL(source).openStream(), null);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*2, drawable.getIntrinsicHeight()*2);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return drawable;
                    }
                };
                Spanned spanned = Html.fromHtml(AskDetailListAdapter.this.txt, imageGetter, null);
                msg.what = 0x0101;
                msg.obj = spanned;
                handler.sendMessage(msg);
            }
        }).start();
	}

	/**
	 * View references for the first-row layout, filled once at inflation and reused through the
	 * view tag.
	 */
	class ViewHolderFirstAsk {
		TextView timeTV;
		TextView NameTv;
		ImageView sexIv;
		TextView AgeTv;// 几岁 
		TextView contentTv;// 描述
		ImageView firstImg;
		ImageView secendImg;
		ImageView thirdImg;
		LinearLayout noShowImgView;
		LinearLayout askRemindView;
		TextView tipTv;
		TextView AreaTv;//地区
		RoundImageView askheadimg;
	}

	/**
	 * Shared by all six bubble layouts. Fields a layout does not contain stay null, for example
	 * picIv on text rows, so each binding branch touches only the fields its inflation branch
	 * filled.
	 */
	class ViewHolder {
		TextView timeTV;
		TextView contentTv;
		ImageView picIv;

		LinearLayout contentContainer;
		ProgressBar soundProgress;
		ImageView speechIv;
		ImageView speechIsNewIv;
		TextView speechTimeText;
		
		RoundImageView askheadimg;
	}
	
	class TimeValue {
		boolean isShowTime = false;
		long timeValue = 0;
	}
	
	/**
	 * Only the exact string "女" selects the woman icon; null and every other value give the man
	 * icon.
	 */
	private int getSexImage(String sex) {
		if ("女".equals(sex)) {
			return R.drawable.inquiry_woman;
		} else {
			return R.drawable.inquiry_man;
		}
	}

	class ImageHolder {
		ArrayList<String> urlList = new ArrayList<String>();
	}
	
	/**
	 * The pager receives the URL list under "IMAGE_PATH_LIST" and the starting index under
	 * "IMAGE_PATH_INDEX".
	 */
	private void ShowBigImage(int index,ArrayList<String> paths) {
		Intent intent = new Intent();
		intent.putStringArrayListExtra(
				"IMAGE_PATH_LIST", paths);
		intent.putExtra("IMAGE_PATH_INDEX",
				index);
		intent.setClass(mContext,
				PhotoViewViewPagerActivity.class);
		mContext.startActivity(intent);
	}
	
	/**
	 * 通过Url得到文件
	 * @param url
	 * @return File
	 */
	private File getFileByURL(String url){
		File file = null;		
		String fileName = EncryptUtils.EncodingMD5(url) + ".mp3";
		String filePath = "cache" + File.separator + fileName;
		file = FileUtils.createFileInContext(mContext, filePath);		
		return file;
	}
	
	/**
	 * Sends type "0", the item's receiveId and the stored member's city code through Retrofit's
	 * UpdateAudioStatus, queued asynchronously. The result callback runs later and does not change
	 * askData.
	 */
	private void doHttpAskModifyPlayStatus(String receiveId){
		Map<String,String> params = new HashMap<>();
		params.put("verbId", "updateAudioStatus");
		params.put("id", receiveId);
		params.put("type","0");
		Retrofit.getApi().UpdateAudioStatus(
				"0", receiveId, StoreMember.getInstance().getMember(mContext).getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(
				new ApiCall<BaseEntity>() {

					@Override
					public void onResult(boolean result,
							BaseEntity responseInfo, String error)
							throws JSONException {
						// A failed call or an empty response body ends handling. Otherwise the
						// parsed result is only read when flag is "0".
						if (!result || Utils.isEmpty(responseInfo.getData().toString()))
							return;
						CommonResult mInfo = null;
						try {
							JSONObject object=new JSONObject(responseInfo.getData().toString());
							if ("0".equals(object.getString("flag"))) {
								mInfo = JsonUtils.fromJson(responseInfo.getData().toString(), CommonResult.class);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}));
	}
	/**
	 * Each field is read from the "userInfo" preferences under its key as spelled here, for
	 * example connConfigSexName for the sex name. Any missing key yields null.
	 */
	public UserInfo getUserInfo(){
        SharedPreferences shared=mContext.getSharedPreferences("userInfo", mContext.MODE_PRIVATE);
        UserInfo userInfo=new UserInfo();
        userInfo.setName(shared.getString("name", null));
        userInfo.setCommConfigSexId(shared.getString("commConfigSexId", null));
        userInfo.setCommConfigSexName(shared.getString("connConfigSexName", null));
        userInfo.setIdNo(shared.getString("idNo", null));
        userInfo.setEmail(shared.getString("email", null));
        userInfo.setMobileTel(shared.getString("mobileTel", null));
        userInfo.setPhoto(shared.getString("photo", null));
        userInfo.setUserId(shared.getString("userId", null));
        userInfo.setBirthday(shared.getString("birthday", null));
        userInfo.setPhotoFlag(shared.getString("photoFlag", null));
        userInfo.setSecurityUserBaseinfoId(shared.getString("securityUserBaseinfoId", null));
        return userInfo;
    }
}
