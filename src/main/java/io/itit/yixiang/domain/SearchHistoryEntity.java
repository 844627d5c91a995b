package io.itit.yixiang.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search keyword of the local history; id is the insert time in milliseconds. Two entries
 * are equal when their searchName is equal (SearchSqlUtils.deleteOther relies on it).
 */
@Entity
public class SearchHistoryEntity {

    @Id
    private Long id;
    private String searchName;

    public SearchHistoryEntity(Long id, String searchName) {
        this.id = id;
        this.searchName = searchName;
    }
    public SearchHistoryEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getSearchName() {
        return this.searchName;
    }
    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistoryEntity)) return false;
        String other = ((SearchHistoryEntity) o).searchName;
        return searchName == null ? other == null : searchName.equals(other);
    }

    @Override
    public int hashCode() {
        return searchName == null ? 0 : searchName.hashCode();
    }
}
