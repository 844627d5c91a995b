/*
 * Holds a reply that lists product categories. Each category decodes into a Category with its
 * display name, icon key, sort weight and audit fields. The outer class carries only errorCode and
 * the list, so all per-category data lives in the nested class.
 */
package io.itit.yixiang.domain.web;

import java.util.List;

public class Categories{

    /**
     * errorCode : 0
     * list : [{"status":1,"type":3,"updateBossAccountName":"system","name":"食品","initial":"S","isBrand":false,"imageId":"icon_food","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":5,"updateBossAccountName":"system","name":"家电","initial":"J","isBrand":false,"imageId":"icon_dianqi","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":4,"updateBossAccountName":"system","name":"数码产品","initial":"S","isBrand":false,"imageId":"icon_diannao","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":7,"updateBossAccountName":"system","name":"护肤彩妆","initial":"Z","isBrand":false,"imageId":"icon_beauty","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":1,"updateBossAccountName":"system","name":"电话卡","initial":"D","isBrand":false,"imageId":"icon_dhk","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":14,"updateBossAccountName":"system","name":"虚拟货币","initial":"X","isBrand":false,"imageId":"icon_xnhb","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":15,"updateBossAccountName":"system","name":"卡券","initial":"K","isBrand":false,"imageId":"icon_kq","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":10,"updateBossAccountName":"system","name":"运营商","initial":"Y","isBrand":false,"imageId":"icon_yys","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":13,"updateBossAccountName":"system","name":"彩票","initial":"C","isBrand":false,"imageId":"icon_cz","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":2,"updateBossAccountName":"system","name":"旅游","initial":"L","isBrand":false,"imageId":"icon_txs","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":6,"updateBossAccountName":"system","name":"服装","initial":"F","isBrand":false,"imageId":"icon_clothes","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":8,"updateBossAccountName":"system","name":"化妆品","initial":"H","isBrand":false,"imageId":"icon_shop","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":11,"updateBossAccountName":"system","name":"数字商品","initial":"Y","isBrand":false,"imageId":"icon_yys","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":9,"updateBossAccountName":"system","name":"旅游资源","initial":"L","isBrand":false,"imageId":"icon_shop","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":16,"updateBossAccountName":"system","name":"其他","initial":"Q","isBrand":true,"imageId":"icon_shop","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000},{"status":1,"type":12,"updateBossAccountName":"system","name":"移动Wifi","initial":"Y","isBrand":false,"imageId":"icon_yys","isMostUse":true,"weight":900,"createBossAccountName":"system","updateTime":1512954117000,"createBossAccountId":1,"updateBossAccountId":1,"id":1,"createTime":1512954117000}]
     */

    public int errorCode;
    /**
     * Every sample entry has id 1, so id cannot tell the categories apart there. type does, taking
     * each value from 1 to 16 exactly once across the 16 entries.
     */
    public List<Category> list;

    /**
     * Field names mirror the reply keys one to one. Under name-based binding such as Gson's,
     * renaming a field stops it being filled unless a name mapping is added.
     */
    public static class Category {
        /**
         * status : 1
         * type : 3
         * updateBossAccountName : system
         * name : 食品
         * initial : S
         * isBrand : false
         * imageId : icon_food
         * isMostUse : true
         * weight : 900
         * createBossAccountName : system
         * updateTime : 1512954117000
         * createBossAccountId : 1
         * updateBossAccountId : 1
         * id : 1
         * createTime : 1512954117000
         */

        public int status;
        /**
         * type is the code that tells sample entries apart (see the list above). Both type and
         * status are plain ints, so a missing key leaves them at 0.
         */
        public int type;
        public String updateBossAccountName;
        public String name;
        /**
         * initial is a single uppercase letter in the sample, and letters repeat across
         * categories: S, L and Y each occur more than once.
         */
        public String initial;
        /**
         * isBrand is false in every sample entry except the one with type 16, and isMostUse is
         * true in all of them. Both are primitive booleans, so an absent key reads as false.
         */
        public boolean isBrand;
        /**
         * imageId is an icon key string such as icon_food. Several categories share one key:
         * icon_yys appears for types 10, 11 and 12, and icon_shop for types 8, 9 and 16.
         */
        public String imageId;
        public boolean isMostUse;
        /**
         * weight is 900 in every sample entry, so ordering by weight leaves all the sample
         * categories tied.
         */
        public int weight;
        public String createBossAccountName;
        /**
         * updateTime and createTime are 13-digit values in the sample, the millisecond scale used
         * by java.util.Date. They overflow int, hence long.
         */
        public long updateTime;
        /**
         * The audit fields come in pairs: createBossAccountId goes with createBossAccountName, and
         * updateBossAccountId goes with updateBossAccountName. The sample has 1 and system for
         * both pairs.
         */
        public int createBossAccountId;
        public int updateBossAccountId;
        public int id;
        public long createTime;
    }
}
