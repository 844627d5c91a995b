/*
 * Bean pairing an id and an updateDt string with a CarTypeEntity value held as a String rather
 * than as the CarTypeEntity class. Unlike most classes in this package, it does not implement
 * Serializable.
 */
package io.itit.yixiang.entity;

public class CarSqveEntity {
    public Long id;
    /**
     * Starts as an empty string, so a bean built with the no-argument constructor has a non-null
     * updateDt.
     */
    public String updateDt = "";
    public String CarTypeEntity;

    public CarSqveEntity() {
    }
    /**
     * Sets all three fields at once; passing null for updateDt replaces the empty-string default.
     */
    public CarSqveEntity( Long id, String updateDt, String CarTypeEntity) {
        this.id = id;
        this.updateDt = updateDt;
        this.CarTypeEntity = CarTypeEntity;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(String updateDt) {
        this.updateDt = updateDt;
    }

    public String getCarTypeEntity() {
        return CarTypeEntity;
    }

    public void setCarTypeEntity(String carTypeEntity) {
        this.CarTypeEntity = carTypeEntity;
    }
}
