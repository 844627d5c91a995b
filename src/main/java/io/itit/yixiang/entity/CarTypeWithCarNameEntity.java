/*
 * Serializable named group whose childs list holds CarTypeDataEntity items; the fixed
 * serialVersionUID keeps Java serialization stable when the class changes.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class CarTypeWithCarNameEntity implements Serializable {
    private static final long serialVersionUID = -8109867286946533671L;
    public String name;
    public List<CarTypeDataEntity> childs;
}
