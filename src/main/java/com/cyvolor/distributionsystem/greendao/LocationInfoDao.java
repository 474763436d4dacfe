/*
 * Maps LocationInfo objects to rows of the LOCATION_INFO SQLite table for greenDAO. createTable
 * and dropTable issue the table's DDL, and bindValues writes the seven fields into a statement in
 * column order. The two readEntity methods read a cursor row back in that same order, starting at
 * a given offset. Every key hook returns null or false because the entity has no key field, so
 * rows are found by querying the Properties columns.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.LocationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_INFO". No primary key: rows have no key greenDAO can read or set.
 */
public class LocationInfoDao extends AbstractDao<LocationInfo, Void> {

    /**
     * Table name; it must match the quoted name written out by hand in createTable and dropTable.
     */
    public static final String TABLENAME = "LOCATION_INFO";

    /**
     * Properties of entity LocationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the column's ordinal, Java type, field name, primary-key flag
         * (false for every column here) and SQL column name. The ordinal is the column's place in
         * the row, so it fixes the cursor offsets in readEntity and, plus one, the bind indexes.
         */
        public final static Property Longitude = new Property(0, double.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(1, double.class, "Latitude", false, "LATITUDE");
        public final static Property CreationTime = new Property(2, String.class, "CreationTime", false, "CREATION_TIME");
        public final static Property Speed = new Property(3, double.class, "Speed", false, "SPEED");
        public final static Property DeviceCode = new Property(4, String.class, "DeviceCode", false, "DEVICE_CODE");
        /**
         * The int field sits in an INTEGER NOT NULL column. It is widened to long when bound and
         * read back with getInt.
         */
        public final static Property CompanyId = new Property(5, int.class, "CompanyId", false, "COMPANY_ID");
        public final static Property Account = new Property(6, String.class, "Account", false, "ACCOUNT");
    }

    /**
     * Passes straight to AbstractDao; this form gets no DaoSession, while the second constructor
     * ties the DAO to one.
     */
    public LocationInfoDao(DaoConfig config) {
        super(config);
    }

    public LocationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call leaves an existing table alone instead of failing
        // with "table already exists".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns. The String fields get nullable TEXT columns,
        // which matches the null checks in bindValues and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_INFO\" (" + //
                "\"LONGITUDE\" REAL NOT NULL ," + // 0: Longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 1: Latitude
                "\"CREATION_TIME\" TEXT," + // 2: CreationTime
                "\"SPEED\" REAL NOT NULL ," + // 3: Speed
                "\"DEVICE_CODE\" TEXT," + // 4: DeviceCode
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 5: CompanyId
                "\"ACCOUNT\" TEXT);"); // 6: Account
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationInfo entity) {
        // Cleared first, so a skipped null binds as SQL NULL. Bind index = ordinal + 1.
        stmt.clearBindings();
        // Doubles are primitives, so parameters 1, 2 and 4 are always bound and can never be NULL.
        stmt.bindDouble(1, entity.getLongitude());
        stmt.bindDouble(2, entity.getLatitude());
 
        String CreationTime = entity.getCreationTime();
        // A null CreationTime is stored as NULL and read back as null by both readEntity methods,
        // so null survives a round trip.
        if (CreationTime != null) {
            stmt.bindString(3, CreationTime);
        }
        stmt.bindDouble(4, entity.getSpeed());
 
        String DeviceCode = entity.getDeviceCode();
        if (DeviceCode != null) {
            stmt.bindString(5, DeviceCode);
        }
        // CompanyId goes to parameter 6, its ordinal 5 plus one.
        stmt.bindLong(6, entity.getCompanyId());
 
        String Account = entity.getAccount();
        if (Account != null) {
            stmt.bindString(7, Account);
        }
    }

    /** The same binding as above, through the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationInfo entity) {
        // Wraps the Android statement so both statement types share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read from the row.
        return null;
    }

    @Override
    public LocationInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so every column is read at
        // offset plus its ordinal. For example, with offset 3, Longitude comes from index 3 and
        // Account from index 9. Only the String columns are checked with isNull; the NOT NULL
        // numeric columns are read directly.
        LocationInfo entity = new LocationInfo( //
            cursor.getDouble(offset + 0), // Longitude
            cursor.getDouble(offset + 1), // Latitude
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CreationTime
            cursor.getDouble(offset + 3), // Speed
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DeviceCode
            cursor.getInt(offset + 5), // CompanyId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Account
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationInfo entity, int offset) {
        // Overwrites every field of an existing object, including setting strings back to null
        // when their column is NULL, so no earlier value is kept.
        entity.setLongitude(cursor.getDouble(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setCreationTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpeed(cursor.getDouble(offset + 3));
        entity.setDeviceCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyId(cursor.getInt(offset + 5));
        entity.setAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Void updateKeyAfterInsert(LocationInfo entity, long rowId) {
        // The SQLite row id from the insert is discarded, because the entity has no key field to
        // receive it.
        return null;
    }

    @Override
    public Void getKey(LocationInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(LocationInfo entity) {
        // Reporting false tells greenDAO that no entity of this type carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so entities of this type are marked as writable through this DAO.
        return true;
    }
}
