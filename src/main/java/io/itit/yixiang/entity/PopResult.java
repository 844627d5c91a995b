/*
 * Serializable result bundling a red packet list, a news item and sign-in data with a String
 * errorCode and message, unlike the int code in BaseEntity. The fields are public and also have
 * setters.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class PopResult implements Serializable {
    public List<RedPacketEntity> reds;
    public NewsEntity news;
    public String errorCode;
    public String message;

    /**
     * Stays null unless setSignin or a direct assignment fills it.
     */
    public SignInEntity signin;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNews(NewsEntity news) {
        this.news = news;
    }

    public void setReds(List<RedPacketEntity> reds) {
        this.reds = reds;
    }

    public void setSignin(SignInEntity signin) {
        this.signin = signin;
    }
}
