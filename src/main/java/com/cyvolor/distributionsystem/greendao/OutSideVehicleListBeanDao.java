/*
 * Maps OutSideVehicleListBean objects to rows of the OUT_SIDE_VEHICLE_LIST_BEAN SQLite table for
 * greenDAO. It has four columns: an int Id and three nullable strings. Statements are filled and
 * cursor rows are read back in Properties ordinal order. The key hooks return null or false, so no
 * row can be addressed by key.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.OutSideVehicleListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OUT_SIDE_VEHICLE_LIST_BEAN". No primary key: rows have no key greenDAO can read or set.
 */
public class OutSideVehicleListBeanDao extends AbstractDao<OutSideVehicleListBean, Void> {

    /**
     * Table name; the DDL below repeats it as a quoted literal, so both must change together.
     */
    public static final String TABLENAME = "OUT_SIDE_VEHICLE_LIST_BEAN";

    /**
     * Properties of entity OutSideVehicleListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is not a primary key (the false flag), so the table can hold duplicate Id values.
         */
        public final static Property Id = new Property(0, int.class, "Id", false, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Tel = new Property(2, String.class, "Tel", false, "TEL");
        /**
         * Remark is the last column: ordinal 3, bind parameter 4, read at offset plus 3.
         */
        public final static Property Remark = new Property(3, String.class, "Remark", false, "REMARK");
    }

    public OutSideVehicleListBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also keeps a reference to the owning DaoSession; otherwise it matches the first
     * constructor.
     */
    public OutSideVehicleListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID is NOT NULL, since it backs a primitive int; the three String fields may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OUT_SIDE_VEHICLE_LIST_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"TEL\" TEXT," + // 2: Tel
                "\"REMARK\" TEXT);"); // 3: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false turns a drop of a missing table into an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OUT_SIDE_VEHICLE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OutSideVehicleListBean entity) {
        // Cleared first, so a skipped null binds as SQL NULL. Bind index = ordinal + 1.
        stmt.clearBindings();
        // The int Id is always bound, widened to long.
        stmt.bindLong(1, entity.getId());
 
        String Name = entity.getName();
        // Null Name, Tel or Remark values are simply not bound, so each is stored as NULL.
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(3, Tel);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(4, Remark);
        }
    }

    /** The same binding as above, through the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OutSideVehicleListBean entity) {
        // Forwards the Android statement to the shared binding code through greenDAO's wrapper.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }

    @Override
    public OutSideVehicleListBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 3 in ordinal order. For example, with offset 0,
        // Tel comes from index 2. NULL TEXT values become null.
        OutSideVehicleListBean entity = new OutSideVehicleListBean( //
            cursor.getInt(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Tel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OutSideVehicleListBean entity, int offset) {
        // Overwrites every field of the existing object, so no field keeps a value from before.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(OutSideVehicleListBean entity, long rowId) {
        // Nothing to store the insert's row id in, so it is dropped.
        return null;
    }

    @Override
    public Void getKey(OutSideVehicleListBean entity) {
        // No key: always null.
        return null;
    }

    @Override
    public boolean hasKey(OutSideVehicleListBean entity) {
        // False for every entity, consistent with getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking entities of this type as writable through this DAO.
        return true;
    }
}
