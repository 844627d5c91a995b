package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One order row. status: 1 to pay, 2 paid, 3 shipped, 4/6 completed, 5 cancelled; payType: 1
 * WeChat, 2 cash on delivery, 3 white bar, 4 Alipay, 5 balance; cancelStatus 1 return applied, 2
 * returned; iseval 0 not yet rated. Times are "yyyy-MM-dd HH:mm:ss"; goodsNum is text for display.
 */
public class OrderListEntity implements Serializable {
    private String sellerName;
    private String orderNo;
    private double amount;
    private String goodsNum;
    private int status;
    private List<GodEntity> goods;
    private String payTime;
    private String createTime;
    private int payType;
    private int cancelStatus;
    private int iseval;
    private int sellerStaffId;

    public String getSellerName() {
        return sellerName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getAmount() {
        return amount;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public int getStatus() {
        return status;
    }

    public List<GodEntity> getGoods() {
        return goods;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public int getIseval() {
        return iseval;
    }

    public int getSellerStaffId() {
        return sellerStaffId;
    }
}
