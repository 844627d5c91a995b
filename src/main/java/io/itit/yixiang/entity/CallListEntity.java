/*
 * Serializable bean holding a usedname and mobileNo pair. Both fields are private, so they are
 * read and written only through the getters and setters, which store and return values unchanged.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;

public class CallListEntity implements Serializable {

    private String usedname;
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUsedname() {
        return usedname;
    }

    public void setUsedname(String usedname) {
        this.usedname = usedname;
    }

}
