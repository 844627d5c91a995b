package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * A search hit: type "1" is a category, anything else a seller.
 */
public class SearchInfoEntity implements Serializable {
    private String keyid;
    private String name;
    private String type;

    public String getKeyid() {
        return keyid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
