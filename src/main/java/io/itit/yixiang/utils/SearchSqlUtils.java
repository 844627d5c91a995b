/*
 * Stores search-history entries through a DAO that is read from MyApplication.imManager once, when
 * the lazily created singleton is built. Writes use the transactional InTx calls, each wrapping
 * the single entity in a one-element array. When the DAO was absent, reads return null and
 * getCount returns 0. Otherwise queryAll gives the latest five entries, and deleteOther trims the
 * table down to a given list.
 */
package io.itit.yixiang.utils;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.SearchHistoryEntity;
import io.itit.yixiang.domain.SearchHistoryEntityDao;

import java.util.List;

public class SearchSqlUtils {
    private static SearchSqlUtils instance;
    SearchHistoryEntityDao entityDao;

    private SearchSqlUtils() {
        MyApplication.getInstance();
        if (MyApplication.imManager != null) {
            MyApplication.getInstance();
            this.entityDao = MyApplication.imManager.searchHistoryDao;
        }
    }

    public static SearchSqlUtils getInstance() {
        if (instance == null) {

            // The second null test inside the lock keeps two threads that both passed the outer
            // test from creating two instances.
            synchronized (SearchSqlUtils.class) {
                if (instance == null) {
                    instance = new SearchSqlUtils();
                }
            }

        }

        return instance;
    }

    public void insert(SearchHistoryEntity testBean) {
        if (this.entityDao != null) {
            this.entityDao.insertOrReplaceInTx(new SearchHistoryEntity[]{testBean});
        }
    }

    public void delete(SearchHistoryEntity testBean) {
        if (this.entityDao != null) {
            this.entityDao.deleteInTx(new SearchHistoryEntity[]{testBean});
        }
    }

    public void update(SearchHistoryEntity testBean) {
        if (this.entityDao != null) {
            this.entityDao.updateInTx(new SearchHistoryEntity[]{testBean});
        }
    }

    public SearchHistoryEntity query(String searchName) {
        if (this.entityDao == null) {
            return null;
        } else {
            // Looks up by exact search text and expects at most one matching row.
            return (SearchHistoryEntity) this.entityDao.queryBuilder()
                    .where(SearchHistoryEntityDao.Properties.SearchName.eq(searchName)).build().unique();
        }
    }

    public List<SearchHistoryEntity> queryAll() {
        if (this.entityDao == null) {
            return null;
        } else {
            // Returns the newest rows first by descending Id, capped at five. For example, with
            // Ids 1 to 8 stored it returns 8, 7, 6, 5 and 4.
            return this.entityDao.queryBuilder().limit(5).orderDesc(SearchHistoryEntityDao.Properties.Id).list();
        }
    }

    public List<SearchHistoryEntity> queryAllList() {
        if (this.entityDao == null) {
            return null;
        } else {
            return this.entityDao.queryBuilder().list();
        }
    }

    /**
     * Keeps only the entries in list: it loads every row, removes those equal to an element of
     * list, and deletes whatever remains in one transaction. For example, with A, B and C stored
     * and list [A, C], only B is deleted.
     */
    public void deleteOther(List<SearchHistoryEntity> list) {
        if (this.entityDao != null) {
            List<SearchHistoryEntity> listlocal = this.queryAllList();
            // removeAll compares by equals, so the entity class's equality decides which rows
            // survive.
            listlocal.removeAll(list);
            this.entityDao.deleteInTx(listlocal);
        }
    }

    public long getCount() {
        // Counts every row, and returns 0 when there is no DAO.
        return this.entityDao == null ? 0 : this.entityDao.queryBuilder().count();
    }


    public void deleteAll() {
        if (this.entityDao != null) {
            this.entityDao.deleteAll();
        }
    }

}
