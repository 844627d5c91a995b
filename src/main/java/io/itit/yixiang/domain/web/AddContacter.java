/*
 * Reply to adding a contact, carrying an int errorCode and the created record in InfoBean.
 */
package io.itit.yixiang.domain.web;

public class AddContacter {

    /**
     * errorCode : 0
     * info : {"status":1,"name":"...","initial":"#","imageId":"","staffId":0,"updateTime":1522809251000,"belongStaffId":4,"id":5,"createTime":1522809251000}
     */

    public int errorCode;
    public InfoBean info;

    /**
     * In the sample, initial is "#" and imageId is empty, so neither can be assumed to hold a
     * letter or an image key.
     */
    public static class InfoBean {
        /**
         * status : 1
         * name : ...
         * initial : #
         * imageId :
         * staffId : 0
         * updateTime : 1522809251000
         * belongStaffId : 4
         * id : 5
         * createTime : 1522809251000
         */

        public String name;
        public String initial;
        public String imageId;
        public int staffId;
        /**
         * updateTime and createTime are 13-digit numbers in the sample, so they need long rather
         * than int.
         */
        public long updateTime;
        public int belongStaffId;
        public int id;
        public long createTime;
    }
}
