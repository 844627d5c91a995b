/*
 * Wraps the shared BaseEntity fields with one RcUserInfoBean in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.rcim.RcUserInfoBean;

public class RcUserInfoRespEntity extends BaseEntity {

    public RcUserInfoBean data;
}
