/*
 * Loads the server addresses and share link from a properties file once, when the class is first
 * used, and exposes them as static fields. The runtime permission list and the share text sit
 * alongside them.
 */
package com.galberex.yikatong.application;

import android.Manifest;

import java.io.InputStream;
import java.util.Properties;

/**
 * 描述：	      服务器地址等常量，地址取自 assets/config.properties
 */
public class Constant {

    /**
     * Declared first because static fields initialize in textual order. The address fields below
     * read config during that same pass and would hit a null reference if config came later.
     */
    private static final Properties config = loadConfig();

    /**
     * 主接口地址，以 / 结尾
     */
    public static final String BaseUrl = config.getProperty("BaseUrl");

    /**
     * 主接口服务器根地址（图标等静态文件）
     */
    public static final String ApiServer = config.getProperty("ApiServer");

    /**
     * AreaApp-API 服务器根地址（H5 页面与上传文件）
     */
    public static final String AreaApiServer = config.getProperty("AreaApiServer");

    /**
     * AreaAppBaseServer 服务器根地址（文件上传）
     */
    public static final String AreaBaseServer = config.getProperty("AreaBaseServer");

    /**
     * 盐值，由 MyApplication 从 native 库取得
     */
    public static String APP_SALT = "";

    public static final String[] permission = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO
    };

    public static final String share_text = "出行、缴费、医疗，一个应用全搞定，快来下载吧";

    public static final String share_url = config.getProperty("ShareUrl");

    /**
     * 与 PropertiesUtil 一样从类路径读取 /assets/config.properties，读不到时从应用的 assets 读取
     */
    private static Properties loadConfig() {
        Properties props = new Properties();
        try {
            InputStream in = Constant.class.getResourceAsStream("/assets/config.properties");
            // The fallback works only if MyApplication has already set its context when Constant
            // is first touched. Otherwise props stays empty and every address reads null.
            if (in == null && MyApplication.applicationContext != null) {
                in = MyApplication.applicationContext.getAssets().open("config.properties");
            }
            if (in != null) {
                props.load(in);
                in.close();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so an unreadable file leaves the address fields
            // null instead of failing class loading.
            e.printStackTrace();
        }
        return props;
    }
}
