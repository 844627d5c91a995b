/*
 * Wraps the shared BaseEntity fields with one CommonMsgListEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.CommonMsgListEntity;

public class CommonMsgRespEntity extends BaseEntity {
    
    public CommonMsgListEntity data;
}
