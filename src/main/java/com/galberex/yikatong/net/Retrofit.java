/*
 * Builds one shared API proxy whose OkHttp client runs three interceptors in the order added: a
 * response scanner, a header setter and a download progress reporter. getApi creates it lazily and
 * caches it statically. Progress goes from the interceptor to a static Handler that
 * setProgressListener installs; until then reports are dropped. Values travel in the ProgressBean
 * singleton inside each Message.
 */
package com.galberex.yikatong.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galberex.yikatong.application.Constant;

import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Invocation;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit {
    /**
     * Null until the first getApi call, then reused by every later call.
     */
    private static RetrofitApi retrofitInterface;
    /**
     * Written by setProgressListener and read by the progress interceptor.
     */
    private static Handler mProgressHandler;

    /**
     * 日志拦截器
     */
    private static Interceptor getLogInterceptor() {
        // Added first, so it sees each request before the header interceptor sets CustomerType.
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Response response = null;
                Charset UTF8 = Charset.forName("UTF-8");

                //请求日志拦截器
                Buffer requestBuffer = new Buffer();
                Request request = chain.request();
                RequestBody body = request.body();
                if (body != null) {
                    body.writeTo(requestBuffer);
                }

                // Returns only after the later interceptors and the network call have run.
                response = chain.proceed(request);

                //返回日志拦截器
                ResponseBody responseBody = response.peekBody(1024 * 1024);
                // peekBody copies at most 1024*1024 bytes, so the real body stays readable for the
                // Gson converter and text past 1 MiB is never scanned.
                BufferedSource source = responseBody.source();
                if (source != null) {
                    source.request(Long.MAX_VALUE); // request the entire body.
                    Buffer buffer = source.buffer();
                    MediaType contentType = responseBody.contentType();
                    String bodyString = null;
                    if (contentType != null) {
                        // Reads a clone so the peeked buffer is left intact; decoding uses the
                        // declared charset or falls back to UTF-8, and responses without a
                        // Content-Type are skipped.
                        bodyString = buffer.clone().readString(contentType.charset(UTF8));
                        // Any peeked body containing the substring tokenfailure posts that same
                        // string on the default EventBus, while the response still returns
                        // unchanged.
                        if (!TextUtils.isEmpty(bodyString) && bodyString.contains("tokenfailure")) {
                            EventBus.getDefault().post("tokenfailure");
                        }
                    }

                }

                return response;
            }
        };
    }

    /**
     * 头部拦截器
     */
    private static Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // header() replaces any existing CustomerType value, so each request carries
                // exactly one CustomerType with the value 0.
                request = request
                        .newBuilder()
                        .header("CustomerType", "0")
                        .build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * 进度拦截器
     */
    private static Interceptor getProgressInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Wrapping happens after headers arrive; the body bytes stream later as the caller
                // reads them.
                okhttp3.Response originalResponse = chain.proceed(request);
                // The listener is registered for the file download, so only its body is swapped for
                // a ProgressResponseBody; other requests would report their bytes to it.
                Invocation invocation = request.tag(Invocation.class);
                if (invocation == null || !invocation.method().getName().equals("downloadFile")) {
                    return originalResponse;
                }
                return originalResponse.newBuilder().body(
                        new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long bytesRead, long contentLength, boolean done) {
                                // Drops the report when no handler has been installed.
                                if (mProgressHandler == null) {
                                    return;
                                }
                                // Each pooled message carries the same ProgressBean, whose fields
                                // every report overwrites before the Handler reads them.
                                Message message = Message.obtain();
                                ProgressBean info = ProgressBean.getInstance();
                                info.setBytesRead(bytesRead);
                                info.setContentLength(contentLength);
                                info.setDone(done);
                                // PROGRESS, 100, is the what code that the handler checks before
                                // casting obj.
                                message.what = ProgressBean.PROGRESS;
                                message.obj = info;
                                mProgressHandler.sendMessage(message);
                            }
                        })).build();
            }
        };
    }

    public static void setProgressListener(final ProgressListener listener) {
        // The no-argument Handler binds to the calling thread's Looper, so onProgress runs on that
        // thread, which must have a Looper; a later call replaces both handler and listener.
        mProgressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //此处判断ID值，对应当前处理进度
                if (msg.what==ProgressBean.PROGRESS){
                    // Values are read when the message is handled, not when it was sent.
                    ProgressBean progressBean = (ProgressBean) msg.obj;
                    listener.onProgress(progressBean.getBytesRead(),progressBean.getContentLength(),progressBean.isDone());
                }
            }
        };
    }

    public static RetrofitApi getApi() {
        // The first call fixes the timeouts and interceptors for the life of the cached instance.
        if (retrofitInterface == null) {
            // Connect timeout is 60 seconds, while read and write allow 1000 minutes for long
            // transfers; NO_PROXY bypasses any system proxy.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(getLogInterceptor())
                    .addInterceptor(getHeaderInterceptor())
                    .addInterceptor(getProgressInterceptor())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(1000, TimeUnit.MINUTES)
                    .writeTimeout(1000, TimeUnit.MINUTES)
                    .proxy(Proxy.NO_PROXY)
                    .build();
            // Endpoint paths resolve against Constant.BaseUrl, and bodies are converted with Gson.
            retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(Constant.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            // Every request shares this client, so the header and log interceptors apply to all
            // endpoints; the progress interceptor reports only the file download.
            retrofitInterface = retrofit.create(RetrofitApi.class);
        }
        return retrofitInterface;
    }
}
