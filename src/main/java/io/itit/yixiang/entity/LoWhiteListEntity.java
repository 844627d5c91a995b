package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of white-bar bills with the total amount and number of bills.
 */
public class LoWhiteListEntity implements Serializable {
    private List<LoDetailInfoEntity> infos;
    private double totalAmount;
    private int totalNum;

    public List<LoDetailInfoEntity> getInfos() {
        return infos;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
