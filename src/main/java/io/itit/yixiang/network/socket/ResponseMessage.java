/*
 * Plain holder for one server reply: request id, service, status, serialized payload and
 * timestamp.
 */
package io.itit.yixiang.network.socket;

public class ResponseMessage {
    public int requestId;
    public String serviceId;
    public String payload;    /*序列化的业务协议内容*/
    public int statusCode;    /*状态码*/
    public String statusMsg;    /*状态信息*/
    public short payloadType;    /*序列化方式*/
    public long timestamp;
}
