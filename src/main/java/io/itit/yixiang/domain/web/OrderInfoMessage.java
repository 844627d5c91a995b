/*
 * Reply whose info holds an OrderInfo. The sample shows staff nested as its own
 * errorCode-plus-staff object, which matches the Staff class.
 */
package io.itit.yixiang.domain.web;

public class OrderInfoMessage {


    /**
     * errorCode : 0
     * info : {"groupId":"...","goodsList":[{...}],"staff":{"errorCode":0,"staff":{...}},"order":{...}}
     */

    public int errorCode;
    public OrderInfo info;

}
