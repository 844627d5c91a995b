/*
 * Serializable pair of a fileId and an imgPath for one image.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {
    public String fileId;
    public String imgPath;
}
