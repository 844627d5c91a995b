/*
 * Wraps the shared BaseEntity fields with one LoInfoEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.LoInfoEntity;

/**
 * 首页Lo 分页信息
 */
public class LoInfoRespEntity extends BaseEntity {

    public LoInfoEntity data;

}
