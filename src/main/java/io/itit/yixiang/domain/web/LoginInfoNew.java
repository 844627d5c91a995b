package io.itit.yixiang.domain.web;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The login record (data of the login reply), stored with userId as key; the pref loginIdNew
 * points at the current one. token authorizes server calls, rcToken connects RongCloud.
 */
@Entity
public class LoginInfoNew {

    @Id
    public long userId;
    public String token;
    public String rcToken;
    public String tag;
    public String addressCity;

    public LoginInfoNew(long userId, String token, String rcToken, String tag, String addressCity) {
        this.userId = userId;
        this.token = token;
        this.rcToken = rcToken;
        this.tag = tag;
        this.addressCity = addressCity;
    }
    public LoginInfoNew() {
    }
    public long getUserId() {
        return this.userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getRcToken() {
        return this.rcToken;
    }
    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }
    public String getTag() {
        return this.tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getAddressCity() {
        return this.addressCity;
    }
    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }
}
