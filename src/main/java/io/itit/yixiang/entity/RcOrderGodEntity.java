/*
 * Serializable name, num and amount record with the same fields as GodEntity, but without
 * toString.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class RcOrderGodEntity implements Serializable{
    public String name;
    public String num;
    public double amount;
}
