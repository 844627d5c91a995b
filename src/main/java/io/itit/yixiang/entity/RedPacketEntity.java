/*
 * Serializable record built from amount and msg strings; the constructor leaves id null, so it
 * must be set separately.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class RedPacketEntity implements Serializable{
    public RedPacketEntity(String amount, String msg){
        this.amount=amount;
        this.msg=msg;
    }
    public String amount;
    public String msg;
    public String id;
}
