/*
 * Wraps the shared BaseEntity fields with one OrderListDataEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.OrderListDataEntity;

public class OrderListRespEntity extends BaseEntity {

    public OrderListDataEntity data;

}
