/*
 * Wraps the shared BaseEntity fields with one VersionEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.VersionEntity;

public class VersionRespEntity extends BaseEntity {

    public VersionEntity data;
}
