/*
 * Notice record with status and audience codes, text fields and three Date stamps.
 */
package io.itit.yixiang.domain.web;

import java.util.Date;

public class YxNotice {

    /**
     * status takes STATUS_推广, STATUS_启用 or STATUS_禁用 (0, 1, 2) and isBuyer takes IS_BUYER,
     * IS_BUYER_买家 or IS_BUYER_卖家 (0, 1, 2); both fields are plain ints, so nothing rejects other
     * values.
     */
    public static final int STATUS_推广 = 0;
    public static final int IS_BUYER_买家 = 1;

    public static final int IS_BUYER = 0;
    public static final int STATUS_启用 = 1;
    public static final int STATUS_禁用 = 2;
    public static final int IS_BUYER_卖家 = 2;

    /**
     * id
     * status  1启用, 2禁用, 0推广
     * title
     * describe 描述
     * isBuyer 0所有, 1只给买家, 2只给卖家
     * content
     * publishDate 发布日期
     * createTime
     * updateTime
     */

    public int id;
    public String title;
    public String describe;
    public String content;
    public int status;
    public int isBuyer;
    public Date publishDate;
    public Date createTime;
    public Date updateTime;

    /**
     * Dates print through Date.toString in the default time zone, and any null field prints as
     * null.
     */
    @Override
    public String toString() {
        return "YxNotice{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", isBuyer=" + isBuyer +
                ", publishDate=" + publishDate +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
