package io.itit.yixiang.domain.web;

public class YxInfo {

    /**
     * errorCode : 0
     * notice : {"content":"www.baidu.com","isBuyer":1,"status":1,"title":"首页标题标题"}
     */

    public int errorCode;
    public YxNotice notice;

    /**
     * Calls notice.toString() directly, so a null notice throws NullPointerException.
     */
    @Override
    public String toString() {
        return "YxInfo{" + "errorCode=" + errorCode +
                ", notice=" + notice.toString() +
                '}';
    }
}
