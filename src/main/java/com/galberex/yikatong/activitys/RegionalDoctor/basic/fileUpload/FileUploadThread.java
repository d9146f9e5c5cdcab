/*
 * Uploads local files as one multipart HTTP POST on a background thread and reports the outcome
 * through FileUploadListener. Callers configure a Builder, then call uploadFile for one path or
 * uploadFiles for a field-name-to-path map. Either call starts a new FileUploadThread carrying the
 * Builder's current settings. run appends the thumbnail and override options to the URL, sends
 * each file as a part named by its map key, and checks the status code and the response flag
 * before calling uploadFileFail or the success callbacks. Every listener call made from run
 * happens on the upload thread, not the caller's thread.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload;

import com.galberex.yikatong.application.Constant;

import android.util.Log;

import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.bean.FileResultBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.fileUpload.bean.FileUploadRe;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * 描述：文件上传线程
 */
public class FileUploadThread extends Thread {
    private static final String DEFAULT_URL = Constant.AreaBaseServer + "AreaAppBaseServer/baseFunctionAction.do?verbId=uploadFiles";
    /**
     * Maps form field name to local file path. The keys name the multipart parts, and they also
     * map the server's results back to paths.
     */
    private Map<String, String> files;
    private String uploadUrl;
    /**
     * Static, so each constructor call overwrites the single value shared by every instance and
     * read by Builder. It is null until the first thread is constructed.
     */
    private static String cityCode;
    private FileUploadListener fileUploadListener;
    private boolean thumbnail = false;
    private boolean override = true;
    private int connectTimeout = 15000;
    private int readTimeout = 20000;
    private String charset = "UTF-8";
    /**
     * A value of zero or less leaves the matching width or height parameter out of the URL.
     */
    private int thumbnailWidth = -1;
    private int thumbnailHeight = -1;


    public FileUploadThread(String uploadUrl, String cityCode, Map<String, String> files,
                            FileUploadListener fileUploadListener, boolean thumbnail,
                            boolean override, int connectTimeout, int readTimeout, String charset,
                            int thumbnailWidth, int thumbnailHeight) {
        this.uploadUrl = uploadUrl;
        this.files = files;
        FileUploadThread.cityCode = cityCode;
        this.fileUploadListener = fileUploadListener;
        this.thumbnail = thumbnail;
        this.override = override;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.charset = charset;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
    }

    @Override
    public void run() {
        // 开始上传图片
        if (files != null && files.size() > 0) {
            //为指定的URL创建一个post请求
            StringBuilder builder = new StringBuilder(uploadUrl);
            //整理请求参数
            builder.append("&thumbnail=");
            // Example: with the default URL, thumbnail false and override true, the query ends in
            // "&thumbnail=false&override=true", and a width of 200 then adds
            // "&thumbnailWidth=200". uploadUrl must already contain a query string for these '&'
            // pairs to land in it.
            builder.append(thumbnail);
            builder.append("&override=");
            builder.append(override);
            if (thumbnailWidth > 0) {
                builder.append("&thumbnailWidth=");
                builder.append(thumbnailWidth);
            }
            if (thumbnailHeight > 0) {
                builder.append("&thumbnailHeight=");
                builder.append(thumbnailHeight);
            }
            HttpPost httpPost = new HttpPost(builder.toString());
            // A fresh client is created for each upload, and its connection manager is shut down
            // in finally on success and failure alike.
            HttpClient httpClient = new DefaultHttpClient();
            //设置他们的超时时间，并设置http协议为HTTP/1.1
            httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            // connectTimeout bounds setting up the connection and readTimeout bounds the wait for
            // response data, both in milliseconds.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, readTimeout);

            MultipartEntity multipart = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName(charset));
            Log.e("TAG","路径添加完成=="+builder.toString());
            try {
                for (Map.Entry<String, String> entry : files.entrySet()) {
                    String path = entry.getValue();
                    String fieldName = entry.getKey();
                    // The text from the last '.' onward, e.g. ".jpg" for "a/b.jpg", is passed as
                    // the part's content type. A path with no '.' makes substring(-1) throw, and
                    // the catch reports that as uploadFileFail(-1, message).
                    String type = path.substring(path.lastIndexOf("."));
                    ContentBody cbFile = new FileBody(new File(path), type);
                    // 设置每个文件上传项的表单域，这个表单域就是所对应 java中的参数名称
                    multipart.addPart(fieldName, cbFile);
                }
                httpPost.setEntity(multipart);
                //获取服务器返回数据
                HttpResponse response = httpClient.execute(httpPost);
                int resCode = response.getStatusLine().getStatusCode();
                //如果返回码是200，则数据返回成功
                if (resCode == 200) {
                    HttpEntity httpEntity = response.getEntity();
                    //获取返回的json字符串
                    String result = EntityUtils.toString(httpEntity);
                    // An empty body, a null FileUploadRe from JsonUtils and a non-200 status all
                    // report the HTTP status code with an empty message.
                    if (NaNN.isNotNull(result)) {
                        FileUploadRe re = JsonUtils.fromJson(result, FileUploadRe.class);
                        if (re != null) {
                            // Only flag "0" counts as success. Any other flag passes the server's
                            // err text along with the status code, which is always 200 at this
                            // point.
                            if ("0".equals(re.getFlag())) {
                                List<FileResultBean> resultBeans = re.getData();
                                Map<String,FileResultBean> mResultBeans = new HashMap<>();
                                if (resultBeans != null && resultBeans.size() > 0) {
                                    // A single result is also delivered on its own before the map,
                                    // so a one-file upload triggers both uploadSingleFileResult
                                    // and uploadFileResult.
                                    if (resultBeans.size() == 1) {
                                        fileUploadListener.uploadSingleFileResult(resultBeans.get(0));
                                    }
                                    for (FileResultBean bean : resultBeans) {
                                        // Keys each result by the caller's local path, looked up
                                        // through the returned field name. For example, field
                                        // "img" mapped to "/sdcard/a.jpg" gives the key
                                        // "/sdcard/a.jpg". An unknown field name yields a null
                                        // key, and a repeated one overwrites the earlier entry.
                                        mResultBeans.put(files.get(bean.getFieldName()),bean);
                                    }
                                }
                                // Called even when data is null or empty, in which case the map is
                                // empty.
                                fileUploadListener.uploadFileResult(mResultBeans);
                            } else {
                                fileUploadListener.uploadFileFail(resCode, re.getErr());
                            }
                        } else {
                            fileUploadListener.uploadFileFail(resCode, "");
                        }
                    } else {
                        fileUploadListener.uploadFileFail(resCode, "");
                    }
                } else {
                    fileUploadListener.uploadFileFail(resCode, "");
                }
            } catch (Exception e) {
                Log.e("TAG","上传失败=="+e.getMessage());
                // Any exception, including one thrown inside a listener callback above, is
                // reported with code -1 and the exception message.
                fileUploadListener.uploadFileFail(-1, e.getMessage());
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        } else {
            Log.e("TAG","上传图片成功");
            // A null or empty map never opens a connection and is reported with code -1.
            fileUploadListener.uploadFileFail(-1, "上传文件为空");
        }
    }

    /**
     * 上传文件接口
     */
    public interface FileUploadListener {
        void uploadSingleFileResult(FileResultBean result);

        void uploadFileResult(Map<String,FileResultBean> results);

        /**
         * errorCode is the HTTP status when a response arrived and -1 otherwise; msg may be empty.
         */
        void uploadFileFail(int errorCode, String msg);
    }


    /**
     * Collects settings through chainable setters. Each upload call copies the current values into
     * a new thread, so later setter calls do not affect uploads already started.
     */
    public static class Builder {
        private String uploadUrl = Constant.AreaBaseServer + "AreaAppBaseServer/baseFunctionAction.do?verbId=uploadFiles";
        private boolean thumbnail = false; // 是否生成缩略图， true - 生成缩略图， false - 不生成缩略图
        private boolean override = true; // 是否覆盖服务器已存在的同名文件， true - 覆盖， false - 不覆盖
        private int connectTimeout = 15000;
        private int readTimeout = 20000;
        private String charset = "UTF-8";
        private int thumbnailWidth = -1;
        private int thumbnailHeight = -1;
        private FileUploadListener fileUploadListener;

        /**
         * The listener is needed on every path, including the early validation failures, which
         * call it synchronously on the caller's thread.
         */
        public Builder(FileUploadListener fileUploadListener) {
            this.fileUploadListener = fileUploadListener;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder setThumbnail(boolean thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setOverride(boolean override) {
            this.override = override;
            return this;
        }

        public Builder setThumbnailWidth(int thumbnailWidth) {
            this.thumbnailWidth = thumbnailWidth;
            return this;
        }

        public Builder setThumbnailHeight(int thumbnailHeight) {
            this.thumbnailHeight = thumbnailHeight;
            return this;
        }

        /**
         * Validates before any thread starts: a path or field name that NaNN.isNull flags fails at
         * once with code -1.
         */
        public void uploadFile(String filePath,String fieldName,String cityCode) {
            Log.e("TAG","成功执行");
            // Takes the shared static value left by the last constructed thread; the new thread
            // then stores it again.
            String cityCode1 = FileUploadThread.cityCode;
            if (NaNN.isNull(filePath)) {
                fileUploadListener.uploadFileFail(-1, "上传文件不能为空");
                return;
            }

            if (NaNN.isNull(fieldName)) {
                fileUploadListener.uploadFileFail(-1, "文件存储路径不能为空");
                return;
            }

            Map<String,String> files = new HashMap<>();
            // The field name becomes the part name and also the key used to map the server's
            // result back to filePath.
            files.put(fieldName, filePath);
            new FileUploadThread(uploadUrl, cityCode1, files, fileUploadListener,
                    thumbnail, override, connectTimeout, readTimeout, charset,
                    thumbnailWidth, thumbnailHeight).start();
        }

        //需要传递文件key值得时候使用
        public void uploadFiles(Map<String,String> files) {
            // The map is passed by reference, so changing it before run reads it alters both what
            // is uploaded and how results are keyed.
            if (files != null && files.size() > 0) {
                new FileUploadThread(uploadUrl, FileUploadThread.cityCode, files, fileUploadListener,
                        thumbnail, override, connectTimeout, readTimeout, charset,
                        thumbnailWidth, thumbnailHeight).start();
            } else {
                fileUploadListener.uploadFileFail(-1, "上传文件不能为空");
            }
        }
    }

}
