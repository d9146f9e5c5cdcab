package com.galberex.yikatong.activitys.updatephoto.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.updatephoto.adapter.AlbumGridViewAdapter;
import com.galberex.yikatong.activitys.updatephoto.bean.ImageBucket;
import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;
import com.galberex.yikatong.activitys.updatephoto.bean.PublicWay;
import com.galberex.yikatong.activitys.updatephoto.util.AlbumHelper;
import com.galberex.yikatong.activitys.updatephoto.util.Bimp;
import com.galberex.yikatong.activitys.updatephoto.util.Res;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 这个是进入相册显示所有图片的界面
 * <p>
 * (注意本类中的注释\其实储存的仅仅是图片的路径,而不是图片本身)
 */
@SuppressWarnings("unchecked")
public class AlbumActivity extends Activity {
    // 显示手机里的所有图片的列表控件
    private GridView gridView;
    // 当手机里没有图片时，提示用户没有图片的控件
    private TextView tv;
    // gridView的adapter
    private AlbumGridViewAdapter gridImageAdapter;
    // 完成按钮
    private Button okButton;
    // 返回按钮
    private Button cancel;
    // 获取依附此上下文的全局信息
    private Context mContext;
    /**
     * isUpdate and updateList are set or created here but nothing in this class reads them.
     */
    public List<ImageItem> updateList = new ArrayList<ImageItem>();
    private boolean isUpdate;
    /**
     * 获取图片路径
     */
    private AlbumHelper helper;


    private String codevalue;
    private String codedisplayname;

    private Intent intent;


    /**
     * Every image from every bucket in one flat list. Grid positions in the click handler index
     * straight into it.
     */
    private ArrayList<ImageItem> dataList;

    // 相册中所有图片的分组列表
    public static List<ImageBucket> contentList;


    public static Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the user tick device photos for one category, identified by the "codevalue" extra,
        // and records the choices in Bimp.mapList under that key. onCreate copies any earlier
        // choices for the key into codeList. init then flattens every album bucket into dataList,
        // which the grid shows. initListener wires the toggles, which add to or remove from both
        // codeList and the map list, capped at PublicWay.num items. isShowOkBt enables the finish
        // button only while codeList has items.
        setContentView(R.layout.plugin_camera_album1);
        PublicWay.activityList.add(this);
        codevalue = getIntent().getStringExtra("codevalue");
        codedisplayname = getIntent().getStringExtra("codedisplayname");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        mContext = this;
        // Decoded on each create and recycled in onDestroy.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);


        Map<String, List<ImageItem>> map = Bimp.mapList;
        if (map != null) {
            // Earlier choices for this code are copied into codeList, so codeList is a separate
            // list from the map entry. This is why the toggle handler may add to both.
            List<ImageItem> list = map.get(codevalue);

            if (list != null && list.size() > 0) {
                for (ImageItem imageItem : list) {
                    // Items restored from the map may carry only a path, so the bitmap is decoded
                    // from that path here.
                    if (null == imageItem.getBitmap()) {
                        imageItem.setBitmap(Bimp.getBitmapByPath(imageItem.getImagePath()));
                    }
                    // Only entries with isAddPhoto false count as real selections. getListCount
                    // applies the same filter.
                    if (imageItem.isAddPhoto == false) {
                        codeList.add(imageItem);
                    }
                }

            }

        }

        init();
        initListener();
        // 这个函数主要用来控制完成按钮的状态
        isShowOkBt();

    }

    // 完成按钮的监听
    private class AlbumSendListener implements View.OnClickListener {
        public void onClick(View v) {
            AlbumActivity.this.finish();
        }

    }

    // 返回按钮监听
    private class CancelListener implements View.OnClickListener {// 返回按钮监听
        public void onClick(View v) {
            AlbumActivity.this.overridePendingTransition(
                    R.anim.activity_translate_in, R.anim.activity_translate_out);
            AlbumActivity.this.finish();
        }

    }

    /**
     * 初始化
     */
    private void init() {
        // 获取图片的路径帮助类
        helper = AlbumHelper.getHelper();
        // 初始化帮助类
        helper.init(getApplicationContext());
        // 获取本地相册图片的所有路径
        contentList = helper.getImagesBucketList(false);
        dataList = new ArrayList<ImageItem>();
        // Concatenates the buckets in order. For example, buckets of 3 and 2 images give positions
        // 0 to 4, with 3 and 4 in the second bucket.
        for (int i = 0; i < contentList.size(); i++) {
            dataList.addAll(contentList.get(i).imageList);
        }
        // 点击返回
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelListener());
        intent = getIntent();
        // 宿主Activity传过来的intent对象
        Bundle bundle = intent.getExtras();
        // 获取相册图片
        gridView = (GridView) findViewById(R.id.myGrid);
        // The adapter gets both the full image list and the current selections, so restored
        // choices can show as selected.
        gridImageAdapter = new AlbumGridViewAdapter(AlbumActivity.this,
                dataList, codeList);
        gridView.setAdapter(gridImageAdapter);
        okButton = (Button) findViewById(Res.getWidgetID("ok_button"));
        int k = getListCount();
        okButton.setText("完成" );

    }

    private void initListener() {
        gridImageAdapter
                .setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
                    public void onItemClick(final ToggleButton toggleButton,
                                            int position, boolean isChecked, final Button chooseBt) {
                        // A new ImageItem holding the tapped path and this category. Removal
                        // matches by path, so it need not be the stored instance.
                        ImageItem image = new ImageItem();

                        //image记录按下的对象
                        image.setImagePath(dataList.get(position)
                                .getImagePath());
                        image.setCodevalue(codevalue);
                        image.setCodedisplayname(codedisplayname);
                        int k = getListCount();
                        if (isChecked) {
                            // The count is taken before this item is added. With PublicWay.num of
                            // 3 and three items already chosen, a fourth tick is undone, its
                            // choose button is hidden and a toast is shown.
                            if (k >= PublicWay.num) {
                                toggleButton.setChecked(false);
                                chooseBt.setVisibility(View.GONE);
                                removeCodeList(image);
                                Toast.makeText(AlbumActivity.this,
                                        Res.getString("only_choose_num"),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            chooseBt.setVisibility(View.VISIBLE);

                            // On the first selection for this code, codeList itself becomes the
                            // map entry, so later adds reach both through the one list.
                            if (Bimp.mapList.get(codevalue) == null) {
                                codeList.add(image);
                                Bimp.mapList.put(codevalue, codeList);
                            } else {
                                // When the entry already exists (for example restored from an
                                // earlier visit), codeList receives the item, and the map list too
                                // when it is a different list.
                                codeList.add(image);
                                if (Bimp.mapList.get(codevalue) != codeList) {
                                    Bimp.mapList.get(codevalue).add(image);
                                }
                            }
                            k = getListCount();
                            okButton.setText("完成" );
                        } else {
                            removeCodeList(image);
                            chooseBt.setVisibility(View.GONE);
                            k = getListCount();
                            okButton.setText("完成" );
                        }
                        // Runs after either branch so the finish button matches the new selection
                        // count.
                        isShowOkBt();

                    }

                });

        okButton.setOnClickListener(new AlbumSendListener());
    }

    /**
     * Counts the map entry for codevalue, not codeList, skipping items with isAddPhoto set. A
     * missing or empty entry gives 0.
     */
    private int getListCount() {
        List<ImageItem> list = Bimp.mapList.get(codevalue);
        int count = 0;
        if (list != null && list.size() > 0) {
            for (ImageItem youminsuApp : list) {
                if (youminsuApp.isAddPhoto == false) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 当选择按钮点击取消时，删除已选择的图片
     *
     * @param image
     */
    private void removeCodeList(ImageItem image) {
        if (null != codeList && codeList.size() > 0) {
            // Walks backwards so that removing an item does not shift the items still to be
            // visited. Every match on the path is removed, not just the first.
            for (int i = codeList.size() - 1; i > -1; i--) {
                ImageItem youminsuApp = codeList.get(i);
                if (youminsuApp.getImagePath() != null && youminsuApp.getImagePath().equals(image.getImagePath())) {
                    codeList.remove(youminsuApp);
                    // Also removed from the map entry, which may be a different list from
                    // codeList. When both are the same list, the item is already gone.
                    Bimp.mapList.get(codevalue).remove(youminsuApp);
                }

            }
        }
        int k = getListCount();
        okButton.setText("完成");

    }


    /**
     * 取消已选中的照片
     *
     * @param image
     * @return
     */
    private boolean removeOneData(ImageItem image) {

        if (null != codeList && codeList.size() > 0) {
            for (ImageItem imageItem : codeList) {
                if (imageItem.getImagePath().equals(image.getImagePath())) {
                    codeList.remove(imageItem);
                    Bimp.mapList.get(codevalue).remove(imageItem);
                }
            }
        }

        return false;
    }

    /**
     * 控制完成按钮状态的函数
     */
    public void isShowOkBt() {
        // Based on codeList size: pressed, clickable and white when anything is chosen, greyed and
        // unclickable otherwise.
        if (codeList.size() > 0) {
            int count = getListCount();
            okButton.setText("完成");
            okButton.setPressed(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.WHITE);
        } else {
            int count = getListCount();
            okButton.setText("完成");
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
        }

    }

    /**
     * Declared here but created at construction time, so it already exists when onCreate adds
     * restored items.
     */
    private List<ImageItem> codeList = new ArrayList<ImageItem>();

    /**
     * Redraws the grid whenever it receives a broadcast. It is not registered anywhere in this
     * class.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 刷新图片列表
            gridImageAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    protected void onRestart() {

        // Resyncs the finish button when the activity comes back to the front.
        isShowOkBt();
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        super.onDestroy();
    }

}
