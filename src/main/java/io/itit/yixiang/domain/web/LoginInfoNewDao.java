/*
 * Maps LoginInfoNew objects to the LOGIN_INFO_NEW table, keyed by the primitive userId. Because
 * the key can never be null, bindValues always binds it, readKey reads it without a null check,
 * and hasKey throws instead of answering. The four text columns are bound and read with null
 * checks in the same column order as the Properties ordinals.
 */
package io.itit.yixiang.domain.web;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import io.itit.yixiang.domain.DaoSession;

/**
 * DAO for table "LOGIN_INFO_NEW".
 */
public class LoginInfoNewDao extends AbstractDao<LoginInfoNew, Long> {

    /**
     * The table name used in the SQL below and in queries built from the Properties.
     */
    public static final String TABLENAME = "LOGIN_INFO_NEW";

    /**
     * Properties of entity LoginInfoNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * userId is a primitive long marked as the primary key, so every entity carries a key
         * value; it is 0 if never set.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property RcToken = new Property(2, String.class, "rcToken", false, "RC_TOKEN");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property AddressCity = new Property(4, String.class, "addressCity", false, "ADDRESS_CITY");
    }


    public LoginInfoNewDao(DaoConfig config) {
        super(config);
    }
    
    public LoginInfoNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is INTEGER PRIMARY KEY NOT NULL. Since userId is always bound, the row id comes
        // from the entity, not from SQLite: a user with id 0 is stored under key 0, and a second
        // insert with the same id fails unless a replace is used.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_INFO_NEW\" (" + //
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"TOKEN\" TEXT ," + // 1: token
                "\"RC_TOKEN\" TEXT ," + // 2: rcToken
                "\"TAG\" TEXT ," + // 3: tag
                "\"ADDRESS_CITY\" TEXT );"); // 4: addressCity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_INFO_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginInfoNew entity) {
        // The statement is reused; clearing first stops a null token, rcToken, tag or city from
        // keeping the previous entity's value.
        stmt.clearBindings();
        // Bound without a null check because the field is primitive.
        stmt.bindLong(1, entity.getUserId());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String rcToken = entity.getRcToken();
        if (rcToken != null) {
            stmt.bindString(3, rcToken);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }

        String addressCity = entity.getAddressCity();
        if (addressCity != null) {
            stmt.bindString(5, addressCity);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginInfoNew entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String rcToken = entity.getRcToken();
        if (rcToken != null) {
            stmt.bindString(3, rcToken);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }

        String addressCity = entity.getAddressCity();
        if (addressCity != null) {
            stmt.bindString(5, addressCity);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check: USER_ID is declared NOT NULL, so the key is always a number.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public LoginInfoNew readEntity(Cursor cursor, int offset) {
        // userId is read with getLong directly; the text columns become null when NULL.
        LoginInfoNew entity = new LoginInfoNew( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rcToken
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // addressCity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginInfoNew entity, int offset) {
        // Refreshes all five fields of an existing object in place.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRcToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddressCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginInfoNew entity, long rowId) {
        // rowId equals the userId that was bound, so this leaves the key unchanged and returns it
        // as the stored key.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginInfoNew entity) {
        if(entity != null) {
            // The primitive userId is boxed into a Long; only a null entity gives a null key.
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginInfoNew entity) {
        // The key is a primitive that always holds a value, so this check is not supported; any
        // call that reaches it throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the library update rows from this entity and refresh it in place.
        return true;
    }
    
}
