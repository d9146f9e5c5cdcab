/*
 * Pairs a list of ProductListEntity items with a TotalRecord count held as text. Nothing here ties
 * that count to the list's size, and the list is stored and returned by reference, so changes made
 * through either side are shared.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;
import java.util.List;

public class ProductListEntityList implements Serializable{

    private String TotalRecord;
    private List<ProductListEntity> ProductListEntityList;

    public String getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(String TotalRecord) {
        this.TotalRecord = TotalRecord;
    }

    public List<ProductListEntity> getProductListEntityList() {
        return ProductListEntityList;
    }

    public void setProductListEntityList(List<ProductListEntity> ProductListEntityList) {
        this.ProductListEntityList = ProductListEntityList;
    }
}
