/*
 * Holds one buyer address as plain data: receiver contact, street text, and the three picker
 * levels, each kept twice, once as id and once as display name. Fields have only getters and start
 * null, and nothing in this class assigns them.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * A delivery address of the buyer. status "0" marks the default address; the ids and
 * names are the province / city / region picked in the region picker.
 */
public class AddressEntity implements Serializable {
    private String keyid;
    private String receiverName;
    private String receiverTel;
    private String receiverAddress;
    /**
     * The ids pair by level with the names below, so a changed province id also needs its province
     * name changed to stay consistent.
     */
    private String receiverProvinceId;
    private String receiverCityId;
    private String receiverRegionId;
    private String receiverProvinceName;
    private String receiverCityName;
    private String receiverRegionName;
    /**
     * Text, so the default check is string equality with "0", not a numeric comparison.
     */
    private String status;

    public String getKeyid() {
        return keyid;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverProvinceId() {
        return receiverProvinceId;
    }

    public String getReceiverCityId() {
        return receiverCityId;
    }

    public String getReceiverRegionId() {
        return receiverRegionId;
    }

    public String getReceiverProvinceName() {
        return receiverProvinceName;
    }

    public String getReceiverCityName() {
        return receiverCityName;
    }

    public String getReceiverRegionName() {
        return receiverRegionName;
    }

    public String getStatus() {
        return status;
    }
}
