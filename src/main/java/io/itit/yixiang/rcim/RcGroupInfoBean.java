/*
 * Plain holder for a group's id, name, URL and an error code.
 */
package io.itit.yixiang.rcim;

public class RcGroupInfoBean {
    public String errorCode;
    public String groupId;
    public String groupName;
    public String groupUrl;
}
