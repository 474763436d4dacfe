/*
 * Maps City objects to a SQLite table of three TEXT columns that declares no key, so the key type
 * is Void and every key method returns null or false. The Properties ordinals, the createTable
 * columns, the bind positions and the cursor offsets share one order: name, cityCode, provinceId.
 * Every column is nullable, so each field is bound only when non-null and read back as null from a
 * NULL column. With no key to work with, rows are found by querying their column values.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.province.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY". No primary key: rows have no key greenDAO can read or set.
 */
public class CityDao extends AbstractDao<City, Void> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property CityCode = new Property(1, String.class, "cityCode", false, "CITY_CODE");
        /**
         * A query on this property with a Province id selects the cities of that province.
         */
        public final static Property ProvinceId = new Property(2, String.class, "provinceId", false, "PROVINCE_ID");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No _id column is declared, so greenDAO sees no key; SQLite still keeps its own hidden
        // rowid for each row.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"CITY_CODE\" TEXT," + // 1: cityCode
                "\"PROVINCE_ID\" TEXT);"); // 2: provinceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Cleared first, so a skipped null binds as SQL NULL. Bind index = ordinal + 1.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            // All three columns are nullable, so any of them may end up NULL when its field is
            // null.
            stmt.bindString(1, name);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(2, cityCode);
        }
 
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(3, provinceId);
        }
    }

    /** The same binding as above, through the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null for every row because the table has no key column to read.
        return null;
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // provinceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvinceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(City entity, long rowId) {
        // The rowId of the insert is dropped, as City has no field to receive it.
        return null;
    }

    @Override
    public Void getKey(City entity) {
        return null;
    }

    @Override
    public boolean hasKey(City entity) {
        // false makes greenDAO treat each City as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
