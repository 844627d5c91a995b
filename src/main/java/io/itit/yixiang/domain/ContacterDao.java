/*
 * Maps Contacter objects to rows of the CONTACTER table through greenDAO's AbstractDao, keyed by
 * the nullable Long id in column _id. createTable and dropTable issue the schema SQL. bindValues
 * copies an entity's fields into a statement by parameter index, and the two readEntity methods
 * read them back from a cursor starting at a column offset. After an insert, updateKeyAfterInsert
 * writes the new row id into the entity, so a contact inserted without an id gets one.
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
 * DAO for table "CONTACTER".
 */
public class ContacterDao extends AbstractDao<Contacter, Long> {

    public static final String TABLENAME = "CONTACTER";

    /**
     * Properties of entity Contacter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 3 match the column order in createTable and the cursor offsets
         * used by readEntity; Id is the primary key and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImageId = new Property(2, String.class, "imageId", false, "IMAGE_ID");
        public final static Property Initial = new Property(3, String.class, "initial", false, "INITIAL");
    }


    public ContacterDao(DaoConfig config) {
        super(config);
    }
    
    public ContacterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"IMAGE_ID\" TEXT ," + // 2: imageId
                "\"INITIAL\" TEXT );"); // 3: initial
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contacter entity) {
        // Clearing resets every slot to NULL, so a null field here binds NULL rather than a value
        // left over from an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are the property ordinal plus one; for example, name has ordinal 1
            // and goes to slot 2.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindString(3, imageId);
        }

        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(4, initial);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contacter entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; both must
        // change together when a column is added.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindString(3, imageId);
        }

        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(4, initial);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 0 is the id
        // column; a NULL id reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Contacter readEntity(Cursor cursor, int offset) {
        Contacter entity = new Contacter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // initial
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Contacter entity, int offset) {
        // Fills an existing entity in place instead of allocating one; every field is overwritten,
        // and NULL columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInitial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Contacter entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _id value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Contacter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contacter entity) {
        // False for an entity that has neither an explicit id nor one set by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
