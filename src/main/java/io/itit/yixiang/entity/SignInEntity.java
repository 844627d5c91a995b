/*
 * Serializable sign-in page with currentPage, totle, a signins list of SignInsEntity, and curSign.
 * All fields are public and have setters, but only curSign has a getter.
 */
package io.itit.yixiang.entity;

import java.io.Serializable;
import java.util.List;

public class SignInEntity implements Serializable {

    public int currentPage;
    public int totle;
    public List<SignInsEntity> signins;
    /**
     * A plain int with no range check against the size of signins.
     */
    public int curSign;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotle(int totle) {
        this.totle = totle;
    }

    public void setSignins(List<SignInsEntity> signins) {
        this.signins = signins;
    }

    public int getCurSign() {
        return curSign;
    }

    public void setCurSign(int curSign) {
        this.curSign = curSign;
    }
}
