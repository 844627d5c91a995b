/*
 * Serializable list of SellerListEntity items plus one CarTypeDataEntity stored as categoryInfo.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class SellerListDataEntity implements Serializable{
    public List<SellerListEntity> seller;
    public CarTypeDataEntity categoryInfo;
}
