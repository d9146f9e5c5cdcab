/*
 * Plain data holder for one region row: an id, a display name, an initial letter used for index
 * lookups and searches, and two image paths. Instances come from the database manager and are
 * rendered and filtered by the city selection screen, which reads only the name and initial.
 * Fields are mutable through setters, and any field not passed to a constructor stays null.
 */
package com.galberex.zcityproject;

import java.util.List;

public class CityInfo {

    private String id;//地区id
    private String name;//地区名称
    private String initial;//城市首字母
    private String imgUrl;//首页图片
    private String qrPicUrl;// 二维码图片路径

    public CityInfo() {
        super();
    }

    /**
     * This form leaves initial null, so such a city never matches a letter in section lookups or
     * in initial-based search.
     */
    public CityInfo(String id, String name) {
        super();
        this.id = id;
        this.name = name;
    }

    public CityInfo(String id, String name, String initial, String imgUrl) {
        super();
        this.id = id;
        this.name = name;
        this.initial = initial;
        this.imgUrl = imgUrl;
    }

    public CityInfo(String id, String name, String initial, String imgUrl, String qrPicUrl) {
        super();
        this.id = id;
        this.name = name;
        this.initial = initial;
        this.imgUrl = imgUrl;
        this.qrPicUrl = qrPicUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getQrPicUrl() {
        return qrPicUrl;
    }

    public void setQrPicUrl(String qrPicUrl) {
        this.qrPicUrl = qrPicUrl;
    }

    @Override
    public String toString() {
        // Used for logging; a null field prints as the text null inside the quotes.
        return "CityInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", initial='" + initial + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", qrPicUrl='" + qrPicUrl + '\'' +
                '}';
    }

    public static List<CityInfo> parseCityInfo(String string,
            String regionType) {
        return null;
    }

}
