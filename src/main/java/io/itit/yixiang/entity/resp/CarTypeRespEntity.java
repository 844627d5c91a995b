/*
 * Wraps the shared BaseEntity fields with one CarTypeEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.CarTypeEntity;

public class CarTypeRespEntity extends BaseEntity {

    public CarTypeEntity data;
}
