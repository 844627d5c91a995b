/*
 * Holds a quota reply: account and repayment counters, plus the latest repayment record as a
 * nested LastRepayInfoBean. The fields are public and are matched by name to the reply's keys.
 */
package io.itit.yixiang.domain.blank;

public class UserQuotaInfo {

    /**
     * lastRepayInfo : {"busidataid":"...","modifydt":1518055986000,"userid":"...","useway":null,"overmoney":0,"enddt":"2018-02-08","principal":1054.87,"ywdt":"2018-01-01","interest":101.04,"totalmoney":1155.91,"orderid":"...","days":0}
     * openAccStatus : 3
     * data : null
     * repayNum : 2
     * validQuota : 9000
     * overNum : 0
     * quota : 0
     * existFlag : Y
     * waitNum : 0
     * errorCode : 0
     * message : null
     */

    public LastRepayInfoBean lastRepayInfo;
    public String openAccStatus;
    /**
     * data and message are typed as Object because the sample carries null for both.
     */
    public Object data;
    public int repayNum;
    public double validQuota;
    public int overNum;
    public double quota;
    public String existFlag;
    public int waitNum;
    public String errorCode;
    public Object message;

    /**
     * In the sample, totalmoney 1155.91 equals principal 1054.87 plus interest 101.04. These
     * amounts are doubles, so sums of them can carry binary rounding.
     */
    public static class LastRepayInfoBean {
        /**
         * busidataid : ...
         * modifydt : 1518055986000
         * userid : ...
         * useway : null
         * overmoney : 0
         * enddt : 2018-02-08
         * principal : 1054.87
         * ywdt : 2018-01-01
         * interest : 101.04
         * totalmoney : 1155.91
         * orderid : ...
         * days : 0
         */

        public String busidataid;
        /**
         * modifydt is a 13-digit number in the sample, which is why it is a long, while enddt and
         * ywdt stay as date strings.
         */
        public long modifydt;
        public String userid;
        public Object useway;
        public double overmoney;
        public String enddt;
        public double principal;
        public String ywdt;
        public double interest;
        public double totalmoney;
        public String orderid;
        public int days;
    }
}
