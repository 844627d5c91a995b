/*
 * Payment info result: an int error code and an info section pairing an order record with a
 * payOrderId and a req block of request strings that includes a sign. Fields are public and
 * unvalidated, and the nested static types can be built without an outer instance.
 */
package io.itit.yixiang.domain.web;

public class WxPayInfo {

    public InfoBean info;
    public int errorCode;

    public static class InfoBean {
        public OrderBean order;
        public int payOrderId;
        public ReqBean req;


        public static class OrderBean {

            public int amount;
            public int buyerId;
            public String buyerMobileNo;
            public String buyerName;
            public int buyerStaffId;
            /**
             * cancelTime, deliverTime, payTime and receiveTime are ints while createTime and
             * updateTime are longs, so the two groups cannot be assumed to share one unit or
             * range.
             */
            public int cancelTime;
            public int deliverTime;
            public String goodsName;
            public int goodsNum;
            public int id;
            public boolean isPayed;
            public boolean isTransfer;
            public String orderNo;
            public int payMoney;
            public int payTime;
            public int receiveTime;
            public String receiverAddress;
            public int receiverCityId;
            public String receiverName;
            public int receiverProvinceId;
            public int receiverRegionId;
            public String receiverTel;
            public int sellerId;
            public String sellerMobileNo;
            public String sellerName;
            public int sellerStaffId;
            public int status;
            public int transferAmount;
            public long createTime;
            public long updateTime;

        }

        public static class ReqBean {

            public String appid;
            public String noncestr;
            /**
             * Named packageStr because package is a Java keyword and cannot be a field name.
             */
            public String packageStr;
            public String partnerid;
            public String prepayid;
            public String sign;
            public String timestamp;
        }
    }
}
