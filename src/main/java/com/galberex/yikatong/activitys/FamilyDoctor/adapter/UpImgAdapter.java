/*
 * Shows picked images in a grid and, while fewer than the limit are picked, one extra cell that
 * acts as an add button. All counts and files come from the UpImgHelper singleton, so the adapter
 * holds no list of its own and reflects whatever that helper holds when it is asked. Every cell
 * sends clicks to one listener with its position as the tag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.util.chartutil.CropSquareTransformation;
import com.galberex.yikatong.util.upimg.UpImgHelper;

import java.io.File;

public class UpImgAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private final Context mContext;
	private final View.OnClickListener myOnClickListener;

	public UpImgAdapter(Context mContext, View.OnClickListener myOnClickListener) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.myOnClickListener = myOnClickListener;
	}

	@Override
	public int getCount() {
		// one extra cell for the "add" button until the limit is reached
		if(UpImgHelper.getInstance().getSize()<UpImgHelper.getInstance().getTotalSize()){
			return UpImgHelper.getInstance().getSize() + 1;
		}else{
			return UpImgHelper.getInstance().getTotalSize();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = mInflater.inflate(R.layout.upimg_adaper_item, null);
			holderView.upimg_image = (ImageView) convertView.findViewById(R.id.upimg_image);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The add cell sits at index size, which exists only when size is below the limit; at the
		// limit the count equals size, so positions stop at size minus 1.
		if (position == UpImgHelper.getInstance().getSize()) {
			Picasso.with(mContext).load(R.drawable.common_upimg_add).into(holderView.upimg_image);
		}else{
			// Other positions map by index into the helper's drr list, and the file is cropped
			// square at 160 with a placeholder shown while loading or on error.
			File imgFile = UpImgHelper.getInstance().getImageFile(UpImgHelper.getInstance().drr.get(position));
			Picasso.with(mContext).
			load(imgFile).
			placeholder( R.drawable.home_info_img).
			error( R.drawable.home_info_img).
			transform(new CropSquareTransformation(160, false)).into(holderView.upimg_image);
		}

		// The listener can compare the tag with the helper's size to tell the add cell from an
		// image cell.
		holderView.upimg_image.setTag(position);
		holderView.upimg_image.setOnClickListener(myOnClickListener);
		
		return convertView;
	}

	class HolderView {
		ImageView upimg_image;
	}
}
