// Stand-in for ImagePicker (not served by any registry): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute path of a readable image file. */
    public String path;
    public String name;
    public long size;
    public String mimeType;
    /** Seconds since the epoch, as MediaStore's DATE_ADDED. */
    public long addTime;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
