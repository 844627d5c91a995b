/*
 * Wraps the shared BaseEntity fields with one ImageEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.ImageEntity;

public class ImageRespEntity extends BaseEntity {

    public ImageEntity data;
}
