/*
 * Bundles one Order with a Staff reply object, its OrderGoods lines and a group id string.
 */
package io.itit.yixiang.domain.web;

import java.util.List;

public class OrderInfo {
    public Order order;
    public Staff staff;
    public List<OrderGoods> goodsList;
    //消息群组id
    public String groupId;
}
