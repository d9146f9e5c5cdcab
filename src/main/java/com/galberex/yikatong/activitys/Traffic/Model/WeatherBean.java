/*
 * Weather record of eight private string fields with getters only; with no setter or constructor,
 * each field stays null unless reflection writes it.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

/**
 * 天气信息：天气类型、最高/最低温度（如"高温 25℃"）、风向风力和天气图标地址。
 */
public class WeatherBean
{
    private String Type;

    /**
     * High and Low are text, not numbers, so any comparison or arithmetic on them needs parsing
     * first.
     */
    private String High;

    private String Low;

    private String Fengli;

    private String Fengxiang;

    private String Fl;

    private String Fx;

    private String WeatherUrl;

    public String getType()
    {
        return Type;
    }

    public String getHigh()
    {
        return High;
    }

    public String getLow()
    {
        return Low;
    }

    public String getFengli()
    {
        return Fengli;
    }

    public String getFengxiang()
    {
        return Fengxiang;
    }

    public String getFl()
    {
        return Fl;
    }

    public String getFx()
    {
        return Fx;
    }

    public String getWeatherUrl()
    {
        return WeatherUrl;
    }
}
