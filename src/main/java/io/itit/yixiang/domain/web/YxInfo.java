package io.itit.yixiang.domain.web;

public class YxInfo {

    /**
     * errorCode : 0
     * notice : {"content":"www.baidu.com","isBuyer":1,"status":1,"title":"首页标题标题"}
     */

    public int errorCode;
    public YxNotice notice;

    /**
     * Appends notice through string concatenation, so a null notice prints as "null".
     */
    @Override
    public String toString() {
        return "YxInfo{" + "errorCode=" + errorCode +
                ", notice=" + notice +
                '}';
    }
}
