/*
 * Upload response holding file metadata both at top level and inside a nested data section, whose
 * _id is a structured IdBean kept alongside a plain String id; all fields are public with no
 * behavior.
 */
package io.itit.yixiang.domain.web;

public class UploadResp {

    public DataBean data;
    public String url;
    public String urlid;
    public String fileName;
    public String name;
    public String contentType;
    public int length;
    public String id;
    public String md5;

    public static class DataBean {

        public int chunkSize;
        public String contentType;
        public String filename;
        /**
         * Separate from the String id below; both can be set, and each is null when absent.
         */
        public IdBean _id;
        public int length;
        public String md5;
        public String name;
        public long uploadDate;
        public String id;

        public static class IdBean {

            public int counter;
            public long date;
            public int machineIdentifier;
            public int processIdentifier;
            public int timeSecond;
            public long time;
            public int timestamp;

        }
    }
}
