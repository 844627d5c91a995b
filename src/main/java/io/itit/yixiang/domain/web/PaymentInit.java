/*
 * One payment term option, with rate and days kept as strings; the sample has rate 92.04 for 7
 * days.
 */
package io.itit.yixiang.domain.web;

public class PaymentInit {

    /**
     * rate : 92.04
     * id : 1
     * days : 7
     */

    public String rate;
    public String id;
    public String days;
}
