/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package io.itit.yixiang.utils;

import android.support.v4.content.FileProvider;

public class mFileProvider extends FileProvider {
}
