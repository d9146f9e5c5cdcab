/*
 * Copies a bundled raw SQLite resource to a fixed path under the app's data directory and runs
 * lookups against province, city and area tables, turning rows into CityInfo objects. Each query
 * method first calls openDatabase, which rewrites the file from the resource and stores the
 * reopened handle in the shared database field. It then runs rawQuery and, once the rows are read,
 * calls closeDatabase. Because that single field carries the handle between the open, query and
 * close steps, calls on one instance should not overlap. Single-item lookups return the last
 * matching row or null, and list lookups return every matching row, empty when none match.
 */
package com.galberex.zcityproject.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.galberex.yikatong.R;
import com.galberex.zcityproject.CityInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * dao层
 */
public class DBManager {
    /**
     * Chunk size for copying the raw resource, in bytes. A 3000-byte resource is written as 1024,
     * 1024 and 952 bytes, and the next read returns -1, which ends the loop.
     */
    private final int BUFFER_SIZE = 1024;
    public static final String PACKAGE_NAME = "com.galberex.yikatong";
    public static final String DB_NAME = "palmble_address.db";
    /**
     * The path is "/data" followed by the data directory and the package name, for example "/data"
     * + "/data" + "/com.galberex.yikatong".
     */
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;
    /**
     * Replaced on every openDatabase call and closed by closeDatabase, so it only holds a usable
     * handle between those two calls.
     */
    private SQLiteDatabase database;
    private Context context;
    private static DBManager instance = null;
    private File file = null;

    DBManager(Context context) {
        this.context = context;
    }

    /**
     * A new DBManager is always built with the given context and stored as the static instance. A
     * caller still holding an earlier object keeps that separate object and its own database
     * field.
     */
    public static DBManager getInstance(Context context) {
        if (instance != null) {
            instance = null;
        }
        
        instance = new DBManager(context);
        return instance;
    }


    /**
     * 打开数据库
     */
    public void openDatabase() {
        // The full path is DB_PATH, a slash, then DB_NAME. When the private overload fails it
        // returns null, so the field becomes null.
        this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
    }

    public SQLiteDatabase getDatabase(){
        return this.database;
    }
    /**
     * Both branches copy the same raw resource. An existing file is deleted first, so every call
     * restores the bundled contents and discards any earlier changes to the file. Every exception
     * is logged and turns into a null result.
     */
    private SQLiteDatabase openDatabase(String dbfile) {
        try {
            file = new File(dbfile);
            if (!file.exists()) {
                InputStream is = this.context.getResources().openRawResource(R.raw.palmble_address);
                FileOutputStream fos = new FileOutputStream(dbfile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // Only count bytes are written each time, so the final partial chunk is not padded
                // with leftover buffer contents.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                    fos.flush();
                }
                fos.close();
                is.close();
            } else {
                // The old file is removed before rewriting so the copy starts from an empty file.
                file.delete();
                InputStream is = this.context.getResources().openRawResource(R.raw.palmble_address);
                FileOutputStream fos = new FileOutputStream(dbfile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                    fos.flush();
                }
                fos.close();
                is.close();
            }
            // The file was just written, so this opens the copied data. A null factory selects the
            // default cursor type.
            database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            return database;
        } catch (FileNotFoundException e) {
            Log.e("cc", "File not found");
            e.printStackTrace();

        } catch (IOException e) {
            Log.e("cc", "IO exception");
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("cc", "exception " + e.toString());
        }
        return null;

    }

    /**
     * 关闭数据库
     */
    public void closeDatabase() {
        // The guard lets this run after a failed open that left the field null.
        if (database != null) {
            database.close();
        }
    }

    /**
     * 通过城市名称 获取城市信息
     */
    public CityInfo getCityByName(String city) {
        // The name is matched as a substring, and with several matches the loop overwrites c each
        // time. If three rows match, the third one read is returned.
        openDatabase();
        String sql = "select * from palmble_city where city like ?";
        CityInfo c = null;
        // Wrapping the name in % makes LIKE match it anywhere in the city column. A null name
        // becomes the text null through string concatenation.
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + city + "%"});
        while (cursor.moveToNext()) {
            String cityId = cursor.getString(cursor.getColumnIndex("cityid"));
            String city_ = cursor.getString(cursor.getColumnIndex("city"));
            c = new CityInfo(cityId, city_);
        }
        closeDatabase();
        return c;
    }



    /**
     * 通过区域ID 获取区域信息
     */
    public CityInfo getAreaById(String areaid) {
        openDatabase();
        String sql = "select * from palmble_area where areaid = ?";
        // String.valueOf on a null id yields the text null, so only a row whose areaid is that
        // text would match.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(areaid)});
        CityInfo c = null;
        while (cursor.moveToNext()) {
            String areaid_ = cursor.getString(cursor.getColumnIndex("areaid"));
            String area = cursor.getString(cursor.getColumnIndex("area"));
            String cityid = cursor.getString(cursor.getColumnIndex("cityid"));
            // Area id, area name and owning city id are passed in that order, and the fourth
            // argument is null.
            c = new CityInfo(areaid_, area,cityid,null);
        }
        closeDatabase();
        return c;

    }
    /**
     * 通过城市ID 获取城市信息
     */
    public CityInfo getCityById(String cityid) {
        openDatabase();
        String sql = "select * from palmble_city where cityid = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(cityid)});
        CityInfo city = null;
        while (cursor.moveToNext()) {
            String cityid_ = cursor.getString(cursor.getColumnIndex("cityid"));
            String cityname = cursor.getString(cursor.getColumnIndex("city"));
            String provinceid = cursor.getString(cursor.getColumnIndex("provinceid"));
            // The province id goes in the third position here, where getAreaById passes a city id.
            city = new CityInfo(cityid_, cityname,provinceid,null);
        }
        closeDatabase();
        return city;

    }

    /**
     * 通过 省份id，获取省份信息
     */
    public CityInfo getProById(String provinceid) {
        openDatabase();
        String sql = "select * from palmble_province where provinceid = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(provinceid)});
        CityInfo pro = null;
        while (cursor.moveToNext()) {
            String provinceid_ = cursor.getString(cursor.getColumnIndex("provinceid"));
            String province = cursor.getString(cursor.getColumnIndex("province"));
            pro = new CityInfo(provinceid_, province);
        }
        closeDatabase();
        return pro;
    }

    /**
     * 通过 省份名称，获取省份信息
     */
    public CityInfo getProByName(String province) {
        openDatabase();
        String sql = "select * from palmble_province where province like ?";
        // Like getCityByName, this is a substring match, and the last matching province read wins.
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + province + "%"});
        CityInfo pro = null;
        while (cursor.moveToNext()) {
            String provinceid_ = cursor.getString(cursor.getColumnIndex("provinceid"));
            String province_ = cursor.getString(cursor.getColumnIndex("province"));
            pro = new CityInfo(provinceid_, province_);
        }
        closeDatabase();
        return pro;
    }


    /**
     * 获取所有的省份
     */
    public List<CityInfo> getProvinces() {
        openDatabase();
        List<CityInfo> list = new ArrayList<>();
        // There is no ORDER BY, so the list follows whatever row order SQLite returns for the
        // table.
        String sql = "select * from palmble_province";
        Cursor cursor = database.rawQuery(sql, null);
        CityInfo pro = null;
        while (cursor.moveToNext()) {
            String provinceid_ = cursor.getString(cursor.getColumnIndex("provinceid"));
            String province = cursor.getString(cursor.getColumnIndex("province"));
            pro = new CityInfo(provinceid_, province);
            list.add(pro);
        }
        closeDatabase();
        return list;
    }

    /**
     * 按照城市首字母进行排序，然后再返回所有城市
     */
    public List<CityInfo> getCityByInitial() {
        openDatabase();
        List<CityInfo> list = new ArrayList<>();
        // Sorting happens in SQL on the capital column, and each row's capital value is passed as
        // the third constructor argument.
        String sql = "select * from palmble_city order by capital";
        Cursor cursor = database.rawQuery(sql, null);
        CityInfo c = null;
        while (cursor.moveToNext()) {
            String cityid = cursor.getString(cursor.getColumnIndex("cityid"));
            String city = cursor.getString(cursor.getColumnIndex("city"));
            String capital = cursor.getString(cursor.getColumnIndex("capital"));
            c = new CityInfo(cityid, city,capital,null);
            list.add(c);
        }
        closeDatabase();
        return list;
    }


    /**
     * 根据省份的id 获取 所有的城市
     */
    public List<CityInfo> getCitys(String provinceid) {
        openDatabase();
        List<CityInfo> list = new ArrayList<>();
        String sql = "select * from palmble_city where provinceid = ?";
        // Every city whose provinceid equals the argument is added. An unknown id gives an empty
        // list, not null.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(provinceid)});
        CityInfo city = null;
        while (cursor.moveToNext()) {
            String cityid_ = cursor.getString(cursor.getColumnIndex("cityid"));
            String cityname = cursor.getString(cursor.getColumnIndex("city"));
            city = new CityInfo(cityid_, cityname);
            list.add(city);
        }
        closeDatabase();
        return list;
    }


    /**
     * 通过 城市ID 获取所有区域
     */
    public List<CityInfo> getArea(String cityId) {
        openDatabase();
        List<CityInfo> list = new ArrayList<>();
        String sql = "select * from palmble_area where cityid = ?";
        // This is the only method that checks for a failed open. In that case it returns null
        // instead of a list, and the query and closeDatabase are skipped.
        if (database == null) {
            return null;
        }
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(cityId)});
        CityInfo city = null;
        while (cursor.moveToNext()) {
            String areaid = cursor.getString(cursor.getColumnIndex("areaid"));
            String area = cursor.getString(cursor.getColumnIndex("area"));
            // Only id and name are kept, so the city id used for filtering is not stored in each
            // item.
            city = new CityInfo(areaid, area);
            list.add(city);
        }
        closeDatabase();
        return list;
    }
}
