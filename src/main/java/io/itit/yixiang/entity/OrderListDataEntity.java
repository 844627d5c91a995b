/*
 * Serializable page of OrderListEntity items together with a String total and a double amount.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class OrderListDataEntity implements Serializable {
    public String total;
    public List<OrderListEntity> order;
    public double amount;
}
