/*
 * Holds a staff reply made of errorCode and a StaffBean with the account's status, ids, login
 * details, platform and type. The same wrapper shape appears as the staff entry inside an order
 * info reply, so OrderInfo.staff decodes through this class.
 */
package io.itit.yixiang.domain.web;

public class Staff {
    /**
     * errorCode : 0
     * staff : {"status":1,"associateId":81,"name":"","createTime":1529916171000,"id":72,"imageId":"","updateBossAccountId":0,"updateTime":1529916171000,"lastLoginTime":1535691988000,"mobileNo":"...","lastLoginIp":"10.20.1.13","clientVersion":0,"createBossAccountId":0,"platform":"android","type":1}
     */

    public int errorCode;
    /**
     * staff is the nested object, and its fields follow the reply keys one to one.
     */
    public StaffBean staff;

    public static class StaffBean {
        /**
         * status : 1
         * associateId : 81
         * name :
         * createTime : 1529916171000
         * id : 72
         * imageId :
         * updateBossAccountId : 0
         * updateTime : 1529916171000
         * lastLoginTime : 1535691988000
         * mobileNo : ...
         * lastLoginIp : 10.20.1.13
         * clientVersion : 0
         * createBossAccountId : 0
         * platform : android
         * type : 1
         */

        public int status;
        public int associateId;
        public String name;
        /**
         * createTime, updateTime and lastLoginTime are 13-digit millisecond-scale numbers in the
         * sample, hence long.
         */
        public long createTime;
        public int id;
        /**
         * name and imageId are empty strings in the sample, so callers should expect empty values
         * as well as filled ones.
         */
        public String imageId;
        public int updateBossAccountId;
        public long updateTime;
        public long lastLoginTime;
        public String mobileNo;
        public String lastLoginIp;
        public int clientVersion;
        public int createBossAccountId;
        /**
         * platform is free text (android in the sample), while type and status are int codes.
         */
        public String platform;
        public int type;


        @Override
        public String toString() {
            // Lists the fields alphabetically by name rather than in declaration order, so a field
            // is found in log output by its name.
            return "StaffBean{" +
                    "associateId=" + associateId +
                    ", clientVersion=" + clientVersion +
                    ", createBossAccountId=" + createBossAccountId +
                    ", createTime=" + createTime +
                    ", id=" + id +
                    ", imageId='" + imageId + '\'' +
                    ", lastLoginIp='" + lastLoginIp + '\'' +
                    ", lastLoginTime=" + lastLoginTime +
                    ", mobileNo='" + mobileNo + '\'' +
                    ", name='" + name + '\'' +
                    ", platform='" + platform + '\'' +
                    ", status=" + status +
                    ", type=" + type +
                    ", updateBossAccountId=" + updateBossAccountId +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
