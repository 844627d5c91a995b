/*
 * Holds the detail of one seller for display: profile, contact, tags, rating text, praise and
 * complaint goods, and banner images. The five list fields start null and nothing here fills them,
 * so an absent list reads as null rather than empty.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Seller detail. isAdd 1 means already a friend; orderNum, godRate and complain are text for
 * display; gods and bads are the praise / complaint tags.
 */
public class SellerInfoEntity implements Serializable {
    private String keyid;
    private String name;
    private String imgurl;
    /**
     * An int, so the friend check compares with 1; any other value, including the default 0,
     * counts as not added.
     */
    private int isAdd;
    private List<String> category;
    private String address;
    private String phone;
    private List<String> tags;
    private String orderNum;
    /**
     * Text, not a number, so it can't be used in arithmetic without parsing.
     */
    private String godRate;
    private String complain;
    private List<GodEntity> gods;
    private List<GodEntity> bads;
    private List<BannerEntity> banner;

    public String getKeyid() {
        return keyid;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getGodRate() {
        return godRate;
    }

    public String getComplain() {
        return complain;
    }

    public List<GodEntity> getGods() {
        return gods;
    }

    public List<GodEntity> getBads() {
        return bads;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }
}
