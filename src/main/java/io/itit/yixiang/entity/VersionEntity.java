package io.itit.yixiang.entity;

import java.io.Serializable;

/**
 * The latest app version as the version service describes it.
 */
public class VersionEntity implements Serializable {
    public String url;
    public String updateMessage;
    public boolean forceUpdate;
    public int versionCode;
}
