/*
 * Maps Zone objects to rows of the ZONE table through greenDAO's AbstractDao, storing two nullable
 * text columns, NAME and CITY_CODE. Properties, createTable, the bind parameters and the cursor
 * offsets must keep each column at the same position, since all of them address columns by index.
 * The key type is Void, so no key is read, returned or assigned after insert.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.province.Zone;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZONE".
 */
public class ZoneDao extends AbstractDao<Zone, Void> {

    public static final String TABLENAME = "ZONE";

    /**
     * Properties of entity Zone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset for name and bind parameter 1; cityCode uses offset 1 and
         * parameter 2.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property CityCode = new Property(1, String.class, "cityCode", false, "CITY_CODE");
    }


    public ZoneDao(DaoConfig config) {
        super(config);
    }
    
    public ZoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither column is NOT NULL, so a Zone with both fields null is stored as a row of two
        // NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"ZONE\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"CITY_CODE\" TEXT);"); // 1: cityCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Zone entity) {
        // Clearing first is what turns a skipped null field into SQL NULL; without it a reused
        // statement would keep the previous Zone's name or city code.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(2, cityCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Zone entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(2, cityCode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Zone readEntity(Cursor cursor, int offset) {
        // With offset 2, name is read from column 2 and cityCode from column 3; a NULL column
        // becomes null.
        Zone entity = new Zone( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // cityCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Zone entity, int offset) {
        // Overwrites both fields, setting a field to null when its column is NULL rather than
        // leaving the old value.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(Zone entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(Zone entity) {
        return null;
    }

    @Override
    public boolean hasKey(Zone entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
