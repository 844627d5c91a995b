/*
 * Persists Conversation objects in the CONVERSATION table through greenDAO's AbstractDao, keyed by
 * the nullable Long id in column _id. The four int and long fields map to NOT NULL INTEGER columns
 * and are always bound. id, update_time and the four strings are bound only when non-null and
 * otherwise stay SQL NULL. update_time is written as Date.getTime() milliseconds and read back
 * through new Date(long). Property ordinals, column order, statement slots and cursor offsets all
 * line up, so inserting a column means shifting each of them.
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
 * DAO for table "CONVERSATION".
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the nth column in createTable and cursor offset + n; its statement slot is
         * n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chat_type = new Property(1, int.class, "chat_type", false, "CHAT_TYPE");
        public final static Property Opposite_id = new Property(2, int.class, "opposite_id", false, "OPPOSITE_ID");
        public final static Property Belong_id = new Property(3, long.class, "belong_id", false, "BELONG_ID");
        /**
         * Declared as Date, but the column holds INTEGER milliseconds.
         */
        public final static Property Update_time = new Property(4, java.util.Date.class, "update_time", false, "UPDATE_TIME");
        public final static Property New_message_count = new Property(5, int.class, "new_message_count", false, "NEW_MESSAGE_COUNT");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property HeadImage = new Property(7, String.class, "headImage", false, "HEAD_IMAGE");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Last_message = new Property(9, String.class, "last_message", false, "LAST_MESSAGE");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating the table on a database that already has it
        // does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly those backed by primitives, which bindValues always
        // binds.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 1: chat_type
                "\"OPPOSITE_ID\" INTEGER NOT NULL ," + // 2: opposite_id
                "\"BELONG_ID\" INTEGER NOT NULL ," + // 3: belong_id
                "\"UPDATE_TIME\" INTEGER ," + // 4: update_time
                "\"NEW_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 5: new_message_count
                "\"NAME\" TEXT ," + // 6: name
                "\"HEAD_IMAGE\" TEXT ," + // 7: headImage
                "\"MOBILE\" TEXT ," + // 8: mobile
                "\"LAST_MESSAGE\" TEXT );"); // 9: last_message
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // clearBindings resets every slot to NULL, so a null field leaves its column NULL rather
        // than the previously bound entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally; for example, opposite_id 0 stores 0 in slot
        // 3.
        stmt.bindLong(2, entity.getChat_type());
        stmt.bindLong(3, entity.getOpposite_id());
        stmt.bindLong(4, entity.getBelong_id());

        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            // The Date is stored as its millisecond count; new Date(1500) binds 1500.
            stmt.bindLong(5, update_time.getTime());
        }
        // new_message_count goes to slot 6, which is its ordinal 5 plus one.
        stmt.bindLong(6, entity.getNew_message_count());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(8, headImage);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }

        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(10, last_message);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; a change to one must
        // be copied into the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChat_type());
        stmt.bindLong(3, entity.getOpposite_id());
        stmt.bindLong(4, entity.getBelong_id());

        java.util.Date update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(5, update_time.getTime());
        }
        stmt.bindLong(6, entity.getNew_message_count());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(8, headImage);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }

        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(10, last_message);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and gives null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Arguments are passed in constructor order, which equals column order; for example,
        // offset + 4 is update_time and offset + 5 is the unread count.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chat_type
            cursor.getInt(offset + 2), // opposite_id
            cursor.getLong(offset + 3), // belong_id
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // update_time
            cursor.getInt(offset + 5), // new_message_count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // last_message
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refills an existing entity and overwrites every field. The primitive columns are read
        // without a NULL check because the schema declares them NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChat_type(cursor.getInt(offset + 1));
        entity.setOpposite_id(cursor.getInt(offset + 2));
        entity.setBelong_id(cursor.getLong(offset + 3));
        entity.setUpdate_time(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setNew_message_count(cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_message(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // SQLite returns the INTEGER PRIMARY KEY as the row id, so storing it here matches the
        // entity to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Conversation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // False means the entity has no id yet, neither from the caller nor from an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao set the key on the entity after an insert through
        // updateKeyAfterInsert.
        return true;
    }
    
}
