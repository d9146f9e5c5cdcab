/*
 * Shows every image in the device's external media store in a grid, newest first, and lets the
 * user toggle up to maxCount of them. Taps add or remove a path in selectedPaths. That list drives
 * both the 完成 counter text and the check mark each cell draws, so every change is followed by
 * updateOkButton and notifyDataSetChanged. Images load only once READ_EXTERNAL_STORAGE is granted,
 * either at once in onCreate or later in onRequestPermissionsResult; until then the grid is empty.
 */
package com.galberex.yikatong.view.upimg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the phone's album, at most as many as the upload helper still has room
 * for. 完成 returns RESULT_OK with the chosen file paths in the "imagePaths" extra.
 */
public class UpImageActivity extends Activity {
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the storage
     * permission request.
     */
    private static final int REQUEST_READ_STORAGE = 1;

    /**
     * Every readable album path, in the order the adapter shows them; grid positions index
     * straight into this list.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Chosen paths in the order they were tapped, with no duplicates. This same list is handed
     * back as the result extra, so the caller receives them in tap order.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxCount;
    private Button okButton;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_image);
        // Room left in the helper, never below 1: with a total of 9 and 6 already held this gives
        // 3, and with 9 of 9 held it still gives 1.
        maxCount = Math.max(1, UpImgHelper.getInstance().getTotalSize() - UpImgHelper.getInstance().getSize());
        findViewById(R.id.up_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        okButton = (Button) findViewById(R.id.up_image_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing with nothing picked is refused, so RESULT_OK always carries at least
                // one path.
                if (selectedPaths.isEmpty()) {
                    Toast.makeText(UpImageActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                // The key comes from the util helper class, so the caller must read the extra with
                // that same constant.
                data.putStringArrayListExtra(com.galberex.yikatong.util.upimg.UpImgHelper.EXTRA_IMAGE_PATHS, selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.up_image_grid);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = imagePaths.get(position);
                // A tap on a chosen picture always deselects it, even at the limit; only a new
                // pick is blocked at maxCount, and that branch returns before redrawing since
                // nothing changed.
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                } else if (selectedPaths.size() >= maxCount) {
                    Toast.makeText(UpImageActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selectedPaths.add(path);
                }
                updateOkButton();
                adapter.notifyDataSetChanged();
            }
        });
        // Sets the "完成(0/N)" text before any image is picked.
        updateOkButton();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            // An empty grantResults, as from a cancelled request, counts as a refusal; then only a
            // toast is shown and the grid stays empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void updateOkButton() {
        okButton.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
    }

    private void loadImages() {
        // Cleared first so a second load does not append duplicates.
        imagePaths.clear();
        // Reads only the file path column, sorted by DATE_ADDED descending so the newest pictures
        // come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose path is null or whose file is gone from disk are skipped, so
                    // every listed path points at an existing file.
                    if (path != null && new File(path).exists()) {
                        imagePaths.add(path);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cell edge is a third of the grid's width: 1080 px gives 360 px and a 90 px check
            // mark. Before the grid is measured its width is 0, and 240 px is used instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            FrameLayout item = (FrameLayout) convertView;
            // A new cell is built only when there is no view to reuse; a reused cell keeps the
            // sizes it was created with.
            if (item == null) {
                item = new FrameLayout(UpImageActivity.this);
                ImageView imageView = new ImageView(UpImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                TextView mark = new TextView(UpImageActivity.this);
                mark.setText("✓");
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(Color.parseColor("#ff8a3d"));
                FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.RIGHT);
                item.addView(mark, markParams);
            }
            String path = imagePaths.get(position);
            // Relies on the order the children were added: child 0 is the image and child 1 the
            // check mark.
            ImageView imageView = (ImageView) item.getChildAt(0);
            Picasso.with(UpImageActivity.this).load(new File(path)).resize(size, size).centerCrop().into(imageView);
            // The mark is shown only for selected paths, which is why selection changes call
            // notifyDataSetChanged.
            item.getChildAt(1).setVisibility(selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
            return item;
        }
    }
}
