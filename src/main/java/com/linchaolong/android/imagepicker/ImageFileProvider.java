package com.linchaolong.android.imagepicker;

import android.support.v4.content.FileProvider;

/**
 * 图片储存的File Provider
 */
public class ImageFileProvider extends FileProvider {
}
