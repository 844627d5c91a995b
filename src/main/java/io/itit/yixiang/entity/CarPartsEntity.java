/*
 * Serializable holder of a keyid, name and image URL, with public fields and no behavior.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class CarPartsEntity implements Serializable{
    public String keyid;
    public String name;
    public String imgurl;
}
