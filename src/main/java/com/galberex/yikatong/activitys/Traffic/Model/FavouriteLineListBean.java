/*
 * Serializable pairing of a String Labels with a list of FavouriteLineBean. The setter stores the
 * list reference it is given and the getter returns that same reference, so both fields are null
 * until set.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import java.io.Serializable;
import java.util.List;

public class FavouriteLineListBean implements Serializable
{
    private String Labels;

    private List<FavouriteLineBean> FavouriteLineList;

    public String getLabels()
    {
        return Labels;
    }

    public void setLabels(final String labels)
    {
        Labels = labels;
    }

    public List<FavouriteLineBean> getFavouriteLineList()
    {
        return FavouriteLineList;
    }

    public void setFavouriteLineList(final List<FavouriteLineBean> favouriteLineList)
    {
        FavouriteLineList = favouriteLineList;
    }
}
