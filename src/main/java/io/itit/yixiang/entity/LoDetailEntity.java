/*
 * Serializable bean combining four int counts (beforeNum, overNum, waitNum, repayNum), the quota
 * and quotaed amounts, the openStatus, flag and status strings, a LoInfoEntity and a
 * LoDetailInfoEntity. Nothing is computed here: each getter returns exactly what its setter
 * stored. Unset numeric fields read as 0 and unset object fields read as null. No setter checks
 * the range of its value.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class LoDetailEntity implements Serializable {
    private int beforeNum;
    private LoInfoEntity loInfo;
    private int overNum;
    private String openStatus;
    private String flag;
    /**
     * quota and quotaed are doubles, so sums carry floating-point rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double quota;
    private int waitNum;
    private int repayNum;
    private double quotaed;
    private String status;
    private LoDetailInfoEntity info;
    /**
     * Stored as an int, so any integer is accepted, not only 0 and 1.
     */
    private int isChild;

    public int getBeforeNum() {
        return beforeNum;
    }

    public void setBeforeNum(int beforeNum) {
        this.beforeNum = beforeNum;
    }

    public LoInfoEntity getLoInfo() {
        return loInfo;
    }

    public void setLoInfo(LoInfoEntity loInfo) {
        this.loInfo = loInfo;
    }

    public int getOverNum() {
        return overNum;
    }

    public void setOverNum(int overNum) {
        this.overNum = overNum;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public int getRepayNum() {
        return repayNum;
    }

    public void setRepayNum(int repayNum) {
        this.repayNum = repayNum;
    }

    public double getQuotaed() {
        return quotaed;
    }

    public void setQuotaed(double quotaed) {
        this.quotaed = quotaed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LoDetailInfoEntity getInfo() {
        return info;
    }

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    /**
     * This setter pairs with getInfo above, although it is placed after the isChild accessors.
     */
    public void setInfo(LoDetailInfoEntity info) {
        this.info = info;
    }
}
