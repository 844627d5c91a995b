/*
 * Pairs an outgoing request's id and service with its creation time and, once set, its reply.
 */
package io.itit.yixiang.network.socket;

import java.util.Date;

/**
 * 存放实际发送给服务器的服务数据
 */
public class ServiceContext {
    public int requestId;
    public String serviceId;
    public long time;

    /**
     * Stays null until SetRspMessage is called.
     */
    private ResponseMessage rspMessage;

    public ServiceContext(int id, String service) {
        this.requestId = id;
        this.serviceId = service;
        // Creation time in milliseconds since the epoch.
        time = new Date().getTime();
    }

    public void SetRspMessage(ResponseMessage message) {
        this.rspMessage = message;
    }

    public ResponseMessage GetRspMessage() {
        return rspMessage;
    }
}
