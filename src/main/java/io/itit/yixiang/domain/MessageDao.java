/*
 * Maps Message objects to rows of the MESSAGE table. Properties gives each field a column position
 * and name, and createTable/dropTable manage the schema. bindValues writes one entity into a
 * prepared statement in that column order, and readKey/readEntity rebuild keys and entities from a
 * cursor. After an insert the library passes the new row id to updateKeyAfterInsert, which stores
 * it in pid. The property ordinals, bind indexes and cursor offsets must stay in step across all
 * of these methods.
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
 * DAO for table "MESSAGE".
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * The table name used in the SQL below and in queries built from the Properties.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: a value is bound at ordinal plus one and read
         * at cursor offset plus ordinal. Pid is the only property flagged as primary key.
         */
        public final static Property Pid = new Property(0, Long.class, "pid", true, "PID");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property LocalId = new Property(2, String.class, "localId", false, "LOCAL_ID");
        public final static Property ConversionId = new Property(3, long.class, "conversionId", false, "CONVERSION_ID");
        public final static Property FromId = new Property(4, long.class, "fromId", false, "FROM_ID");
        public final static Property ToId = new Property(5, int.class, "toId", false, "TO_ID");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property ContentType = new Property(8, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(10, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(11, java.util.Date.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Length = new Property(12, int.class, "length", false, "LENGTH");
        public final static Property Readed = new Property(13, boolean.class, "readed", false, "READED");
        public final static Property Local_postion = new Property(14, String.class, "local_postion", false, "LOCAL_POSTION");
        public final static Property HeadImage = new Property(15, String.class, "headImage", false, "HEAD_IMAGE");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running the statement on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PID is INTEGER PRIMARY KEY, so it is SQLite's row id and gets a value when NULL is
        // inserted. Primitive fields are declared NOT NULL; object fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"PID\" INTEGER PRIMARY KEY ," + // 0: pid
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"LOCAL_ID\" TEXT ," + // 2: localId
                "\"CONVERSION_ID\" INTEGER NOT NULL ," + // 3: conversionId
                "\"FROM_ID\" INTEGER NOT NULL ," + // 4: fromId
                "\"TO_ID\" INTEGER NOT NULL ," + // 5: toId
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 8: contentType
                "\"CONTENT\" TEXT ," + // 9: content
                "\"CREATE_TIME\" INTEGER ," + // 10: createTime
                "\"UPDATE_TIME\" INTEGER ," + // 11: updateTime
                "\"LENGTH\" INTEGER NOT NULL ," + // 12: length
                "\"READED\" INTEGER NOT NULL ," + // 13: readed
                "\"LOCAL_POSTION\" TEXT ," + // 14: local_postion
                "\"HEAD_IMAGE\" TEXT );"); // 15: headImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Prepared statements are reused across entities. Clearing first resets every parameter to
        // NULL; otherwise a null field would keep the value bound for the previous entity.
        stmt.clearBindings();

        // A null pid leaves parameter 1 NULL, so SQLite picks the next row id. A set pid inserts
        // or updates that exact row.
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }
        // Primitive fields are always bound, with no null check; the parameter index is the
        // property ordinal plus one, so id (ordinal 1) goes to parameter 2.
        stmt.bindLong(2, entity.getId());

        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(3, localId);
        }
        stmt.bindLong(4, entity.getConversionId());
        stmt.bindLong(5, entity.getFromId());
        stmt.bindLong(6, entity.getToId());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getContentType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }

        // Dates are stored as getTime() milliseconds; for example, the epoch start is stored as 0.
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(11, createTime.getTime());
        }

        java.util.Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(12, updateTime.getTime());
        }
        stmt.bindLong(13, entity.getLength());
        // The boolean becomes 1L or 0L, which matches the != 0 test used when it is read back.
        stmt.bindLong(14, entity.getReaded() ? 1L: 0L);

        String local_postion = entity.getLocal_postion();
        if (local_postion != null) {
            stmt.bindString(15, local_postion);
        }

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(16, headImage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();

        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }
        stmt.bindLong(2, entity.getId());

        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(3, localId);
        }
        stmt.bindLong(4, entity.getConversionId());
        stmt.bindLong(5, entity.getFromId());
        stmt.bindLong(6, entity.getToId());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getContentType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(11, createTime.getTime());
        }

        java.util.Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(12, updateTime.getTime());
        }
        stmt.bindLong(13, entity.getLength());
        stmt.bindLong(14, entity.getReaded() ? 1L: 0L);

        String local_postion = entity.getLocal_postion();
        if (local_postion != null) {
            stmt.bindString(15, local_postion);
        }

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(16, headImage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the entity's first column; a NULL value there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pid
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localId
            cursor.getLong(offset + 3), // conversionId
            cursor.getLong(offset + 4), // fromId
            cursor.getInt(offset + 5), // toId
            cursor.getInt(offset + 6), // type
            cursor.getInt(offset + 7), // status
            cursor.getInt(offset + 8), // contentType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // createTime
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // updateTime
            cursor.getInt(offset + 12), // length
            cursor.getShort(offset + 13) != 0, // readed
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // local_postion
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // headImage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setLocalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConversionId(cursor.getLong(offset + 3));
        entity.setFromId(cursor.getLong(offset + 4));
        entity.setToId(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setContentType(cursor.getInt(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setLength(cursor.getInt(offset + 12));
        // The column is read as a short, and any nonzero value gives true.
        entity.setReaded(cursor.getShort(offset + 13) != 0);
        entity.setLocal_postion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadImage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        entity.setPid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // True once pid is set, whether by the caller or after an insert; the entity itself must
        // not be null here.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
