/*
 * Adds only an int status to BaseEntity, with no data payload; status stays 0 until set.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;

public class OrderStatusRespEntity extends BaseEntity {

    public int status;

}
