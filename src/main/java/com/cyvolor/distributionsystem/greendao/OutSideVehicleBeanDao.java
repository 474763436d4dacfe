/*
 * Maps OutSideVehicleBean objects to rows of the OUT_SIDE_VEHICLE_BEAN SQLite table for greenDAO.
 * createTable and dropTable manage the table. bindValues fills a statement from the five fields,
 * and the readEntity pair fills a new or existing object from a cursor row, using the same column
 * order as the Properties ordinals. The key hooks return null or false, since no column is a key,
 * so rows are reached through column queries rather than by key.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.OutSideVehicleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OUT_SIDE_VEHICLE_BEAN". No primary key: rows have no key greenDAO can read or set.
 */
public class OutSideVehicleBeanDao extends AbstractDao<OutSideVehicleBean, Void> {

    /**
     * Table name; it must match the literal table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "OUT_SIDE_VEHICLE_BEAN";

    /**
     * Properties of entity OutSideVehicleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is an ordinary int column here: the false flag means it is not a primary key, so
         * duplicate Id values are stored as separate rows.
         */
        public final static Property Id = new Property(0, int.class, "Id", false, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Tel = new Property(2, String.class, "Tel", false, "TEL");
        public final static Property Remark = new Property(3, String.class, "Remark", false, "REMARK");
        /**
         * CompanyId is the last column (ordinal 4), so it binds at parameter 5 and reads at offset
         * plus 4.
         */
        public final static Property CompanyId = new Property(4, int.class, "CompanyId", false, "COMPANY_ID");
    }

    public OutSideVehicleBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the first constructor, but the DAO also holds the DaoSession it belongs to.
     */
    public OutSideVehicleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes creation idempotent; without it, a second call fails on the
        // existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The two int fields map to INTEGER NOT NULL columns, while Name, Tel and Remark are
        // nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"OUT_SIDE_VEHICLE_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"TEL\" TEXT," + // 2: Tel
                "\"REMARK\" TEXT," + // 3: Remark
                "\"COMPANY_ID\" INTEGER NOT NULL);"); // 4: CompanyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS ", dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OUT_SIDE_VEHICLE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OutSideVehicleBean entity) {
        // Cleared first, so a skipped null binds as SQL NULL. Bind index = ordinal + 1.
        stmt.clearBindings();
        // A primitive int is always bound, widened to long.
        stmt.bindLong(1, entity.getId());
 
        String Name = entity.getName();
        // A null Name leaves parameter 2 empty, so the row stores NULL and readEntity returns null
        // for it.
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
        // Bound even when zero, since a primitive has no null state.
        stmt.bindLong(5, entity.getCompanyId());
    }

    /** The same binding as above, through the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OutSideVehicleBean entity) {
        // Adapts the Android statement so it goes through the same binding code and parameter
        // order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column acts as a key, so there is nothing to read.
        return null;
    }

    @Override
    public OutSideVehicleBean readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i. The nullable TEXT columns are checked
        // with isNull so NULL becomes null rather than whatever getString would give. The INTEGER
        // columns are NOT NULL and are read directly.
        OutSideVehicleBean entity = new OutSideVehicleBean( //
            cursor.getInt(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Tel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Remark
            cursor.getInt(offset + 4) // CompanyId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OutSideVehicleBean entity, int offset) {
        // Refreshes all five fields of the given object in place, including nulls from NULL
        // columns.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyId(cursor.getInt(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(OutSideVehicleBean entity, long rowId) {
        // No key field exists, so the new row id is ignored.
        return null;
    }

    @Override
    public Void getKey(OutSideVehicleBean entity) {
        // Always null: an entity of this type cannot be identified by key.
        return null;
    }

    @Override
    public boolean hasKey(OutSideVehicleBean entity) {
        // False for every entity, matching the null keys above.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking entities of this type as writable through this DAO.
        return true;
    }
}
