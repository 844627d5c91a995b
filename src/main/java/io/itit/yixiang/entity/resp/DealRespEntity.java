/*
 * Wraps the shared BaseEntity fields with a list of DealEntity records in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.DealEntity;

import java.util.List;

public class DealRespEntity extends BaseEntity {

    public List<DealEntity> data;

}
