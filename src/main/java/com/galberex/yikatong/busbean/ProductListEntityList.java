/*
 * Pairs a total record count, kept as a string, with a list of product entries that the accessors
 * store and return.
 */
package com.galberex.yikatong.busbean;

import java.io.Serializable;
import java.util.List;

public class ProductListEntityList implements Serializable {
    /**
     * The total is independent of the list, so it can differ from
     * getProductListEntityList().size(), for example with paged results.
     */
    private String TotalRecord;

    public String getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(String totalRecord) {
        TotalRecord = totalRecord;
    }

    private List<ProductListEntity> ProductListEntityList;

    public List<ProductListEntity> getProductListEntityList() {
        return ProductListEntityList;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * the getter.
     */
    public void setProductListEntityList(List<ProductListEntity> productListEntityList) {
        ProductListEntityList = productListEntityList;
    }
}
