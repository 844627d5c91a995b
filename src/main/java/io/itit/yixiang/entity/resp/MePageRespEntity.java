/*
 * Wraps the shared BaseEntity fields with one MePageEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.MePageEntity;

public class MePageRespEntity extends BaseEntity {

    public MePageEntity data;
}
