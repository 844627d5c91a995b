/*
 * Maps CarSqveEntity to the SQLite table CAR_SQVE_ENTITY through greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity into an insert or update statement, and
 * readKey and readEntity rebuild it from a cursor row. The column order id, updateDt,
 * CarTypeEntity is shared by the Properties ordinals, the CREATE statement, the 1-based bind
 * positions and the cursor offsets, so a change must touch all four. SQLite assigns the id when it
 * is left null, and the id is written back after insert.
 */
package io.itit.yixiang.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import io.itit.yixiang.domain.DaoSession;

/**
 * DAO for table "CAR_SQVE_ENTITY".
 */
public class CarSqveEntityDao extends AbstractDao<CarSqveEntity, Long> {

    public static final String TABLENAME = "CAR_SQVE_ENTITY";

    /**
     * Properties of entity CarSqveEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets that readEntity uses; Id is flagged as primary
         * key and stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UpdateDt = new Property(1, String.class, "updateDt", false, "UPDATE_DT");
        public final static Property CarTypeEntity = new Property(2, String.class, "CarTypeEntity", false, "CAR_TYPE_ENTITY");
    }


    public CarSqveEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CarSqveEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the CREATE does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so inserting a null id gets
        // the next row number.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_SQVE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UPDATE_DT\" TEXT ," + // 1: updateDt
                "\"CAR_TYPE_ENTITY\" TEXT );"); // 2: CarTypeEntity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_SQVE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarSqveEntity entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // without this it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so column offset n binds at n + 1: id 1, updateDt 2,
            // CarTypeEntity 3.
            stmt.bindLong(1, id);
        }

        String updateDt = entity.getUpdateDt();
        if (updateDt != null) {
            stmt.bindString(2, updateDt);
        }

        String CarTypeEntity = entity.getCarTypeEntity();
        if (CarTypeEntity != null) {
            stmt.bindString(3, CarTypeEntity);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarSqveEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String updateDt = entity.getUpdateDt();
        if (updateDt != null) {
            stmt.bindString(2, updateDt);
        }

        String CarTypeEntity = entity.getCarTypeEntity();
        if (CarTypeEntity != null) {
            stmt.bindString(3, CarTypeEntity);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 4 the key is read
        // from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CarSqveEntity readEntity(Cursor cursor, int offset) {
        CarSqveEntity entity = new CarSqveEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // updateDt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // CarTypeEntity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarSqveEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateDt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarTypeEntity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarSqveEntity entity, long rowId) {
        // Writes the rowid from the insert back into the entity, so a freshly inserted object gets
        // its id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarSqveEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarSqveEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
