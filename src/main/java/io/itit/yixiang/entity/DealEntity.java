package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * A seller the buyer has traded with; payTime is "yyyy-MM-dd HH:mm:ss" of the last trade.
 */
public class DealEntity implements Serializable {
    private String sellerName;
    private double amount;
    private String categoryName;
    private String payTime;
    private int sellerStaffId;

    public String getSellerName() {
        return sellerName;
    }

    public double getAmount() {
        return amount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getSellerStaffId() {
        return sellerStaffId;
    }
}
