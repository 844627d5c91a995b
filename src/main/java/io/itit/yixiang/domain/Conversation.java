/*
 * Holds one conversation row as plain fields with getters and setters, which ConversationDao calls
 * by these snake_case names. The primitive fields chat_type, opposite_id, belong_id and
 * new_message_count default to 0 and cannot be null, while id, update_time and the strings can.
 */
package io.itit.yixiang.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * One own-IM conversation of the logged-in user (belong_id) with another staff member
 * (opposite_id, 0 = system). new_message_count is the unread count.
 */
@Entity
public class Conversation {

    /**
     * A null id lets the database assign one on insert; the DAO then stores that row id back here.
     */
    @Id
    private Long id;
    private int chat_type;
    private int opposite_id;
    private long belong_id;
    /**
     * Persisted as epoch milliseconds; a null value is stored as NULL.
     */
    private Date update_time;
    private int new_message_count;
    private String name;
    private String headImage;
    private String mobile;
    private String last_message;

    /**
     * Argument order follows the table's column order, which ConversationDao.readEntity relies on
     * when it builds an entity from a cursor.
     */
    public Conversation(Long id, int chat_type, int opposite_id, long belong_id, Date update_time,
            int new_message_count, String name, String headImage, String mobile, String last_message) {
        this.id = id;
        this.chat_type = chat_type;
        this.opposite_id = opposite_id;
        this.belong_id = belong_id;
        this.update_time = update_time;
        this.new_message_count = new_message_count;
        this.name = name;
        this.headImage = headImage;
        this.mobile = mobile;
        this.last_message = last_message;
    }
    /**
     * Leaves every field at its default so that setters or the DAO's in-place readEntity can fill
     * it.
     */
    public Conversation() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getChat_type() {
        return this.chat_type;
    }
    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }
    public int getOpposite_id() {
        return this.opposite_id;
    }
    public void setOpposite_id(int opposite_id) {
        this.opposite_id = opposite_id;
    }
    public long getBelong_id() {
        return this.belong_id;
    }
    public void setBelong_id(long belong_id) {
        this.belong_id = belong_id;
    }
    public Date getUpdate_time() {
        return this.update_time;
    }
    public void setUpdate_time(Date update_time) {
        this.update_time = update_time;
    }
    public int getNew_message_count() {
        return this.new_message_count;
    }
    public void setNew_message_count(int new_message_count) {
        this.new_message_count = new_message_count;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getHeadImage() {
        return this.headImage;
    }
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
    public String getMobile() {
        return this.mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getLast_message() {
        return this.last_message;
    }
    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }
}
