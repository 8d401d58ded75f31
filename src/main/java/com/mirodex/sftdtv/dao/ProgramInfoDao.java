/*
 * Maps ProgramInfo objects to rows of the PROGRAM_INFO SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates, loads and deletes. Properties fixes each
 * field's ordinal and column name, and createTable lays out the columns in that same order.
 * bindValues writes an entity into a prepared statement at index ordinal + 1, and the readEntity
 * forms read it back from a cursor at offset + ordinal. An entity with a null id gets its id from
 * SQLite on insert, and updateKeyAfterInsert stores that id in the entity.
 */
package com.mirodex.sftdtv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirodex.sftdtv.ProgramInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROGRAM_INFO".
*/
public class ProgramInfoDao extends AbstractDao<ProgramInfo, Long> {

    /**
     * The SQL strings in createTable and dropTable spell the name out rather than use this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "PROGRAM_INFO";

    /**
     * Properties of entity ProgramInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It equals the column's position in createTable and
         * the amount readEntity adds to offset; plus one, it is the statement index bindValues
         * uses, so Id reads at offset + 0 and binds at 1. Id is the only primary-key property, and
         * its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Program_number = new Property(1, int.class, "program_number", false, "PROGRAM_NUMBER");
        public final static Property Mode = new Property(2, int.class, "mode", false, "MODE");
        public final static Property Freq_KHz = new Property(3, int.class, "freq_KHz", false, "FREQ__KHZ");
        public final static Property Bandwith_MHz = new Property(4, int.class, "bandwith_MHz", false, "BANDWITH__MHZ");
        /**
         * Pname is one of five String properties; these and Id are the only nullable columns, and
         * every primitive property maps to a NOT NULL column.
         */
        public final static Property Pname = new Property(5, String.class, "Pname", false, "PNAME");
        public final static Property Scrambling = new Property(6, int.class, "scrambling", false, "SCRAMBLING");
        public final static Property PMT_pid = new Property(7, int.class, "PMT_pid", false, "PMT_PID");
        public final static Property PCR_pid = new Property(8, int.class, "PCR_pid", false, "PCR_PID");
        public final static Property Video_pid = new Property(9, String.class, "video_pid", false, "VIDEO_PID");
        public final static Property Audio_pid = new Property(10, String.class, "audio_pid", false, "AUDIO_PID");
        public final static Property Len_video_pid = new Property(11, int.class, "len_video_pid", false, "LEN_VIDEO_PID");
        public final static Property Len_audio_pid = new Property(12, int.class, "len_audio_pid", false, "LEN_AUDIO_PID");
        public final static Property Pidlist = new Property(13, String.class, "pidlist", false, "PIDLIST");
        public final static Property Len_pidlist = new Property(14, int.class, "len_pidlist", false, "LEN_PIDLIST");
        public final static Property Ca_idlist = new Property(15, String.class, "ca_idlist", false, "CA_IDLIST");
        public final static Property Ca_pidlist_len = new Property(16, int.class, "ca_pidlist_len", false, "CA_PIDLIST_LEN");
        /**
         * The three boolean properties are stored as INTEGER 1 or 0.
         */
        public final static Property LockState = new Property(17, boolean.class, "lockState", false, "LOCK_STATE");
        public final static Property Playing = new Property(18, boolean.class, "playing", false, "PLAYING");
        public final static Property Favorite = new Property(19, boolean.class, "favorite", false, "FAVORITE");
    }


    public ProgramInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but it also passes a DaoSession to the base class.
     */
    public ProgramInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Property ordinals, bind indices and cursor offsets all assume this column order, so
        // adding or moving a column means renumbering all of them. With AUTOINCREMENT, SQLite
        // assigns a new _id when none is given and never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRAM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROGRAM_NUMBER\" INTEGER NOT NULL ," + // 1: program_number
                "\"MODE\" INTEGER NOT NULL ," + // 2: mode
                "\"FREQ__KHZ\" INTEGER NOT NULL ," + // 3: freq_KHz
                "\"BANDWITH__MHZ\" INTEGER NOT NULL ," + // 4: bandwith_MHz
                "\"PNAME\" TEXT," + // 5: Pname
                "\"SCRAMBLING\" INTEGER NOT NULL ," + // 6: scrambling
                "\"PMT_PID\" INTEGER NOT NULL ," + // 7: PMT_pid
                "\"PCR_PID\" INTEGER NOT NULL ," + // 8: PCR_pid
                "\"VIDEO_PID\" TEXT," + // 9: video_pid
                "\"AUDIO_PID\" TEXT," + // 10: audio_pid
                "\"LEN_VIDEO_PID\" INTEGER NOT NULL ," + // 11: len_video_pid
                "\"LEN_AUDIO_PID\" INTEGER NOT NULL ," + // 12: len_audio_pid
                "\"PIDLIST\" TEXT," + // 13: pidlist
                "\"LEN_PIDLIST\" INTEGER NOT NULL ," + // 14: len_pidlist
                "\"CA_IDLIST\" TEXT," + // 15: ca_idlist
                "\"CA_PIDLIST_LEN\" INTEGER NOT NULL ," + // 16: ca_pidlist_len
                "\"LOCK_STATE\" INTEGER NOT NULL ," + // 17: lockState
                "\"PLAYING\" INTEGER NOT NULL ," + // 18: playing
                "\"FAVORITE\" INTEGER NOT NULL );"); // 19: favorite
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProgramInfo entity) {
        // A prepared statement can be reused, and null values are handled by leaving their slot
        // unbound. Without clearing all twenty slots first, a null Pname would keep the previous
        // entity's string instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so _id receives NULL and SQLite picks the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProgram_number());
        stmt.bindLong(3, entity.getMode());
        stmt.bindLong(4, entity.getFreq_KHz());
        stmt.bindLong(5, entity.getBandwith_MHz());
 
        String Pname = entity.getPname();
        if (Pname != null) {
            stmt.bindString(6, Pname);
        }
        stmt.bindLong(7, entity.getScrambling());
        stmt.bindLong(8, entity.getPMT_pid());
        stmt.bindLong(9, entity.getPCR_pid());
 
        String video_pid = entity.getVideo_pid();
        if (video_pid != null) {
            stmt.bindString(10, video_pid);
        }
 
        String audio_pid = entity.getAudio_pid();
        if (audio_pid != null) {
            stmt.bindString(11, audio_pid);
        }
        stmt.bindLong(12, entity.getLen_video_pid());
        stmt.bindLong(13, entity.getLen_audio_pid());
 
        String pidlist = entity.getPidlist();
        if (pidlist != null) {
            stmt.bindString(14, pidlist);
        }
        stmt.bindLong(15, entity.getLen_pidlist());
 
        String ca_idlist = entity.getCa_idlist();
        if (ca_idlist != null) {
            stmt.bindString(16, ca_idlist);
        }
        stmt.bindLong(17, entity.getCa_pidlist_len());
        // Booleans bind as 1L or 0L; for example, lockState true binds 1 at slot 18.
        stmt.bindLong(18, entity.getLockState() ? 1L: 0L);
        stmt.bindLong(19, entity.getPlaying() ? 1L: 0L);
        stmt.bindLong(20, entity.getFavorite() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProgramInfo entity) {
        // Binds the same values as the DatabaseStatement form but to a plain android
        // SQLiteStatement, so any change to one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProgram_number());
        stmt.bindLong(3, entity.getMode());
        stmt.bindLong(4, entity.getFreq_KHz());
        stmt.bindLong(5, entity.getBandwith_MHz());
 
        String Pname = entity.getPname();
        if (Pname != null) {
            stmt.bindString(6, Pname);
        }
        stmt.bindLong(7, entity.getScrambling());
        stmt.bindLong(8, entity.getPMT_pid());
        stmt.bindLong(9, entity.getPCR_pid());
 
        String video_pid = entity.getVideo_pid();
        if (video_pid != null) {
            stmt.bindString(10, video_pid);
        }
 
        String audio_pid = entity.getAudio_pid();
        if (audio_pid != null) {
            stmt.bindString(11, audio_pid);
        }
        stmt.bindLong(12, entity.getLen_video_pid());
        stmt.bindLong(13, entity.getLen_audio_pid());
 
        String pidlist = entity.getPidlist();
        if (pidlist != null) {
            stmt.bindString(14, pidlist);
        }
        stmt.bindLong(15, entity.getLen_pidlist());
 
        String ca_idlist = entity.getCa_idlist();
        if (ca_idlist != null) {
            stmt.bindString(16, ca_idlist);
        }
        stmt.bindLong(17, entity.getCa_pidlist_len());
        stmt.bindLong(18, entity.getLockState() ? 1L: 0L);
        stmt.bindLong(19, entity.getPlaying() ? 1L: 0L);
        stmt.bindLong(20, entity.getFavorite() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there gives null rather than the 0 that getLong would
        // give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProgramInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is nonzero when the
        // query selects other columns first. For example, with offset 3, favorite is read from
        // column 3 + 19 = 22.
        ProgramInfo entity = new ProgramInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // program_number
            cursor.getInt(offset + 2), // mode
            cursor.getInt(offset + 3), // freq_KHz
            cursor.getInt(offset + 4), // bandwith_MHz
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Pname
            cursor.getInt(offset + 6), // scrambling
            cursor.getInt(offset + 7), // PMT_pid
            cursor.getInt(offset + 8), // PCR_pid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // video_pid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // audio_pid
            cursor.getInt(offset + 11), // len_video_pid
            cursor.getInt(offset + 12), // len_audio_pid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pidlist
            cursor.getInt(offset + 14), // len_pidlist
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ca_idlist
            cursor.getInt(offset + 16), // ca_pidlist_len
            cursor.getShort(offset + 17) != 0, // lockState
            cursor.getShort(offset + 18) != 0, // playing
            cursor.getShort(offset + 19) != 0 // favorite
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProgramInfo entity, int offset) {
        // Fills an existing object instead of building one, using the same offsets and null checks
        // as the constructor form; the two must be changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProgram_number(cursor.getInt(offset + 1));
        entity.setMode(cursor.getInt(offset + 2));
        entity.setFreq_KHz(cursor.getInt(offset + 3));
        entity.setBandwith_MHz(cursor.getInt(offset + 4));
        entity.setPname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScrambling(cursor.getInt(offset + 6));
        entity.setPMT_pid(cursor.getInt(offset + 7));
        entity.setPCR_pid(cursor.getInt(offset + 8));
        entity.setVideo_pid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAudio_pid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLen_video_pid(cursor.getInt(offset + 11));
        entity.setLen_audio_pid(cursor.getInt(offset + 12));
        entity.setPidlist(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLen_pidlist(cursor.getInt(offset + 14));
        entity.setCa_idlist(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCa_pidlist_len(cursor.getInt(offset + 16));
        // getShort(...) != 0 turns the stored 1 back into true and 0 into false.
        entity.setLockState(cursor.getShort(offset + 17) != 0);
        entity.setPlaying(cursor.getShort(offset + 18) != 0);
        entity.setFavorite(cursor.getShort(offset + 19) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProgramInfo entity, long rowId) {
        // rowId is the _id SQLite assigned. Storing it lets later updates and deletes find the
        // same row, and it makes hasKey return true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProgramInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProgramInfo entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null; it is false
        // only for entities with no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that ProgramInfo objects can be changed in place, as
        // readEntity's fill form and updateKeyAfterInsert do.
        return true;
    }
    
}
