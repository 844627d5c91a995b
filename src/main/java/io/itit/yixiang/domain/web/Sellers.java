/*
 * Reply holding up to three lists of seller-shaped records: list, sellers and buyers. Buyer
 * extends Seller and adds nothing, so both carry the same fields. The sample fills only sellers.
 */
package io.itit.yixiang.domain.web;

import java.util.List;

public class Sellers {

    /**
     * errorCode : 0
     * sellers : [{...}]
     */
    public int errorCode;

    /**
     * Each list stays null when its key is missing from the reply, so a caller null-checks the
     * list it reads.
     */
    public List<Seller> list;
    public List<Seller> sellers;
    public List<Buyer> buyers;

    /**
     * Mirrors a seller record key for key: location, contact, card, counts, audit fields and
     * status.
     */
    public static class Seller {
        /**
         * address : supper
         * buyerNum : 0
         * cardAccount : ...
         * cardNo : ...
         * cityId : 1
         * staffId : 1
         * cityName : 北京市
         * contact : ...
         * contactTel : ...
         * createBossAccountId : 1
         * createBossAccountName : system
         * createTime : 1512954200000
         * id : 1
         * level : 1
         * name : 入驻厂商
         * orderNum : 0
         * password : ...
         * provinceId : 1
         * provinceName : 北京市
         * imageId : 118616522dc425f3dec49cab21d0183d
         * regionId : 1
         * regionName : 朝阳区
         * status : 1
         * updateBossAccountId : 0
         * updateTime : 1512954200000
         * userName : ...
         * updateBossAccountName : system
         */

        public String address;
        public int buyerNum;
        public String cardAccount;
        public String cardNo;
        /**
         * cityId, provinceId and regionId come with matching cityName, provinceName and
         * regionName, so the names can be shown without a lookup.
         */
        public int cityId;
        public int staffId;
        public String cityName;
        public String contact;
        public String contactTel;
        public int createBossAccountId;
        public String createBossAccountName;
        /**
         * createTime and updateTime are 13-digit values in the sample and need long.
         */
        public long createTime;
        public int id;
        public int level;
        public String name;
        public int orderNum;
        public String password;
        public int provinceId;
        public String provinceName;
        public String imageId;
        public int regionId;
        public String regionName;
        public int status;
        public int updateBossAccountId;
        public long updateTime;
        public String userName;
        public String updateBossAccountName;
        /**
         * godNum, badNum and tag are absent from the sample keys and stay 0 or null unless the
         * reply carries them.
         */
        public int godNum;
        public int badNum;
        public String tag;

        @Override
        public String toString() {
            // Prints the fields from address to updateBossAccountName in declaration order;
            // godNum, badNum and tag are not included.
            return "Seller{" +
                    "address='" + address + '\'' +
                    ", buyerNum=" + buyerNum +
                    ", cardAccount='" + cardAccount + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", cityId=" + cityId +
                    ", staffId=" + staffId +
                    ", cityName='" + cityName + '\'' +
                    ", contact='" + contact + '\'' +
                    ", contactTel='" + contactTel + '\'' +
                    ", createBossAccountId=" + createBossAccountId +
                    ", createBossAccountName='" + createBossAccountName + '\'' +
                    ", createTime=" + createTime +
                    ", id=" + id +
                    ", level=" + level +
                    ", name='" + name + '\'' +
                    ", orderNum=" + orderNum +
                    ", password='" + password + '\'' +
                    ", provinceId=" + provinceId +
                    ", provinceName='" + provinceName + '\'' +
                    ", imageId='" + imageId + '\'' +
                    ", regionId=" + regionId +
                    ", regionName='" + regionName + '\'' +
                    ", status=" + status +
                    ", updateBossAccountId=" + updateBossAccountId +
                    ", updateTime=" + updateTime +
                    ", userName='" + userName + '\'' +
                    ", updateBossAccountName='" + updateBossAccountName + '\'' +
                    '}';
        }
    }

    /**
     * An empty subclass, so a Buyer is decoded and printed exactly like a Seller, including the
     * Seller{...} label in toString.
     */
    public static class Buyer extends Seller{

    }
}
