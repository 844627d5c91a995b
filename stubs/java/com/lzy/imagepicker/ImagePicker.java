// Stand-in for ImagePicker (not served by any registry): shared picker settings and the result contract.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Settings read by {@link com.lzy.imagepicker.ui.ImageGridActivity}. The activity answers with result
 * code {@link #RESULT_CODE_ITEMS} and extra {@link #EXTRA_RESULT_ITEMS}, an ArrayList of ImageItem.
 */
public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Boolean extra: open the camera at once instead of the grid. */
    public static final String EXTRA_TAKE = "TAKE";

    private static ImagePicker sInstance;
    private int selectLimit = 9;
    private boolean multiMode = true;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = Math.max(1, selectLimit);
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Optional: thumbnails are loaded with Glide when no loader is set. */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
