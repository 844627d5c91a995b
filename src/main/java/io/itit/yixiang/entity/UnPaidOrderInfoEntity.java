/*
 * Holds the details of an order awaiting payment: goods, amounts, receiver, seller, discounts,
 * free-shipping text and the white-bar state with its terms. Numbers default to 0, and strings and
 * lists to null, when absent.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order awaiting payment. quota is the remaining white-bar credit, or -1 not opened, -2 frozen,
 * -3 not approved; isChild 1 marks a sub-account; rates are the white-bar terms.
 */
public class UnPaidOrderInfoEntity implements Serializable {
    private List<GodEntity> goods;
    private double amount;
    private String receiverName;
    private String receiverTel;
    private String receiverAddress;
    private String sellerName;
    /**
     * An int here, while OrderListEntity keeps goodsNum as text.
     */
    private int goodsNum;
    private String orderNo;
    private double discountAmount;
    private double discountAmountLo;
    private String freeship;
    private String freeshipMsg;
    /**
     * Read the sign before the value: a non-negative quota is remaining credit, while -1, -2 and
     * -3 are status codes, so a quota of -2 means frozen, not a debt of 2.
     */
    private double quota;
    private int isChild;
    /**
     * Each entry gives a term in days with its daily percent rate; the list starts null.
     */
    private List<UnPaidRatesEntity> rates;
    private int sellerStaffId;

    public List<GodEntity> getGoods() {
        return goods;
    }

    public double getAmount() {
        return amount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getSellerName() {
        return sellerName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDiscountAmountLo() {
        return discountAmountLo;
    }

    public String getFreeship() {
        return freeship;
    }

    public String getFreeshipMsg() {
        return freeshipMsg;
    }

    public double getQuota() {
        return quota;
    }

    public int getIsChild() {
        return isChild;
    }

    public List<UnPaidRatesEntity> getRates() {
        return rates;
    }

    public int getSellerStaffId() {
        return sellerStaffId;
    }
}
