/*
 * Downloads the file whose URL arrives in the "path" intent extra and displays it as a PDF.
 * onCreate runs inintView, setListener and then setData; only setData has a body. setData saves
 * the URL in urlString and starts a background thread that fetches it over HTTP GET and writes it
 * to the download folder of external storage. It then posts a UI-thread task that loads the file
 * into the PDFView, and also sends an ACTION_VIEW intent so another app can open the same file.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MdcExamtionPDFActivity extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener,OnPageChangeListener{
    private String urlString;
    private PDFView pdfview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdc_pdf_activity);
        inintView();
        setListener();
        setData();

    }

    private void setData() {
        //获取传递的数据
        Intent intent=getIntent();
        String path=intent.getStringExtra("path");
        // urlString must be assigned before th.start(), because the worker thread reads it both to
        // connect and to derive the file name.
        urlString=intent.getStringExtra("path");
        Log.i("TAG","PDF路径===="+path);

        //子线程网络请求
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
            try {
                URL url = new URL(urlString);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setDoOutput(false);
                conn.setUseCaches(false);
                conn.setConnectTimeout(5000);//设置超时时间为5秒
                conn.setReadTimeout(5000);
                conn.connect();
                //得到响应码
                System.out.println("connection.getResponseCode()="+conn.getResponseCode());
                // Only a 200 response continues. Any other status ends the thread without writing
                // a file or logging anything.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.i("TAG", "请求网络编号为200");
                    //得到输入流
                    InputStream is = conn.getInputStream();
                    // With a one-byte buffer, each read moves one byte. read returns -1 at end of
                    // stream, so len > 0 ends the loop there.
                    byte[] b = new byte[1];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    BufferedOutputStream bos = new BufferedOutputStream(baos);
                    int len = is.read(b);
                    while (len > 0) {
                        bos.write(b);
                        len = is.read(b);
                    }
                    // Closing the BufferedOutputStream flushes its buffered bytes into baos.
                    // Without this, toByteArray below could miss the tail of the download.
                    bos.close();
                    String path = Environment.getExternalStorageDirectory() + "/download/";
                    String[] name = urlString.split("/");
                    String filePath = path + name[name.length - 1];
                    System.out.println("name="+name);
                    System.out.println("path="+filePath);
                    File file = new File(filePath);
                    //写数据
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(baos.toByteArray());
                    fos.close();
                    //释放连接
                    conn.disconnect();
                    // PDFView must be touched on the main thread, so loading is posted there. The
                    // worker thread carries on without waiting for it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pdfview = (PDFView) findViewById(R.id.pdfview);
                            pdfview.fromFile(file)
                                    .onPageChange(MdcExamtionPDFActivity.this)
                                    .enableAnnotationRendering(true)
                                    .scrollHandle(new DefaultScrollHandle(MdcExamtionPDFActivity.this))
                                    .load();
                        }
                    });
                    System.out.println("下载完成");
                    if (file.exists()) {
                        System.out.println("打开");

                        //用其他应用打开下载的pdf文件
                        //创建一个uri的对象
                        Uri uri = FileProvider.getUriForFile(MdcExamtionPDFActivity.this, getPackageName() + ".provider", file);
                        //跳转意图
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setDataAndType(uri, "application/pdf");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles application/pdf. That case is only logged.
                        try {
                            startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            //表示没有找到能处理pdf文件的软件
                            Log.i("TAG", "打开失败");
                        }
                    }
                }
            } catch (IOException e) {
                // Every IOException raised in the try block ends up here and is only logged. That
                // includes connect or read timeouts after 5 seconds and file-writing errors.
                Log.i("TAG", "请求失败！");
            }
            }
        });
        th.start();

    }

    /**
     * Registered through onPageChange on the PDFView. The empty body means page changes have no
     * effect.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks do nothing.
        switch (v.getId()){
        }
    }
    private void inintView() {

    }

    private void setAdapter() {
    }
    private void setListener() {
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
