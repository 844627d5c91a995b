/*
 * Wraps the shared BaseEntity fields with one SellerInfoEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.SellerInfoEntity;

/**
 * 他人个人信息
 */
public class SellerInfoRespEntity extends BaseEntity {

    public SellerInfoEntity data;

}
