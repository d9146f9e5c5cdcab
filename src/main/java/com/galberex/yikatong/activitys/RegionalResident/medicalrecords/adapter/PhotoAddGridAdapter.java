/*
 * Fills a photo grid from a list of ImageItem. Each picture is drawn from a drawable resource id,
 * from a file path resized to 300x300 through Picasso, or from an in-memory bitmap, in that order
 * of preference. When isShowDelecte is set, each cell shows a delete mark. Tapping the mark on a
 * local item removes it at once from both this list and the Bimp.mapList entry keyed by the item's
 * codevalue. An item with an smdId is first deleted on the server through DeleteSMDById and is
 * removed locally only when the reply is accepted.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;
import com.galberex.yikatong.activitys.updatephoto.util.Bimp;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StringUtil;

import java.io.File;
import java.util.List;

public class PhotoAddGridAdapter extends BaseAdapter {
    private List<ImageItem>list;
    private Context mcontext;
    /**
     * Whether cells show the delete mark; a change takes effect at the next redraw.
     */
    private boolean isShowDelecte;

    public boolean isShowDelecte() {
        return isShowDelecte;
    }

    public void setShowDelecte(boolean showDelecte) {
        isShowDelecte = showDelecte;
    }

    public PhotoAddGridAdapter(List<ImageItem> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are not recycled: every call inflates a new cell and ignores convertView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_published_grida_add,null);
        ImageView imageItem = (ImageView) view.findViewById(R.id.item_grida_image);
        ImageView imageViewDeleteMark = (ImageView) view.findViewById(R.id.delete_markView);
        final ImageItem photoItem = list.get(position);
        String path = photoItem.getImagePath();
        if(photoItem.getBitmap()!=null||!NaNN.isNull(path)||!NaNN.isNotNull(photoItem.getSmdId())){
            // Source priority: a non-zero resource id wins, then a non-empty file path, then the
            // bitmap; for example, an item with both a path and a bitmap loads from the file.
            if (photoItem.getResId()
                    != 0) {
                // Picasso shows the default photo while the image loads and again if loading
                // fails.
                Picasso.with(mcontext).load(photoItem.getResId()).placeholder(R.drawable.tj_default_photos).error(R.drawable.tj_default_photos).into(imageItem);

            } else {
                if (NaNN.isNotNull(path)) {
                    Picasso.with(mcontext).load(new File(path)).resize(300, 300).placeholder(R.drawable.tj_default_photos).error(R.drawable.tj_default_photos).into(imageItem);
                } else{
                    if (photoItem.getBitmap() != null){
                        imageItem.setImageBitmap(photoItem.getBitmap());
                    }
                }
            }
        }
        if(isShowDelecte){
            imageViewDeleteMark.setVisibility(View.VISIBLE);
        }else{
            imageViewDeleteMark.setVisibility(View.GONE);
        }
        // When tapped, the listener re-reads the item at the captured position, so it acts on
        // whatever item sits there at that moment.
        imageViewDeleteMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageItem item = list.get(position);
                if(item.getSmdId()!=null){
                    deleteSmd(item);
                }else{
                    // Removes the item from the adapter's list and from its group in Bimp.mapList,
                    // keeping the two in step; codevalue must map to an existing list there.
                    list.remove(item);
                    Bimp.mapList.get(item.codevalue).remove(item);
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * Runs asynchronously and changes the list only in the callback, so the item stays visible
     * until the server answers.
     */
    private void deleteSmd(final ImageItem item) {
        Retrofit.getApi().DeleteSMDById(item.getSmdId(),"android","")
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity result, String errorMessage) {
                        // An empty response body is reported as a failed delete, and nothing is
                        // removed.
                        if (StringUtil.isEmpty(result.getData().toString())) {
                            Toast.makeText(mcontext, "删除失败！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        ReJson rejson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                        // The reply is parsed as ReJson; a non-null reply whose flag is not "1" is
                        // taken as success, and the item is then removed the same way as a local
                        // one.
                        if (null != rejson && !rejson.getFlag().equals("1")) {
                            Toast.makeText(mcontext, "删除成功！", Toast.LENGTH_LONG).show();
                            list.remove(item);
                            Bimp.mapList.get(item.codevalue).remove(item);
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(mcontext, "删除失败！", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    public List<ImageItem> getList() {
        return list;
    }

    /**
     * Swaps the list reference; a redraw is needed to show the new list.
     */
    public void setList(List<ImageItem> list) {
        this.list = list;
    }
}
