package io.itit.yixiang.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RongCloudTipEntity {

    @Id
    private String rongId;
    private long time;
    @Generated(hash = 496815005)
    public RongCloudTipEntity(String rongId, long time) {
        this.rongId = rongId;
        this.time = time;
    }
    @Generated(hash = 130013353)
    public RongCloudTipEntity() {
    }
    public String getRongId() {
        return this.rongId;
    }
    public void setRongId(String rongId) {
        this.rongId = rongId;
    }
    public long getTime() {
        return this.time;
    }
    public void setTime(long time) {
        this.time = time;
    }
}
