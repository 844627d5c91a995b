/*
 * Flat upload result: success flag, error codes, url and attachment id.
 */
package io.itit.yixiang.domain.web;

public class UploadData {

    public boolean success;
    public int error;
    public String url;
    public String attachId;
    public int errorCode;
}
