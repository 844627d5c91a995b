/*
 * Maps RongCloudTipEntity objects to rows of one SQLite table that has a text primary key and an
 * integer column, so that greenDAO's AbstractDao can drive inserts, updates and loads. The static
 * Properties give column ordinals, and the cursor reads below use those ordinals as offsets.
 * createTable has to run before any other call touches the table. Writes go through the two
 * bindValues overloads and reads go through readKey and readEntity. The entity's rongId string
 * serves as the key throughout.
 */
package io.itit.yixiang.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RONG_CLOUD_TIP_ENTITY".
 */
public class RongCloudTipEntityDao extends AbstractDao<RongCloudTipEntity, String> {

    public static final String TABLENAME = "RONG_CLOUD_TIP_ENTITY";

    /**
     * Properties of entity RongCloudTipEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks this as the primary key, and the ordinals match the
         * cursor offsets used in readEntity.
         */
        public final static Property RongId = new Property(0, String.class, "rongId", true, "RONG_ID");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
    }


    public RongCloudTipEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RongCloudTipEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "RONG_CLOUD_TIP_ENTITY" (...), so running it when the table already exists leaves the
        // table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RONG_CLOUD_TIP_ENTITY\" (" + //
                "\"RONG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: rongId
                "\"TIME\" INTEGER NOT NULL );"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RONG_CLOUD_TIP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RongCloudTipEntity entity) {
        // Clearing comes first because the statement is reused. When rongId is null nothing is
        // bound at index 1, so that parameter stays NULL and does not keep the previous entity's
        // key. Statement indexes start at 1, unlike the 0-based Property ordinals.
        stmt.clearBindings();
 
        String rongId = entity.getRongId();
        if (rongId != null) {
            stmt.bindString(1, rongId);
        }
        stmt.bindLong(2, entity.getTime());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement, and the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RongCloudTipEntity entity) {
        stmt.clearBindings();
 
        String rongId = entity.getRongId();
        if (rongId != null) {
            stmt.bindString(1, rongId);
        }
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and column offset+0 is
        // RONG_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RongCloudTipEntity readEntity(Cursor cursor, int offset) {
        // TIME is NOT NULL in the table, so getLong reads it without an isNull check, while
        // RONG_ID still gets one.
        RongCloudTipEntity entity = new RongCloudTipEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // rongId
            cursor.getLong(offset + 1) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RongCloudTipEntity entity, int offset) {
        // Fills an existing instance in place instead of allocating a new one, using the same
        // offsets as the constructing form above.
        entity.setRongId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RongCloudTipEntity entity, long rowId) {
        // The key is the text rongId, not the SQLite rowId, so rowId is ignored and the entity's
        // existing key is returned.
        return entity.getRongId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RongCloudTipEntity entity) {
        if(entity != null) {
            return entity.getRongId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RongCloudTipEntity entity) {
        // A null rongId counts as having no key.
        return entity.getRongId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
