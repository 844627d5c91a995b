/*
 * Reply carrying an errorCode and a numeric id, which is 35 in the sample.
 */
package io.itit.yixiang.domain.web;

public class OrderReply {

    /**
     * errorCode : 0
     * id : 35
     */

    public int errorCode;
    public int id;
}
