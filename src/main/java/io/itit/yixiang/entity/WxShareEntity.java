package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * A web page to share to WeChat, as the page passes it in JSON.
 */
public class WxShareEntity implements Serializable {
    private String shareUrl;
    private String title;
    private String desc;
    private String imageUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
