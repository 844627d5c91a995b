/*
 * Series reply in which each ListBean pairs a statDate timestamp with an int value. statDate is a
 * long because it has 13 digits.
 */
package io.itit.yixiang.domain.web;

import java.util.List;

public class SellerMonthData {

    /**
     * errorCode : 0
     * list : [{"statDate":1519010445507,"value":0}]
     */

    public int errorCode;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * statDate : 1519010445507
         * value : 0
         */

        public long statDate;
        public int value;

    }
}
