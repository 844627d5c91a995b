/*
 * Wraps the shared BaseEntity fields with one UnPaidOrderInfoEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.UnPaidOrderInfoEntity;

public class UnPaidOrderInfoRespEntity extends BaseEntity {

    public UnPaidOrderInfoEntity data;
}
