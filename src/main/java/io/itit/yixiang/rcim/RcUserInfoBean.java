package io.itit.yixiang.rcim;

/**
 * A chat user's display data, like RcGroupInfoBean for groups.
 */
public class RcUserInfoBean {
    public String userId;
    public String userName;
    public String userUrl;
}
