/*
 * Plain entity for one chat message that greenDAO maps to the MESSAGE table; the full constructor
 * takes its values in the same column order that MessageDao reads them.
 */
package io.itit.yixiang.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * One own-IM chat message, stored locally and also the JSON shape of pushed messages. pid is the
 * local row key; id is the server's message id. status: 1 sending, 2 sent, 3 failed. contentType:
 * 1 text, 2 image, 3 voice, 4 address, 5 order, 6 system; for 2-6 content is MessageContent JSON.
 */
@Entity
public class Message {

    /**
     * The key is a nullable Long so a new message can be inserted without one; SQLite then assigns
     * the row id and MessageDao writes it back into this field.
     */
    @Id
    public Long pid;
    /**
     * Primitive int, stored as NOT NULL, so it is never null and stays 0 until it is set.
     */
    public int id;
    public String localId;
    public long conversionId;
    public long fromId;
    public int toId;
    public int type;
    public int status;
    public int contentType;
    public String content;
    /**
     * Both times are nullable Dates, stored as epoch milliseconds; a null Date leaves the column
     * NULL and reads back as null.
     */
    public Date createTime;
    public Date updateTime;
    /**
     * Stored as NOT NULL; a message built with the no-arg constructor keeps 0 here.
     */
    public int length;
    /**
     * Stored as 1 for true and 0 for false; when read back, any nonzero value counts as true.
     */
    public boolean readed;
    public String local_postion;
    public String headImage;

    /**
     * MessageDao.readEntity calls this constructor with positional arguments, so changing the
     * parameter order without changing the DAO would silently put values into the wrong fields.
     */
    public Message(Long pid, int id, String localId, long conversionId, long fromId, int toId,
            int type, int status, int contentType, String content, Date createTime,
            Date updateTime, int length, boolean readed, String local_postion, String headImage) {
        this.pid = pid;
        this.id = id;
        this.localId = localId;
        this.conversionId = conversionId;
        this.fromId = fromId;
        this.toId = toId;
        this.type = type;
        this.status = status;
        this.contentType = contentType;
        this.content = content;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.length = length;
        this.readed = readed;
        this.local_postion = local_postion;
        this.headImage = headImage;
    }
    /**
     * Leaves pid null and the numeric fields at 0, so inserting such an object makes SQLite assign
     * a new row id.
     */
    public Message() {
    }
    public Long getPid() {
        return this.pid;
    }
    public void setPid(Long pid) {
        this.pid = pid;
    }
    public int getId() {
        return this.id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getLocalId() {
        return this.localId;
    }
    public void setLocalId(String localId) {
        this.localId = localId;
    }
    public long getConversionId() {
        return this.conversionId;
    }
    public void setConversionId(long conversionId) {
        this.conversionId = conversionId;
    }
    public long getFromId() {
        return this.fromId;
    }
    public void setFromId(long fromId) {
        this.fromId = fromId;
    }
    public int getToId() {
        return this.toId;
    }
    public void setToId(int toId) {
        this.toId = toId;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getContentType() {
        return this.contentType;
    }
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public Date getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    public Date getUpdateTime() {
        return this.updateTime;
    }
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
    public int getLength() {
        return this.length;
    }
    public void setLength(int length) {
        this.length = length;
    }
    /**
     * MessageDao reads and writes the flag through this getter/setter pair, so renaming them means
     * changing the DAO as well.
     */
    public boolean getReaded() {
        return this.readed;
    }
    public void setReaded(boolean readed) {
        this.readed = readed;
    }
    public String getLocal_postion() {
        return this.local_postion;
    }
    public void setLocal_postion(String local_postion) {
        this.local_postion = local_postion;
    }
    public String getHeadImage() {
        return this.headImage;
    }
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
