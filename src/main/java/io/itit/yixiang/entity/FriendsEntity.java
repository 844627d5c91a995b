package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * A friend (seller) of the buyer. imageId is a full image URL; groupId is the Rong group used to
 * forward messages to this friend.
 */
public class FriendsEntity implements Serializable {
    private int id;
    private String name;
    private String categoryName;
    private String imageId;
    public String groupId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageId() {
        return imageId;
    }
}
