package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * A white-bar term: days of credit and the daily rate in percent.
 */
public class UnPaidRatesEntity implements Serializable {
    private String id;
    private int days;
    private double rate;

    public String getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public double getRate() {
        return rate;
    }
}
