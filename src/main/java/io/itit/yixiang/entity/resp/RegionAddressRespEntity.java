/*
 * Wraps the shared BaseEntity fields with a list of RegionAddressEntity records in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.RegionAddressEntity;

import java.util.List;

public class RegionAddressRespEntity extends BaseEntity {

    public List<RegionAddressEntity> data;

}
