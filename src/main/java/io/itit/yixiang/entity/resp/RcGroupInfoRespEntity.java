/*
 * Wraps the shared BaseEntity fields with one RcGroupInfoBean in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.rcim.RcGroupInfoBean;

public class RcGroupInfoRespEntity extends BaseEntity {

    public RcGroupInfoBean data;
}
