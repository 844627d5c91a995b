/*
 * Wraps the shared BaseEntity fields with one OrderWhiteDataEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.OrderWhiteDataEntity;

public class WhiteOrderRespEntity extends BaseEntity{

    public OrderWhiteDataEntity data;
}
