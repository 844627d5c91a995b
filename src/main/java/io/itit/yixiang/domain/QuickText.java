/*
 * Entity for one quick-reply text; the nullable Long id lets a new entry be inserted without a key
 * and receive the row id back from QuickTextDao.
 */
package io.itit.yixiang.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A quick-reply text the user added in the chat screen.
 */
@Entity
public class QuickText {

    @Id
    public Long id;
    public String content;

    public QuickText(Long id, String content) {
        this.id = id;
        this.content = content;
    }
    public QuickText() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
