/*
 * Wraps the shared BaseEntity fields with a plain string in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.BaseEntity;

public class HeaderRespEntity extends BaseEntity {

    public String data;

}
