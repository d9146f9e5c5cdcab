/*
 * Downloads a PDF from the URL passed in the "path" extra, saves it to the download folder on
 * external storage, and shows it in a PDFView. onCreate builds the views and the Handler, then
 * setData starts a background thread that fetches the whole body with an HTTP GET and writes it to
 * a file. That thread reports back through the Handler with a success or failure message.
 * handleMessage then either renders the saved file or shows an error and closes the screen. The
 * progress dialog is stopped when the PDF finishes loading or when a failure is handled.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能:查看pdf具体数据
 */
public class SeePDFActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener, Handler.Callback, OnLoadCompleteListener {
    private PDFView pdfview;
    private TextView title;
    /**
     * Set by the download thread just before it posts the success message and read later by
     * loadPdf, so it is non-null only on the success path.
     */
    private File file;
    private String urlString;

    /**
     * Message codes posted by the download thread and switched on in handleMessage.
     */
    private final int FILE_DOWNLOAD_SUCCESS = 0;
    private final int FILE_DOWNLOAD_FAIL = 1;
    private Handler handler;
    
    /**
     * Stays 1 until the server answers 200, then becomes 2; the finally block uses it to tell
     * whether a usable response was ever received.
     */
    private int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_pdf_activity);
        // initView must run first, because it reads the URL and creates the Handler that the
        // download thread posts to.
        initView();
        setData();
    }

    private void initView() {
        pdfview = (PDFView) findViewById(R.id.pdfview);
        urlString = getIntent().getStringExtra("path");
        title = (TextView) findViewById(R.id.tv_title);
        String name = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the default report title.
        if (name != null && !name.equals("")) {
            title.setText(name);
        } else
            title.setText("体检报告");
        ((TextView) findViewById(R.id.tv_back)).setOnClickListener(this);

        // Created on the UI thread, so messages from the download thread are handled there through
        // handleMessage.
        handler = new Handler(this);
    }

    private void setData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                ByteArrayOutputStream bos = null;
                FileOutputStream fileOutputStream = null;
                HttpURLConnection connection = null;
                InputStream is = null;
                BufferedOutputStream bos2 = null;
                try {
                    //判断路径是否可用
                    url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.setUseCaches(false);
                    // Connect and read each give up after 5000 ms; a timeout throws and lands in
                    // the catch block.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.connect();

                    // Any status other than 200 skips the download, leaving flag at 1 so that the
                    // finally block reports the failure.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.e("TAG", "请求网络编号为200");
                        flag = 2;
                        is = connection.getInputStream();
                        // The body is read one byte at a time; with a one-byte buffer, read
                        // returns 1 or -1, so writing the whole buffer writes exactly the byte
                        // just read.
                        byte[] buffer = new byte[1];
                        int len = 0;
                        bos = new ByteArrayOutputStream();
                        bos2 = new BufferedOutputStream(bos);
                        while ((len = is.read(buffer)) > 0) {
                            bos2.write(buffer);
                        }
                        // Closing the buffered stream flushes its pending bytes into bos, which
                        // must happen before toByteArray or the tail of the file would be lost.
                        bos2.close();
                        // The saved name is the last path segment of the URL: a URL ending in
                        // /reports/abc.pdf is saved as download/abc.pdf under external storage,
                        // overwriting any existing file of that name.
                        String pathDir = Environment.getExternalStorageDirectory() + "/download/";
                        String files[] = urlString.split("/");
                        String path = pathDir + files[files.length - 1];
                        file = new File(path);
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(bos.toByteArray());
                        fileOutputStream.close();
                        bos.close();
                        connection.disconnect();
                        // Posted only after the file is fully written and closed, so loadPdf reads
                        // a complete file.
                        handler.sendEmptyMessage(FILE_DOWNLOAD_SUCCESS);
                    }
                } catch (Exception e1) {
                    Log.e("TAG", "请求失败！");
                    Message message = new Message();
                    message.what = FILE_DOWNLOAD_FAIL;
                    message.obj = "下载pdf文件失败！";
                    handler.sendMessage(message);
                }finally {
                    // Runs whether or not the try succeeded; a missing 200 response produces the
                    // "path incorrect" failure message here.
                    if(flag != 2){
                        Message message = new Message();
                        message.what = FILE_DOWNLOAD_FAIL;
                        message.obj = "pdf路径不正确！";
                        handler.sendMessage(message);
                    }

                    Log.e("TAG", "llllllllllllllllllllllllllllllll！");
                    // These calls release anything left open when an exception cut the try block
                    // short; closing a stream already closed above is harmless.
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bos2 != null) {
                        try {
                            bos2.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void loadPdf() {
        // Renders the saved file with annotation rendering and a scroll handle, registering this
        // activity for page-change and load-complete callbacks.
        pdfview.fromFile(file).onPageChange(this).enableAnnotationRendering(true).onLoad(this).scrollHandle(new DefaultScrollHandle(this)).load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case FILE_DOWNLOAD_SUCCESS:
                loadPdf();
                break;
            // Shows the text carried in obj, or a generic failure text if there is none, then
            // closes the activity.
            case FILE_DOWNLOAD_FAIL:
                stopProgressDialog();
                Utils.show(this, msg.obj == null ? "操作失败！" : (String) msg.obj);
                finish();
                break;
        }
        return false;
    }

    @Override
    public void loadComplete(int nbPages) {
        stopProgressDialog();
    }
}
