package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * A quick phrase. isDelete is a local flag, set for the shared (common) phrases, which hides
 * their delete button.
 */
public class CommonMsgEntity implements Serializable {
    private String id;
    private String phrases;
    private boolean isDelete;

    public String getId() {
        return id;
    }

    public String getPhrases() {
        return phrases;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
