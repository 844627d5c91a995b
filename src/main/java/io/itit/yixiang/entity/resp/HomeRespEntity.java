/*
 * Wraps the shared BaseEntity fields with one HomeEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.HomeEntity;

public class HomeRespEntity extends BaseEntity {

    public HomeEntity data;
}
