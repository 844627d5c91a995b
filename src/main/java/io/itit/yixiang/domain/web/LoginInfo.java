/*
 * Login reply carrying errorCode plus info. info nests the logged-in staff record and a message
 * server description, each as its own object.
 */
package io.itit.yixiang.domain.web;

import io.itit.yixiang.domain.UserInfo;

public class LoginInfo {

    /**
     * errorCode : 0
     * info : {"staff":{"status":1,"associateId":81,"name":"","createTime":1529916171000,"id":72,"imageId":"","updateBossAccountId":0,"updateTime":1529916171000,"lastLoginTime":1535686210000,"mobileNo":"...","lastLoginIp":"10.20.1.13","clientVersion":0,"createBossAccountId":0,"platform":"android","type":1},"messageServer":{"status":1,"updateTime":1522491524000,"name":"master-80","port":23000,"host":"192.168.1.80","id":3,"createTime":1522491524000,"sessionCount":2}}
     */

    public int errorCode;
    public InfoBean info;

    /**
     * staff reuses the domain UserInfo type, so the staff keys in the reply have to match that
     * type's fields to be filled.
     */
    public static class InfoBean {
        /**
         * staff : {"status":1,"associateId":81,"name":"","createTime":1529916171000,"id":72,"imageId":"","updateBossAccountId":0,"updateTime":1529916171000,"lastLoginTime":1535686210000,"mobileNo":"...","lastLoginIp":"10.20.1.13","clientVersion":0,"createBossAccountId":0,"platform":"android","type":1}
         * messageServer : {"status":1,"updateTime":1522491524000,"name":"master-80","port":23000,"host":"192.168.1.80","id":3,"createTime":1522491524000,"sessionCount":2}
         */

        public UserInfo staff;
        /**
         * messageServer supplies a host string and an int port, which together name one network
         * endpoint.
         */
        public MessageServerBean messageServer;

        /**
         * createTime and updateTime are 13-digit millisecond-scale values, so they are long, while
         * port and sessionCount are small numbers that fit in int.
         */
        public static class MessageServerBean {
            /**
             * status : 1
             * updateTime : 1522491524000
             * name : master-80
             * port : 23000
             * host : 192.168.1.80
             * id : 3
             * createTime : 1522491524000
             * sessionCount : 2
             */

            public long createTime;
            public String host;
            public int id;
            public String name;
            public int port;
            public int sessionCount;
            public long updateTime;
        }
    }
}
