/*
 * Serializable keyid, name and image URL item used in the car type and seller payloads.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class CarTypeDataEntity implements Serializable {
    public String keyid;
    public String name;
    public String imgurl;
}
