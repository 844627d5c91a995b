package io.itit.yixiang.domain.web;

public class SendReply{

    /**
     * errorCode : 0
     * id : 10
     * localId : ALO10
     * serverTime : 1520512080043
     */

    public int errorCode;
    public int id;
    /**
     * localId is a string id (sample "ALO10") beside the int id; serverTime is epoch milliseconds.
     */
    public String localId;
    public long serverTime;
}
