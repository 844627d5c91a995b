// Stand-in for GalleryFinal (not served by any registry): a picked photo (type only).
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    public String photoPath;
}
