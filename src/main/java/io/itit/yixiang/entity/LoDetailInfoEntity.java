/*
 * Serializable bean for one record's details: the string identifiers id, userid and orderid, the
 * ywdt and enddt strings, a long modifydt, three day counts, and the principal, interest,
 * overmoney and totalmoney amounts. Every field is private and reached only through its getter and
 * setter, which store and return values unchanged. totalmoney is stored on its own and is not
 * computed from principal, interest and overmoney, so nothing here keeps these values consistent.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class LoDetailInfoEntity implements Serializable {
    private String id;
    private String userid;
    private String orderid;
    private String ywdt;
    private String useway;
    /**
     * ywdt and enddt are raw strings, and no format is checked when they are set.
     */
    private String enddt;
    /**
     * days, totaldays and overdays are separate ints; none is derived from another field.
     */
    private int days;
    /**
     * The money fields are doubles, so adding them is subject to floating-point rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double principal;
    private double interest;
    private double overmoney;
    private double totalmoney;
    /**
     * A long, so modifydt holds values beyond the int range without overflow.
     */
    private long modifydt;
    private int totaldays;
    /**
     * Independent of the status field in LoDetailEntity; each holds its own value.
     */
    private String status;
    private int overdays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getYwdt() {
        return ywdt;
    }

    public void setYwdt(String ywdt) {
        this.ywdt = ywdt;
    }

    public String getUseway() {
        return useway;
    }

    public void setUseway(String useway) {
        this.useway = useway;
    }

    public String getEnddt() {
        return enddt;
    }

    public void setEnddt(String enddt) {
        this.enddt = enddt;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getOvermoney() {
        return overmoney;
    }

    public void setOvermoney(double overmoney) {
        this.overmoney = overmoney;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public long getModifydt() {
        return modifydt;
    }

    public void setModifydt(long modifydt) {
        this.modifydt = modifydt;
    }

    public int getTotaldays() {
        return totaldays;
    }

    public void setTotaldays(int totaldays) {
        this.totaldays = totaldays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOverdays() {
        return overdays;
    }

    public void setOverdays(int overdays) {
        this.overdays = overdays;
    }
}
