/*
 * Ties eight DAO classes to one SQLite database at schema version 1. The constructor registers
 * each DAO class, newSession builds a DaoSession from the resulting configs, and the static
 * helpers create or drop every table. OpenHelper creates all tables when the database is new.
 * DevOpenHelper answers any version change by dropping all tables and recreating them, so stored
 * rows do not survive a version bump.
 */
package io.itit.yixiang.domain;

import android.content.Context;
import android.util.Log;

import io.itit.yixiang.domain.web.LoginInfoNewDao;
import io.itit.yixiang.entity.CarSqveEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing database go through onUpgrade the next time it is
     * opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE; with ifNotExists false, any table already present
        // makes this fail partway through the list.
        ContacterDao.createTable(db, ifNotExists);
        LoginInfoNewDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        QuickTextDao.createTable(db, ifNotExists);
        RongCloudTipEntityDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
        CarSqveEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ContacterDao.dropTable(db, ifExists);
        LoginInfoNewDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        QuickTextDao.dropTable(db, ifExists);
        RongCloudTipEntityDao.dropTable(db, ifExists);
        SearchHistoryEntityDao.dropTable(db, ifExists);
        CarSqveEntityDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO a session will hand out must be registered here, because newSession passes only
     * daoConfigMap to the session.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ContacterDao.class);
        registerDaoClass(LoginInfoNewDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(QuickTextDao.class);
        registerDaoClass(RongCloudTipEntityDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
        registerDaoClass(CarSqveEntityDao.class);
    }

    /**
     * The Session identity scope keeps one object per key within the session, so repeated loads of
     * a row return the same instance.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that tables missing from the old version do not make the drop
            // fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
