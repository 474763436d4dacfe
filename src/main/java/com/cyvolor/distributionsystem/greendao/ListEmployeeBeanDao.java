/*
 * Maps ListEmployeeBean objects to a seven-column SQLite table for greenDAO, keyed by a nullable
 * Long row id. Role names and role ids are each kept as one TEXT value, stored and read exactly as
 * given with no splitting or joining here. The Properties ordinals, createTable columns, bind
 * positions (ordinal + 1) and cursor offsets follow one sequence, so they must change together.
 * IsValid is the only NOT NULL column and is always bound. Every other field, including the id, is
 * bound only when non-null.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIST_EMPLOYEE_BEAN".
 */
public class ListEmployeeBeanDao extends AbstractDao<ListEmployeeBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LIST_EMPLOYEE_BEAN";

    /**
     * Properties of entity ListEmployeeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key; _id is declared INTEGER PRIMARY KEY and so aliases the
         * SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        /**
         * UserRoleNames and UserRoleIds sit at ordinals 2 and 6, not side by side, so their bind
         * positions are 3 and 7.
         */
        public final static Property UserRoleNames = new Property(2, String.class, "UserRoleNames", false, "USER_ROLE_NAMES");
        public final static Property Tel = new Property(3, String.class, "Tel", false, "TEL");
        public final static Property OtherTel = new Property(4, String.class, "OtherTel", false, "OTHER_TEL");
        /**
         * Stored as an integer, 1 for true and 0 for false.
         */
        public final static Property IsValid = new Property(5, boolean.class, "IsValid", false, "IS_VALID");
        public final static Property UserRoleIds = new Property(6, String.class, "UserRoleIds", false, "USER_ROLE_IDS");
    }

    public ListEmployeeBeanDao(DaoConfig config) {
        super(config);
    }

    public ListEmployeeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "LIST_EMPLOYEE_BEAN" (...), which does not throw when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIST_EMPLOYEE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"USER_ROLE_NAMES\" TEXT," + // 2: UserRoleNames
                "\"TEL\" TEXT," + // 3: Tel
                "\"OTHER_TEL\" TEXT," + // 4: OtherTel
                "\"IS_VALID\" INTEGER NOT NULL ," + // 5: IsValid
                "\"USER_ROLE_IDS\" TEXT);"); // 6: UserRoleIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is plain DROP TABLE, which fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIST_EMPLOYEE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListEmployeeBean entity) {
        // Cleared first, so a skipped null binds as SQL NULL. Bind index = ordinal + 1.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null Id leaves position 1 unbound, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String UserRoleNames = entity.getUserRoleNames();
        if (UserRoleNames != null) {
            stmt.bindString(3, UserRoleNames);
        }
 
        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(4, Tel);
        }
 
        String OtherTel = entity.getOtherTel();
        if (OtherTel != null) {
            stmt.bindString(5, OtherTel);
        }
        // The only field bound without a null check: true binds 1, false binds 0, and reading maps
        // any non-zero value to true.
        stmt.bindLong(6, entity.getIsValid() ? 1L: 0L);
 
        String UserRoleIds = entity.getUserRoleIds();
        if (UserRoleIds != null) {
            // UserRoleIds is bound last, at position 7, matching column ordinal 6.
            stmt.bindString(7, UserRoleIds);
        }
    }

    /** The same binding as above, through the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ListEmployeeBean entity) {
        // Wrapping the Android statement lets both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider cursor row; the key
        // is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ListEmployeeBean readEntity(Cursor cursor, int offset) {
        // Arguments go in column order and must match the ListEmployeeBean constructor's parameter
        // order; only IsValid is read without a null check, because its column is NOT NULL.
        ListEmployeeBean entity = new ListEmployeeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserRoleNames
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Tel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OtherTel
            cursor.getShort(offset + 5) != 0, // IsValid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // UserRoleIds
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListEmployeeBean entity, int offset) {
        // Refills an existing instance in place, reading the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserRoleNames(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherTel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsValid(cursor.getShort(offset + 5) != 0);
        entity.setUserRoleIds(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ListEmployeeBean entity, long rowId) {
        // The rowId from the insert becomes the entity's Id, so later updates or deletes of this
        // object address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ListEmployeeBean entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ListEmployeeBean entity) {
        // Needs a non-null entity; a null Id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this table's entities.
        return true;
    }
}
