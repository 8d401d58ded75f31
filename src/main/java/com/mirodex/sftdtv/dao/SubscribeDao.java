/*
 * Maps Subscribe objects to rows of the SUBSCRIBE table for greenDAO's AbstractDao. The ordinals
 * in Properties match the column order in createTable, the bind index (ordinal + 1) and the cursor
 * position (offset + ordinal). A null id is left for SQLite to assign on insert and is copied back
 * by updateKeyAfterInsert.
 */
package com.mirodex.sftdtv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirodex.sftdtv.model.Subscribe;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubscribeDao extends AbstractDao<Subscribe, Long> {

    /**
     * createTable and dropTable spell the name out instead of using this constant.
     */
    public static final String TABLENAME = "SUBSCRIBE";

    /**
     * Properties of entity Subscribe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id and Date are the only nullable columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * startTime and engTime are primitive longs, so their columns are NOT NULL and they are
         * bound without a null check.
         */
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property EngTime = new Property(3, long.class, "engTime", false, "ENG_TIME");
    }


    public SubscribeDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated calls harmless when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIBE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"ENG_TIME\" INTEGER NOT NULL );"); // 3: engTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIBE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subscribe entity) {
        // Clearing first makes sure a null id or date reaches the database as NULL and not as a
        // value left from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null date leaves slot 2 unbound, so DATE is stored as NULL; readEntity then sees
        // isNull(offset + 1) and returns null.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEngTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subscribe entity) {
        // Same bindings as the DatabaseStatement form for a plain SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEngTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Subscribe readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal; with offset 0, engTime comes from column 3.
        Subscribe entity = new Subscribe( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.getLong(offset + 2), // startTime
            cursor.getLong(offset + 3) // engTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Subscribe entity, int offset) {
        // Fills an existing object using the same offsets and null checks as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEngTime(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Subscribe entity, long rowId) {
        // Writes the SQLite-assigned rowId into the entity, so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Subscribe entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Subscribe entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
