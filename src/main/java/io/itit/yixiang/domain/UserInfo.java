package io.itit.yixiang.domain;

/**
 * The staff record inside a legacy login reply (LoginInfo.info.staff). Times are epoch
 * milliseconds.
 */
public class UserInfo {
    public int id;
    public int associateId;
    public int status;
    public int type;
    public String name;
    public String imageId;
    public String mobileNo;
    public String platform;
    public String lastLoginIp;
    public long lastLoginTime;
    public long createTime;
    public long updateTime;
}
