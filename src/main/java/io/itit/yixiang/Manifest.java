/*
 * Holds two custom permission names, each prefixed with the app's package name.
 */
package io.itit.yixiang;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "io.itit.yixiang.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "io.itit.yixiang.permission.MIPUSH_RECEIVE";
  }
}
