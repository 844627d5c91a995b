/*
 * Wraps the shared BaseEntity fields with one SellerListDataEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.SellerListDataEntity;

/**
 * 卖家分页信息
 */
public class SellerListRespEntity extends BaseEntity {

    public SellerListDataEntity data;

}
