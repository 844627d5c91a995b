/*
 * Adds a String data payload to the errorCode and message fields inherited from BaseEntity.
 */
package io.itit.yixiang.entity;

public class WelcomRespEntity extends BaseEntity {
    public String data;
}
