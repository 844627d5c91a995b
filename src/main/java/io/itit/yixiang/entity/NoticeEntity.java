/*
 * Serializable notice item with public keyid, name and jumpurl fields and no behavior.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class NoticeEntity implements Serializable{
    public String keyid;
    public String name;
    public String jumpurl;
}
