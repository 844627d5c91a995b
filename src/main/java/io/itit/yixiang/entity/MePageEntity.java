/*
 * Carries the profile and figures of the "me" page as read-only data; money values are doubles and
 * counts are ints, so absent numbers read as 0.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * Data of the "me" page: profile, trade totals, balance and white-bar credit.
 */
public class MePageEntity implements Serializable {
    private String imgUrl;
    private String userName;
    private double tradeAmount;
    private String address;
    private int friendNum;
    private int tradeUser;
    private double balance;
    /**
     * A reference, unlike the numbers above, so it stays null when not filled and must be checked
     * before use.
     */
    private LoInfoEntity loInfo;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public String getAddress() {
        return address;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public int getTradeUser() {
        return tradeUser;
    }

    public double getBalance() {
        return balance;
    }

    public LoInfoEntity getLoInfo() {
        return loInfo;
    }
}
