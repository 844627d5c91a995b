package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A seller of a category list; keyid is the seller id as text, tags holds at least one label.
 */
public class SellerListEntity implements Serializable {
    private String keyid;
    private String name;
    private String imgurl;
    private String orderNum;
    private String godnum;
    private String badnum;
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

    public String getGodnum() {
        return godnum;
    }

    public String getBadnum() {
        return badnum;
    }

    public List<String> getTags() {
        return tags;
    }
}
