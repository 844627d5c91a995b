/*
 * Serializable data holder for one banner item, with public fields and no behavior.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable{
    public String jumpurl;
    public String keyid;
    public String name;
    public String imgurl;
}
