/*
 * Lazily created single holder for the DAO of tip entities, offering insert, delete, update,
 * lookup by RongId and clear. The DAO is read from MyApplication.imManager once, when the instance
 * is built. If imManager was null at that moment, every write is skipped and query returns null
 * for as long as that instance lives.
 */
package io.itit.yixiang.utils;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.RongCloudTipEntity;
import io.itit.yixiang.domain.RongCloudTipEntityDao;

public class SQLiteUtils {
    private static SQLiteUtils instance;
    /**
     * Null when imManager was absent at construction; each method checks it first.
     */
    RongCloudTipEntityDao entityDao;

    private SQLiteUtils() {
        MyApplication.getInstance();
        if (MyApplication.imManager != null) {
            MyApplication.getInstance();
            this.entityDao = MyApplication.imManager.rongCloudTipEntityDao;
        }
    }

    public static SQLiteUtils getInstance() {
        // Double-checked: the outer test avoids locking once the instance exists, and the inner
        // test inside the lock stops two threads from each building one.
        if (instance == null) {

            synchronized (SQLiteUtils.class) {
                if (instance == null) {
                    instance = new SQLiteUtils();
                }
            }

        }

        return instance;
    }

    public void insert(RongCloudTipEntity testBean) {
        if (this.entityDao != null) {
            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate.
            this.entityDao.insertOrReplace(testBean);
        }
    }

    public void delete(RongCloudTipEntity testBean) {
        if (this.entityDao != null) {
            this.entityDao.delete(testBean);
        }
    }

    public void update(RongCloudTipEntity testBean) {
        if (this.entityDao != null) {
            this.entityDao.update(testBean);
        }
    }

    public RongCloudTipEntity query(String id) {
        if (this.entityDao == null) {
            return null;
        } else {
            // Filters on RongId equal to id and expects at most one matching row.
            return (RongCloudTipEntity) this.entityDao.queryBuilder()
                    .where(RongCloudTipEntityDao.Properties.RongId.eq(id)).build().unique();
        }
    }

    public void deleteAll() {
        if (this.entityDao != null) {
            this.entityDao.deleteAll();
        }
    }

}
