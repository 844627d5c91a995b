/*
 * Serializable car type payload: an id and updateDt, a flat carType01 list, and a carType02 list
 * of named groups.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class CarTypeEntity implements Serializable {
    public Long id;
    public String updateDt;
    public List<CarTypeDataEntity> carType01;
    public List<CarTypeWithCarNameEntity> carType02;
}
