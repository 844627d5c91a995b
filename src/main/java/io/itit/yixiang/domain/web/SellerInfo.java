/*
 * Seller summary reply carrying errorCode plus an InfoBean of today's and pending order counts and
 * amounts.
 */
package io.itit.yixiang.domain.web;

public class SellerInfo {
    /**
     * errorCode : 0
     * info : {"cancelOrderNum":0,"todayWaitPayOrderNum":0,"todaySaleAmount":0,"waitReceiveOrderNum":0,"todayPayedOrderNum":0,"todayOrderNum":0,"finishOrderNum":0,"receiveAmountOrderNum":0,"todayXunDanNum":0,"waitDeliverOrderNum":"0","waitReceiveAmountOrderNum":0,"receivedAmount":0,"waitReceiveAmount":0}
     */

    public int errorCode;
    public InfoBean info;

    /**
     * Every field is an int except errorCode, so a missing key leaves 0, and amounts such as
     * todaySaleAmount and receivedAmount hold whole numbers only.
     */
    public static class InfoBean {
        /**
         * cancelOrderNum : 0
         * todayWaitPayOrderNum : 0
         * todaySaleAmount : 0
         * waitReceiveOrderNum : 0
         * todayPayedOrderNum : 0
         * todayOrderNum : 0
         * finishOrderNum : 0
         * receiveAmountOrderNum : 0
         * todayXunDanNum : 0
         * waitDeliverOrderNum : 0
         * waitReceiveAmountOrderNum : 0
         * receivedAmount : 0
         * waitReceiveAmount : 0
         */

        public int cancelOrderNum;
        public int todayWaitPayOrderNum;
        public int todaySaleAmount;
        public int waitReceiveOrderNum;
        public int todayPayedOrderNum;
        public int todayOrderNum;
        public int finishOrderNum;
        public int receiveAmountOrderNum;
        public int todayXunDanNum;
        public String errorCode;
        /**
         * The sample sends this value quoted as "0" although the field is an int. Gson, which is
         * used elsewhere in these classes, reads a quoted number into an int field.
         */
        public int waitDeliverOrderNum;
        public int waitReceiveAmountOrderNum;
        public int receivedAmount;
        public int waitReceiveAmount;
    }
}
