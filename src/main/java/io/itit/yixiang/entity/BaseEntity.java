/*
 * Serializable holder for an int errorCode and a message; WelcomRespEntity extends it with a data
 * payload.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    public int errorCode;
    public String message;
}
