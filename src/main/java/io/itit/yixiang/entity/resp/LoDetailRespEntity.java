/*
 * Wraps the shared BaseEntity fields with one LoDetailEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.LoDetailEntity;

public class LoDetailRespEntity extends BaseEntity {
    
    public LoDetailEntity data;
}
