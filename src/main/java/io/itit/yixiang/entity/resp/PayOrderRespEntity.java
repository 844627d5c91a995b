/*
 * Wraps the shared BaseEntity fields with one PayOrderEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.PayOrderEntity;

public class PayOrderRespEntity extends BaseEntity {

    public PayOrderEntity data;
}
