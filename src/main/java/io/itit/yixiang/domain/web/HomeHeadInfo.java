/*
 * Home header data made of two lists, notice and seconds, whose items each hold an image url, text
 * content and a link url.
 */
package io.itit.yixiang.domain.web;

import java.util.List;

public class HomeHeadInfo {


    public List<HomeHeadItem> notice;
    public List<HomeHeadItem> seconds;

    public class HomeHeadItem{
        public String imgurl;
        public String content;
        public String url;
    }


}
