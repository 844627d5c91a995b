/*
 * Wraps the shared BaseEntity fields with one LoWhiteListEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.LoWhiteListEntity;

public class LoWhiteListRespEntity extends BaseEntity {
    public LoWhiteListEntity data;
}
