/*
 * One goods line of an order, linked to its order through orderId. num and amount are ints, and
 * the create and update times are Dates rather than long numbers.
 */
package io.itit.yixiang.domain.web;

import java.util.Date;

/**
 * 订单商品
 */
public class OrderGoods {

    /**
     * id
     */
    public int id;
    /**
     * 订单编号
     */
    public int orderId;
    /**
     * 商品名称
     */
    public String name;
    /**
     * 数量
     */
    public int num;
    /**
     * 总价格（分）
     */
    public int amount;
    public Date createTime;
    public Date updateTime;

}
