/*
 * Wraps the shared BaseEntity fields with one LoginInfoNew object in data.
 */
package io.itit.yixiang.entity.resp;

import io.itit.yixiang.domain.web.LoginInfoNew;
import io.itit.yixiang.entity.BaseEntity;

public class LoginRespEntity extends BaseEntity {

    public LoginInfoNew data;

}
