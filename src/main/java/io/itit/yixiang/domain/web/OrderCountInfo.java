/*
 * Reply wrapping an OrderCount under counts together with an int errorCode. toString nests the
 * OrderCount's own output, or prints null when counts is unset.
 */
package io.itit.yixiang.domain.web;

public class OrderCountInfo {


    /**
     * errorCode : 0
     * counts : {}
     */

    public int errorCode;
    public OrderCount counts;

    @Override
    public String toString() {
        return "OrderCountInfo{" +
                "errorCode=" + errorCode +
                ", counts=" + counts +
                '}';
    }


}
