package io.itit.yixiang.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One contact of the contact list. initial is the upper-case first letter of the name's pinyin
 * ("#" for anything else); the list sorts and indexes by it.
 */
@Entity
public class Contacter implements Comparable<Contacter> {

    @Id
    public Long id;
    public String name;
    public String imageId;
    public String initial;

    public Contacter(Long id, String name, String imageId, String initial) {
        this.id = id;
        this.name = name;
        this.imageId = imageId;
        this.initial = initial;
    }
    public Contacter() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getImageId() {
        return this.imageId;
    }
    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
    public String getInitial() {
        return this.initial;
    }
    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * Letters A-Z first in alphabetical order, then "#" and other initials; ties by name.
     */
    @Override
    public int compareTo(Contacter o) {
        String a = initial == null ? "#" : initial;
        String b = o.initial == null ? "#" : o.initial;
        boolean aHash = "#".equals(a), bHash = "#".equals(b);
        int c = aHash == bHash ? a.compareTo(b) : (aHash ? 1 : -1);
        if (c != 0) return c;
        String n1 = name == null ? "" : name, n2 = o.name == null ? "" : o.name;
        return n1.compareTo(n2);
    }
}
