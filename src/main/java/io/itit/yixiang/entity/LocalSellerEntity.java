package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A local seller on the home page; tags holds at least three labels when present.
 */
public class LocalSellerEntity implements Serializable {
    private String keyid;
    private String name;
    private String imgurl;
    private String orderNum;
    private String buyerNum;
    private List<String> tags;

    public String getKeyid() {
        return keyid;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getBuyerNum() {
        return buyerNum;
    }

    public List<String> getTags() {
        return tags;
    }
}
