/*
 * Downloads one url to a file with a shared OkHttp client, and setUrl must be called before
 * doHttp. The body is streamed on OkHttp's worker thread into a sibling .tmp file, which is
 * renamed to the target only after a full read. Every progress and result callback is posted to
 * the main thread through a Handler. Success and every handled failure end in one
 * httpCallBackFile.
 */
package com.galberex.yikatong.util.mp3http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述：	      异步下载文件
 */
public class FileAsyncHttp {
    /**
     * One client serves all instances, so its connection pool and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper. onResponse runs on an OkHttp thread, so callbacks are reposted
     * through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;

    public FileAsyncHttp setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 下载到saveFile，结果在主线程回调；失败时file为null
     */
    public void doHttp(final File saveFile, final FileHttpListener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report status 0, since no response exists.
                result(listener, null, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                ResponseBody body = response.body();
                // A non-2xx status or a missing body yields a null file carrying the server's
                // code.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    result(listener, null, code);
                    return;
                }
                // Partial data lives only in the .tmp file, so saveFile never holds a
                // half-finished download.
                File tmp = new File(saveFile.getPath() + ".tmp");
                try {
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(tmp);
                    // This is -1 when the server sends no length, and the progress percent then
                    // stays 0.
                    long total = body.contentLength();
                    long written = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        written += len;
                        // One main-thread post is made per read of up to 8192 bytes.
                        progress(listener, written, total);
                    }
                    out.close();
                    in.close();
                    // renameTo returns false instead of throwing, so a failed rename is turned
                    // into an IOException to share the cleanup path.
                    if (!tmp.renameTo(saveFile)) {
                        throw new IOException("rename failed");
                    }
                    result(listener, saveFile, code);
                } catch (IOException e) {
                    // Removes the partial file. The listener still gets the HTTP code, even though
                    // the file is null.
                    tmp.delete();
                    result(listener, null, code);
                } finally {
                    // Runs on every path after the success check and closes the body.
                    response.close();
                }
            }
        });
    }

    private void progress(final FileHttpListener listener, final long written, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The percent is a double: 4096 of 16384 bytes gives 25.0.
                listener.httpCallBackProgress(written, total, total > 0 ? written * 100.0 / total : 0);
            }
        });
    }

    private void result(final FileHttpListener listener, final File file, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.httpCallBackFile(file, code);
            }
        });
    }
}
