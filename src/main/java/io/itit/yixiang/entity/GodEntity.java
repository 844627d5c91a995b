/*
 * Serializable record of num, amount and name.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class GodEntity implements Serializable{
    public String num;
    public double amount;
    public String name;
    /**
     * Prints as name:num; for example, name A and num 3 give A:3, and amount is left out.
     */
    @Override
    public String toString() {
        return name+":"+num;
    }
}
