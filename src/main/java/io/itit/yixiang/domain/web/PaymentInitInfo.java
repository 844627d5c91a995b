/*
 * Decodes a reply whose data object has the same class as the reply itself. The outer level fills
 * errorCode, message and data, and the data level fills quota and rates.
 */
package io.itit.yixiang.domain.web;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply's data object holds quota and the rate list ("list"), so both fill on data.
 */
public class PaymentInitInfo {

    /**
     * errorCode : 0
     * data :    {"quota":0,"list":[{"rate":"92.04","id":1,"days":"7"},{"rate":"103.55","id":2,"days":"14"},{"rate":"115.06","id":3,"days":"21"},{"rate":"126.57","id":4,"days":"28"},{"rate":"138.08","id":5,"days":"35"},{"rate":"149.61","id":6,"days":"42"},{"rate":"161.10","id":7,"days":"49"},{"rate":"172.63","id":8,"days":"56"},{"rate":"184.14","id":9,"days":"63"},{"rate":"195.65","id":10,"days":"70"},{"rate":"207.16","id":11,"days":"77"},{"rate":"218.67","id":12,"days":"84"},{"rate":"230.18","id":13,"days":"91"},{"rate":"241.71","id":14,"days":"98"},{"rate":"253.22","id":15,"days":"105"},{"rate":"264.73","id":16,"days":"112"},{"rate":"276.24","id":17,"days":"119"},{"rate":"287.79","id":18,"days":"126"},{"rate":"299.30","id":19,"days":"133"},{"rate":"310.81","id":20,"days":"140"},{"rate":"322.32","id":21,"days":"147"}]}
     * message : null
     */

    public int quota;
    public String errorCode;
    /**
     * On the outer object, quota and rates stay at 0 and null unless the reply also carries them
     * at top level, so read them from data.
     */
    public PaymentInitInfo data;
    public String message;
    /**
     * The reply's key is list, mapped here to rates. In the sample, days grow by 7 per entry, from
     * 7 to 147 across 21 entries.
     */
    @SerializedName("list")
    public List<PaymentInit> rates;
}
