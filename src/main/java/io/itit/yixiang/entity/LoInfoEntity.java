package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * White-bar (白条) credit state. status is a code as text ("6"/"7" opened, "9" claimable, ...);
 * quota is the credit line and quotaed the used part.
 */
public class LoInfoEntity implements Serializable {
    private String status;
    private double quota;
    private double quotaed;

    public String getStatus() {
        return status;
    }

    public double getQuota() {
        return quota;
    }

    public double getQuotaed() {
        return quotaed;
    }
}
