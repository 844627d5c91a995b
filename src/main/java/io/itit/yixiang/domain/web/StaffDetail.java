/*
 * Plain data holder for a staff detail result: an int error code plus an info section that nests a
 * buyer record, a seller record, category links and two lists of evaluation counts. Every field is
 * public and there are no constructors or setters, so whatever fills the object writes fields
 * directly, and readers reach nested data through info, then buyer or seller. Only the buyer,
 * seller and evaluation types override toString; StaffDetail, InfoBean and CategoriesBean keep the
 * default Object form.
 */
package io.itit.yixiang.domain.web;

import java.util.List;

public class StaffDetail {

    /**
     * Null until set, so every nested read such as info.buyer.name needs it present; printing the
     * outer object shows no fields because its toString is not overridden.
     */
    public InfoBean info;
    /**
     * Held as an int, unlike the String error codes of some other response types in this package,
     * so checks here compare numbers rather than call equals.
     */
    public int errorCode;

    /**
     * Static nested, as is every nested type in this file, so each can be created on its own
     * without an enclosing StaffDetail.
     */
    public static class InfoBean {

        /**
         * Count fields are primitives that default to 0 when never set, so a zero cannot be told
         * apart from a missing value.
         */
        public int badNum;
        /**
         * Buyer and seller are separate references; nothing here requires that only one is filled,
         * and either may be null.
         */
        public BuyerBean buyer;
        public boolean contacter;
        public int godNum;
        public int monthOrderNum;
        public SellerBean seller;
        public int type;
        /**
         * badEvaluates and godEvaluates share the EvaluatesBean shape, each entry pairing a mode
         * name with a count; either list may be null rather than empty when unset.
         */
        public List<EvaluatesBean> badEvaluates;
        public List<CategoriesBean> categories;
        public List<EvaluatesBean> godEvaluates;


        /**
         * Buyer record with location names and ids, receiving contact fields and audit fields
         * naming the creating and updating accounts.
         */
        public static class BuyerBean {

            public int cityId;
            public String cityName;
            public int createBossAccountId;
            public String createBossAccountName;
            public long createTime;
            public int id;
            public String imageId;
            public double latitude;
            public double longitude;
            public String mobileNo;
            public String name;
            public int provinceId;
            public String provinceName;
            public String receiveAddress;
            public String receiverName;
            public String receiverTel;
            public int regionId;
            public String regionName;
            public int staffId;
            public int status;
            public int updateBossAccountId;
            public String updateBossAccountName;
            public long updateTime;
            public String userName;

            /**
             * Builds a one-line dump by string concatenation in declaration order; a null String
             * prints as null inside its quotes, as in cityName='null', and an unset double prints
             * as 0.0, as in latitude=0.0.
             */
            @Override
            public String toString() {
                return "BuyerBean{" +
                        "cityId=" + cityId +
                        ", cityName='" + cityName + '\'' +
                        ", createBossAccountId=" + createBossAccountId +
                        ", createBossAccountName='" + createBossAccountName + '\'' +
                        ", createTime=" + createTime +
                        ", id=" + id +
                        ", imageId='" + imageId + '\'' +
                        ", latitude=" + latitude +
                        ", longitude=" + longitude +
                        ", mobileNo='" + mobileNo + '\'' +
                        ", name='" + name + '\'' +
                        ", provinceId=" + provinceId +
                        ", provinceName='" + provinceName + '\'' +
                        ", receiveAddress='" + receiveAddress + '\'' +
                        ", receiverName='" + receiverName + '\'' +
                        ", receiverTel='" + receiverTel + '\'' +
                        ", regionId=" + regionId +
                        ", regionName='" + regionName + '\'' +
                        ", staffId=" + staffId +
                        ", status=" + status +
                        ", updateBossAccountId=" + updateBossAccountId +
                        ", updateBossAccountName='" + updateBossAccountName + '\'' +
                        ", updateTime=" + updateTime +
                        ", userName='" + userName + '\'' +
                        '}';
            }
        }

        /**
         * Name and count pair used by both evaluation lists in InfoBean.
         */
        public static class EvaluatesBean {

            public String modeName;
            public int nums;

            /**
             * With modeName unset and nums at 0 this yields EvaluatesBean{modeName='null',
             * nums=0}.
             */
            @Override
            public String toString() {
                return "EvaluatesBean{" +
                        "modeName='" + modeName + '\'' +
                        ", nums=" + nums +
                        '}';
            }
        }

        /**
         * Link record holding categoryId and categoryName together with sellerId and audit fields;
         * it has no toString, so printing it gives only the class name and hash code.
         */
        public static class CategoriesBean {

            public int categoryId;
            public String categoryName;
            public int createBossAccountId;
            public String createBossAccountName;
            public long createTime;
            public int id;
            public int sellerId;
            public int updateBossAccountId;
            public long updateTime;
        }

        /**
         * Seller record; besides location and contact fields it carries counters such as orderNum,
         * monthOrderNum, noReplyCount and timeoutCount, all primitives that read 0 when absent.
         */
        public static class SellerBean {

            public String address;
            public int buyerNum;
            public String cardAccount;
            public String cardNo;
            public int cityId;
            public String cityName;
            public String contact;
            public int createBossAccountId;
            public String createBossAccountName;
            public long createTime;
            public int id;
            public String imageId;
            public long lastTimeoutTime;
            public double latitude;
            public int level;
            public double longitude;
            public String mobileNo;
            public int monthBuyerNum;
            public int monthOrderNum;
            public String name;
            public int noReplyCount;
            public int orderNum;
            public int provinceId;
            public String provinceName;
            public int regionId;
            public String regionName;
            public int replyStatus;
            public int staffId;
            public int status;
            public int timeoutCount;
            public int timeoutFrequency;
            public int updateBossAccountId;
            public String updateBossAccountName;
            public long updateTime;
            public String userName;
            public String shopImageId;
            public String businessLicenseImageId;

            /**
             * Lists fields mostly in declaration order, but noReplyCount comes before
             * monthBuyerNum and monthOrderNum here, so a log line does not mirror the field list
             * exactly; null strings print as 'null' as in BuyerBean.
             */
            @Override
            public String toString() {
                return "SellerBean{" +
                        "address='" + address + '\'' +
                        ", buyerNum=" + buyerNum +
                        ", cardAccount='" + cardAccount + '\'' +
                        ", cardNo='" + cardNo + '\'' +
                        ", cityId=" + cityId +
                        ", cityName='" + cityName + '\'' +
                        ", contact='" + contact + '\'' +
                        ", createBossAccountId=" + createBossAccountId +
                        ", createBossAccountName='" + createBossAccountName + '\'' +
                        ", createTime=" + createTime +
                        ", id=" + id +
                        ", imageId='" + imageId + '\'' +
                        ", lastTimeoutTime=" + lastTimeoutTime +
                        ", latitude=" + latitude +
                        ", level=" + level +
                        ", longitude=" + longitude +
                        ", mobileNo='" + mobileNo + '\'' +
                        ", name='" + name + '\'' +
                        ", noReplyCount=" + noReplyCount +
                        ", monthBuyerNum=" + monthBuyerNum +
                        ", monthOrderNum=" + monthOrderNum +
                        ", orderNum=" + orderNum +
                        ", provinceId=" + provinceId +
                        ", provinceName='" + provinceName + '\'' +
                        ", regionId=" + regionId +
                        ", regionName='" + regionName + '\'' +
                        ", replyStatus=" + replyStatus +
                        ", staffId=" + staffId +
                        ", status=" + status +
                        ", timeoutCount=" + timeoutCount +
                        ", timeoutFrequency=" + timeoutFrequency +
                        ", updateBossAccountId=" + updateBossAccountId +
                        ", updateBossAccountName='" + updateBossAccountName + '\'' +
                        ", updateTime=" + updateTime +
                        ", userName='" + userName + '\'' +
                        ", shopImageId='" + shopImageId + '\'' +
                        ", businessLicenseImageId='" + businessLicenseImageId + '\'' +
                        '}';
            }
        }
    }
}
