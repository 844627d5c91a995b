/*
 * Wraps the shared BaseEntity fields with a list of AddressEntity records in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.AddressEntity;
import io.itit.yixiang.entity.BaseEntity;

import java.util.List;

public class AddressRespEntity extends BaseEntity {

    public List<AddressEntity> data;

}
