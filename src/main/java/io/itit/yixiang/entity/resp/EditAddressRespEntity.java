/*
 * Wraps the shared BaseEntity fields with a single AddressEntity in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.entity.AddressEntity;
import io.itit.yixiang.entity.BaseEntity;

public class EditAddressRespEntity extends BaseEntity {

    public AddressEntity data;

}
