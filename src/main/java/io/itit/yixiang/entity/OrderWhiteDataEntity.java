/*
 * Serializable wrapper that holds only a list of OrderListEntity items.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class OrderWhiteDataEntity implements Serializable {
    public List<OrderListEntity> order;
}
