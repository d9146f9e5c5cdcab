/*
 * Turns a list of group-chat messages into six row kinds, chosen by sender side and by whether a
 * message carries a picture, a voice clip or only text. getView picks the kind through
 * getItemViewType, inflates or reuses the matching layout, asks setPublishTimeIsShow whether the
 * row shows its time, then loads avatars and content and sizes voice bubbles by clip length. The
 * message list is shared with the caller and changed in place: isShowTime flags build up as rows
 * are bound, and tapping an unplayed left-side voice clip sets playStatus, redraws the list and
 * reports the change to the server. setPlayUrl marks which clip shows a progress bar, and
 * mClickListener sends picture taps to a full-screen viewer and voice taps to the hosting
 * GroupChatDetailActivity.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.GroupChatDetailActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetGroupAskInfoListResultInfo;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GroupAskInfoItem;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.HttpUrlUtil;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.TimeUtils;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.PhotoViewViewPagerActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.BaseAdapter_App;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;
import com.galberex.yikatong.application.Constant;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.EncryptUtils;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.CropSquareTransformation;
import com.galberex.yikatong.util.chartutil.PicassoUtil;
import com.galberex.yikatong.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 家庭医生服务Adapter
 *
 */
public class GroupChatDetailListAdapter extends BaseAdapter_App {
    /**
     * Gap of 180,000 (3 × 60 × 1000) between parsed createTime values at or above which a row gets
     * its own time label.
     */
    private static final long TIME_SHOW_SKIP = 3 * 60 * 1000;

    /**
     * Audio URL of the clip now playing, set by setPlayUrl; the voice row whose audioUrl equals it
     * shows the progress bar instead of the play icon.
     */
    private String playUrl = "";
    /**
     * Pixel margin (5 dp) put on the avatar side of a voice bubble: left margin for left rows,
     * right margin for right rows.
     */
    private int marginHorizontal = 0;
    /**
     * Voice bubble width bounds in pixels; getView places each bubble between them by clip length.
     */
    private int miniSoundWidth = 0;
    private int maxSoundWidth = 0;
    public static final int TYPE_LEFT_ASK_TEXT = 3;            //聊天Item---文字-左侧
    public static final int TYPE_LEFT_ASK_IMAGE = 4;           //聊天Item---图片-左侧
    public static final int TYPE_LEFT_ASK_SOUND = 5;           //聊天Item---语音-左侧
    private static final int TYPE_RIGHT_ASK_TEXT = 0;          //聊天Item---文字-右侧
    private static final int TYPE_RIGHT_ASK_IMAGE = 1;         //聊天Item---图片-右侧
    private static final int TYPE_RIGHT_ASK_SOUND = 2;         //聊天Item---语音-右侧
    /**
     * Every type value above (0 to 5) must stay below this count, because ListView keeps one
     * recycle pool per type index.
     */
    private static final int TYPE_MAX_COUNT = 6;                //总的item的个数
    /**
     * Always true here, so image and voice rows get their own layouts instead of the text layout.
     */
    private final boolean showImg;
    /**
     * Read from the "userInfo" preferences in the constructor; the userId argument goes to the
     * separate userId field.
     */
    private String mUserId = "";

    /**
     * The caller's list, kept by reference: getView and the click listener write isShowTime and
     * playStatus into its items, and the caller must call notifyDataSetChanged after changing it.
     */
    private final ArrayList<GroupAskInfoItem> listDatas;
    /**
     * Supplies doctorHeadUrl, the avatar drawn for every left-side row.
     */
    private GetGroupAskInfoListResultInfo getGroupAskInfoListResultInfo;
    /**
     * Avatar click handler from the caller; each avatar carries its row position as tag.
     */
    private View.OnClickListener myOnClickListener;

    public GroupChatDetailListAdapter(Context context, ArrayList<GroupAskInfoItem> listDatas, GetGroupAskInfoListResultInfo getGroupAskInfoListResultInfo,
                                      View.OnClickListener myOnClickListener, String userId) {
        super(context);
        this.myOnClickListener = myOnClickListener;
        this.getGroupAskInfoListResultInfo = getGroupAskInfoListResultInfo;
        this.listDatas = listDatas;
        showImg = true;
        mUserId = context.getSharedPreferences("userInfo", 0).getString("userId", "");

        // Converts the fixed dp sizes to pixels once here, so getView only reads the results.
        marginHorizontal = DisplayUtil.dipTopx(context, 5);
        miniSoundWidth = DisplayUtil.dipTopx(context, 34);
        maxSoundWidth = DisplayUtil.dipTopx(context, EXPR_SOUND_MAX_WIDTH);

        // Keeps the voice width span positive: if the maximum comes out no larger than the 34 dp
        // minimum, it becomes the minimum plus 50 dp.
        if (maxSoundWidth <= miniSoundWidth) {
            maxSoundWidth = miniSoundWidth + DisplayUtil.dipTopx(context, 50);
        }

        Picasso_Image_Size = DisplayUtil.dipTopx(context, 135);
        Picasso_Image_Corner = DisplayUtil.dipTopx(context, 5);
        this.userId = userId;

    }


    /**
     * Decides whether a row's time label shows and caches the answer in isShowTime; a row already
     * flagged returns at once, so a flag once set stays set. Because the backward walk reads flags
     * left by earlier calls, the result depends on which rows getView has bound before, and a call
     * may also turn on an earlier row's flag. Example: nearest flagged row at 10:00, this row at
     * 10:02, gap 120,000, below 180,000, so the label stays hidden.
     */
    public void setPublishTimeIsShow(int position) {
        int cound = ListUtils.getSize(listDatas);
        // Positions outside 0..size-1 are ignored, so a size of 0 rejects every position.
        if (position < 0 || position > (cound - 1)) {
            return;
        }
        if (listDatas.get(position).isShowTime) {
            return;
        }
        // The first four rows always show their time, which also gives the backward walk a flagged
        // row to stop at.
        if ((position == 0) || (position == 1) || (position == 2) || (position == 3)) {
            listDatas.get(position).isShowTime = true;
            return;
        }
        long tmp1 = TimeUtils.parseTime(listDatas.get(position).createTime);

        // Walks backwards to the nearest row whose state settles the answer: a shown time less
        // than three minutes away hides this one and a shown time further away shows it, an
        // unshown row three minutes or more away turns both on. If neither case occurs, the flag
        // stays false.
        for (int index = position - 1; index >= 0; index--) {
            long tmp2 = TimeUtils.parseTime(listDatas.get(index).createTime);
            long value = Math.abs(tmp1 - tmp2);
            if (listDatas.get(index).isShowTime) {
                listDatas.get(position).isShowTime = (value >= TIME_SHOW_SKIP);
                return;
            }
            if ((!listDatas.get(index).isShowTime) && (value >= TIME_SHOW_SKIP)) {
                listDatas.get(index).isShowTime = true;
                listDatas.get(position).isShowTime = true;
                return;
            }
        }
    }

    private static final int EXPR_SOUND_MAX_WIDTH = 235; //声音时长区域最大宽度

    private CharSequence getUserInfoTitle(GroupAskInfoItem item) {
        if (item == null) {
            return "";
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        if (TextUtils.isEmpty(item.name)) {
            stringBuilder.append("\u3000\u3000\u3000");
        } else {
            stringBuilder.append(item.name);
        }

        if ("0".equals(item.sex)) {
            stringBuilder.append("（女） \u3000");
        } else {
            stringBuilder.append("（男） \u3000");
        }

        if (TextUtils.isEmpty(item.communityName)) {
            stringBuilder.append("社区未知");
        } else {
            stringBuilder.append(item.communityName);
        }
        return stringBuilder;

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Changes only the playing marker, then redraws so the old and new voice rows swap progress
     * bar and play icon.
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        super.notifyDataSetChanged();
    }


    /**
     * Left layouts when userType is "0", right ones otherwise; on each side a usable picUrl1 wins
     * over a non-empty audioUrl, which wins over plain text. A null item falls back to the base
     * class type; userType must be non-null because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        GroupAskInfoItem nearDoctorTableInfo = listDatas
                .get(position);
        if (nearDoctorTableInfo == null) {
            return super.getItemViewType(position);
        }

        if (nearDoctorTableInfo.userType.equals("0")) {
            if (PicassoUtil.isAvailablePicassoUrl(nearDoctorTableInfo.picUrl1) && showImg) {
                return TYPE_LEFT_ASK_IMAGE;
            } else if ((!TextUtils.isEmpty(nearDoctorTableInfo.audioUrl)) && showImg) {
                return TYPE_LEFT_ASK_SOUND;
            } else {
                return TYPE_LEFT_ASK_TEXT;
            }
        } else {
            if (PicassoUtil.isAvailablePicassoUrl(nearDoctorTableInfo.picUrl1) && showImg) {
                return TYPE_RIGHT_ASK_IMAGE;
            } else if ((!TextUtils.isEmpty(nearDoctorTableInfo.audioUrl)) && showImg) {
                return TYPE_RIGHT_ASK_SOUND;
            } else {
                return TYPE_RIGHT_ASK_TEXT;
            }
        }
    }

    /**
     * 获取item的View的种类
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows.
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        int itemType = getItemViewType(position);
        // Inflates only when there is no recycled view; a convertView comes back for the same
        // type, so its tag already holds a ViewHolder with that layout's views.
        if (convertView == null) {
            // Each branch fills only the holder fields its layout contains; the rest stay null,
            // and the code below touches them only for the matching types.
            if (itemType == TYPE_RIGHT_ASK_TEXT) {
                view = mInflater.inflate(R.layout.groupchat_right_text, null);
                ViewHolder holder = new ViewHolder();
                holder.timeTV = (TextView) view.findViewById(R.id.timeTV);
                holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
                holder.contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
                holder.askheadimg = (RoundImageView) view.findViewById(R.id.askheadimg);
                view.setTag(holder);
            } else if (itemType == TYPE_RIGHT_ASK_IMAGE) {
                view = mInflater.inflate(R.layout.groupchat_right_image, null);
                ViewHolder holder = new ViewHolder();
                holder.timeTV = (TextView) view.findViewById(R.id.timeTV);
                holder.picIv = (ImageView) view.findViewById(R.id.picIv);
                holder.contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
                holder.askheadimg = (RoundImageView) view.findViewById(R.id.askheadimg);
                view.setTag(holder);
            } else if (itemType == TYPE_RIGHT_ASK_SOUND) {
                view = mInflater.inflate(R.layout.groupchat_right_voice, null);
                ViewHolder holder = new ViewHolder();
                holder.contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
                holder.timeTV = (TextView) view.findViewById(R.id.timeTV);
                holder.speechIsNewIv = (ImageView) view.findViewById(R.id.speechIsNewIv);
                holder.speechTimeText = (TextView) view.findViewById(R.id.speechTimeText);
                holder.speechIv = (ImageView) view.findViewById(R.id.speechIv);
                holder.soundProgress = (ProgressBar) view.findViewById(R.id.soundProgress);
                holder.askheadimg = (RoundImageView) view.findViewById(R.id.askheadimg);
                view.setTag(holder);
            } else if (itemType == TYPE_LEFT_ASK_TEXT) {
                view = mInflater.inflate(R.layout.groupchat_left_text, null);
                ViewHolder holder = new ViewHolder();
                holder.contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
                holder.timeTV = (TextView) view.findViewById(R.id.timeTV);
                holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
                holder.askheadimg = (RoundImageView) view.findViewById(R.id.askheadimg);
                view.setTag(holder);
            } else if (itemType == TYPE_LEFT_ASK_IMAGE) {
                view = mInflater.inflate(R.layout.groupchat_left_image, null);
                ViewHolder holder = new ViewHolder();
                holder.contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
                holder.timeTV = (TextView) view.findViewById(R.id.timeTV);
                holder.picIv = (ImageView) view.findViewById(R.id.picIv);
                holder.askheadimg = (RoundImageView) view.findViewById(R.id.askheadimg);
                view.setTag(holder);
            } else if (itemType == TYPE_LEFT_ASK_SOUND) {
                view = mInflater.inflate(R.layout.groupchat_left_voice, null);
                ViewHolder holder = new ViewHolder();
                holder.contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
                holder.timeTV = (TextView) view.findViewById(R.id.timeTV);
                holder.speechIsNewIv = (ImageView) view.findViewById(R.id.speechIsNewIv);
                holder.speechTimeText = (TextView) view.findViewById(R.id.speechTimeText);
                holder.speechIv = (ImageView) view.findViewById(R.id.speechIv);
                holder.soundProgress = (ProgressBar) view.findViewById(R.id.soundProgress);
                holder.askheadimg = (RoundImageView) view.findViewById(R.id.askheadimg);
                view.setTag(holder);
            }
        } else {
            view = convertView;
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        final GroupAskInfoItem nearDoctorTableInfo = listDatas
                .get(position);
        ImageHolder imageHolder = new ImageHolder();
        // Must run before isShowTime is read, since it sets the flag for this row and possibly an
        // earlier one.
        setPublishTimeIsShow(position);
        if (nearDoctorTableInfo.isShowTime) {

            holder.timeTV.setVisibility(View.VISIBLE);
            holder.timeTV.setText(Utils.parsePublishTime(TimeUtils.parseTime(nearDoctorTableInfo.createTime)));
        } else {
            holder.timeTV.setVisibility(View.GONE);
        }
        if (holder.nameTitle != null) {
            holder.nameTitle.setText(getUserInfoTitle(nearDoctorTableInfo));
        }
        if (holder.doctorIcon != null) {
            if (nearDoctorTableInfo.type.equals("0")) {
                holder.doctorIcon.setVisibility(View.VISIBLE);
            } else {
                holder.doctorIcon.setVisibility(View.GONE);
            }

        }
        // Left rows all use the doctor's avatar from the result info, loaded as given; a URL
        // Picasso can't use, or a failed load, shows loginman.
        if (itemType == TYPE_LEFT_ASK_TEXT || itemType == TYPE_LEFT_ASK_IMAGE || itemType == TYPE_LEFT_ASK_SOUND) {
            String ImgUrl = Utils.getHeadUrl(HttpUrlUtil.getHttpImageUrl(getGroupAskInfoListResultInfo.doctorHeadUrl));
            if (PicassoUtil.isAvailablePicassoUrl(getGroupAskInfoListResultInfo.doctorHeadUrl)) {
                Picasso.with(mContext).load(getGroupAskInfoListResultInfo.doctorHeadUrl)
                        .error(R.drawable.loginman).into(holder.askheadimg);
            } else {
                Picasso.with(mContext).load(R.drawable.loginman)
                        .into(holder.askheadimg);

            }
            TextUtils.isEmpty(ImgUrl);
            // The position tag lets the caller's avatar listener find the row.
            holder.askheadimg.setTag(position);
            holder.askheadimg.setOnClickListener(myOnClickListener);
        } else if (itemType == TYPE_RIGHT_ASK_TEXT || itemType == TYPE_RIGHT_ASK_IMAGE || itemType == TYPE_RIGHT_ASK_SOUND) {
            // Right rows prefix Constant.BaseUrl to residentHeadUrl before loading, falling back
            // to loginman on an unusable URL or a failed load.
            if (PicassoUtil.isAvailablePicassoUrl(nearDoctorTableInfo.residentHeadUrl)) {
                Picasso.with(mContext).load(Constant.BaseUrl + nearDoctorTableInfo.residentHeadUrl).error(R.drawable.loginman).into(holder.askheadimg);
            } else {
                Picasso.with(mContext).load(R.drawable.loginman).into(holder.askheadimg);
            }
        }

        if (itemType == TYPE_RIGHT_ASK_TEXT || itemType == TYPE_LEFT_ASK_TEXT) {

            // A text-type row that still carries a picture or voice URL shows a privacy notice
            // instead of its content.
            if (Utils.isAvailablePicassoUrl(nearDoctorTableInfo.picUrl1)) {
                holder.contentTv.setText("图片因隐私问题不能显示");
            } else if (!TextUtils.isEmpty(nearDoctorTableInfo.audioUrl)) {
                holder.contentTv.setText("声音因隐私问题不能显示");
            } else {
                holder.contentTv.setText(nearDoctorTableInfo.content);
            }

        } else if (itemType == TYPE_RIGHT_ASK_IMAGE || itemType == TYPE_LEFT_ASK_IMAGE) {
            // Loads picUrl1 with home_info_img as placeholder and error image, cropped square to
            // 135 dp and rounded by 5 dp.
            RequestCreator requestCreator = Picasso.with(mContext).load(nearDoctorTableInfo.picUrl1)
                    .placeholder(
                            R.drawable.home_info_img)
                    .error(R.drawable.home_info_img);
            requestCreator
                    .transform(
                            new CropSquareTransformation(Picasso_Image_Size,
                                    false))
                    .transform(
                            new RoundedTransformationBuilder()
                                    .cornerRadius(
                                            Picasso_Image_Corner)
                                    .build()).into(holder.picIv);
            // Queues the large variant for the viewer: replaceAll takes a regular expression, so
            // "/s." matches "/s" plus any one character, and "a/s.jpg" becomes "a/l.jpg".
            imageHolder.urlList.add(
                    nearDoctorTableInfo.picUrl1.replaceAll("/s.", "/l.")
            );
            // A fresh ImageHolder per bind, so a recycled view never keeps an earlier row's URL.
            holder.picIv.setTag(imageHolder);
            holder.picIv.setOnClickListener(mClickListener);


        } else if (itemType == TYPE_RIGHT_ASK_SOUND || itemType == TYPE_LEFT_ASK_SOUND) {
            // Clip length is clamped to 0..60 and maps to width min + span × √(time/60). With 34
            // and 235 px at density 1 the span is 201: 15 s gives 201 × 0.5 = 100.5, cut to 100,
            // plus 34 = 134 px; 60 s or more gives 235 px; 0 s gives 34 px.
            int miniSoundTime = 0;
            int maxSoundTime = 60;
            int soundWidth = maxSoundWidth - miniSoundWidth;
            int increaseIndex = 1;
            // audioTime must be a decimal integer string, since Integer.valueOf throws
            // NumberFormatException otherwise.
            int time = Integer.valueOf(nearDoctorTableInfo.audioTime);
            if (time < miniSoundTime) {
                time = miniSoundTime;
            } else if (time > maxSoundTime) {
                time = maxSoundTime;
            }
            // 宽度随时长的平方根增长
            final int width = (int) (soundWidth
                    * Math.sqrt(1.0 * time * increaseIndex
                    / maxSoundTime)) + miniSoundWidth;
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin sits on the avatar side: left for left rows, right for right rows.
            if (itemType == TYPE_LEFT_ASK_SOUND) {
                params.setMargins(marginHorizontal, 0, 0, 0);
            } else {
                params.setMargins(0, 0, marginHorizontal, 0);
            }
            holder.contentContainer.setLayoutParams(params);
            holder.contentContainer.requestLayout();
            // Shows the clamped length, so a 75-second clip reads as 60".
            holder.speechTimeText.setText(time + "\"");

            // The unplayed dot shows only on left rows whose playStatus is not "1"; playStatus
            // must be non-null there.
            if (itemType == TYPE_RIGHT_ASK_SOUND) {
                holder.speechIsNewIv.setVisibility(View.GONE);
            } else {
                if (nearDoctorTableInfo.playStatus.equals("1")) {
                    holder.speechIsNewIv.setVisibility(View.GONE);
                } else {
                    holder.speechIsNewIv.setVisibility(View.VISIBLE);
                }
            }

            // audioUrl must be non-null here, since equals is called on it.
            if (nearDoctorTableInfo.audioUrl.equals(playUrl)) {
                holder.speechIv.setVisibility(View.GONE);
                holder.soundProgress.setVisibility(View.VISIBLE);
            } else {
                holder.speechIv.setVisibility(View.VISIBLE);
                holder.soundProgress.setVisibility(View.GONE);
            }


            // The position tag tells mClickListener which item to play.
            holder.speechIv.setTag(position);
            holder.speechIv.setOnClickListener(mClickListener);
        }

        return view;
    }

    /**
     * Maps a voice URL to a cache file named by its MD5 plus ".mp3", so the same URL always gives
     * the same path under "cache".
     */
    private File getFileByURL(String voiceUrl) {
        String extStr = EncryptUtils.EncodingMD5(voiceUrl) + ".mp3";
        return FileUtils.createFileInContext(mContext, "cache" + File.separator + extStr);
    }

    //修改播放状态
    private void doHttpAskModifyPlayStatus(GroupAskInfoItem item, int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "updateAudioStatus");
        // Position 0 sends notifyId with type "2"; every other position sends receiveId with type
        // "1", along with the stored member's city code.
        if (position == 0) {
            params.put("id", item.notifyId);
            params.put("type", "2");
        } else {
            params.put("id", item.receiveId);
            params.put("type", "1");
        }
        // The row is marked played before the request, so the answer changes nothing on screen.
        Retrofit.getApi().UpdateAudioStatus(params.get("type"), params.get("id"),
                StoreMember.getInstance().getMember(mContext).getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity data, String message) {
            }
        }));
    }

    /**
     * Set once in the constructor: crop side 135 dp and corner radius 5 dp, both in pixels.
     */
    private final int Picasso_Image_Size;
    private final int Picasso_Image_Corner;
    /**
     * Copy of the constructor's userId argument.
     */
    private String userId;

    /**
     * One holder class for all six layouts; the views a layout lacks stay null.
     */
    class ViewHolder {

        LinearLayout contentContainer;

        TextView timeTV;
        TextView contentTv;

        ImageView picIv;


        ImageView speechIsNewIv;
        TextView speechTimeText;
        ImageView speechIv;
        ProgressBar soundProgress;
        RoundImageView askheadimg;

        TextView nameTitle;
        ImageView doctorIcon;


    }

    /**
     * 用户信息聊天页面返回----ItemImageHolder
     */
    class ImageHolder {
        /**
         * Full-size picture URLs for the viewer; getView adds one per image row, and the click
         * listener opens the list at an index picked by which view was tapped.
         */
        ArrayList<String> urlList = new ArrayList<String>();

    }

    /**
     * 图片与语音点击
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        // Dispatches on view id: the picture views open the viewer at index 0, 1 or 2 of their
        // holder's list, and the play icon reads its row position from the tag.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.firstImg || v.getId() == R.id.picIv) {
                ImageHolder imageholder = (ImageHolder) v.getTag();
                ShowBigImage(0, imageholder.urlList);
            } else if (v.getId() == R.id.secendImg) {
                ImageHolder imageholder = (ImageHolder) v.getTag();
                ShowBigImage(1, imageholder.urlList);
            } else if (v.getId() == R.id.thirdImg) {
                ImageHolder imageholder = (ImageHolder) v.getTag();
                ShowBigImage(2, imageholder.urlList);
            } else if (v.getId() == R.id.speechIv) {
                int index = (int) v.getTag();
                String voiceUrl = listDatas.get(index).audioUrl;
                // Playback goes through the hosting GroupChatDetailActivity, so the adapter's
                // context must be that activity or the cast throws.
                if (!TextUtils.isEmpty(voiceUrl)) {
                    ((GroupChatDetailActivity) mContext).playMp3(voiceUrl);
                }
                //只有左侧语音才需要修改播放状态
                if (getItemViewType(index) == TYPE_LEFT_ASK_SOUND) {
                    // Only an unplayed ("0") left clip is flipped to "1", redrawn to hide its dot,
                    // then reported; repeat taps send nothing.
                    GroupAskInfoItem item = listDatas.get(index);
                    if (item.playStatus.equals("0")) {
                        item.playStatus = "1";
                        notifyDataSetChanged();
                        doHttpAskModifyPlayStatus(item, index);
                    }
                }

            }
        }
    };

    /**
     * Starts PhotoViewViewPagerActivity with the URL list under IMAGE_PATH_LIST and the start
     * index under IMAGE_PATH_INDEX.
     */
    private void ShowBigImage(int position, ArrayList<String> UrlList) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("IMAGE_PATH_LIST",
                UrlList);
        intent.putExtra("IMAGE_PATH_INDEX",
                position);
        intent.setClass(mContext, PhotoViewViewPagerActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Sex "0" maps to the woman icon; any other value, null included, maps to the man icon.
     */
    private int getSexImage(String sexFlag) {
        if ("0".equals(sexFlag)) {
            return R.drawable.inquiry_woman;
        } else {
            return R.drawable.inquiry_man;
        }
    }

    private void loadHeadPhoto(final ImageView imageView) {

    }
}
