/*
 * Maps CarBean objects to rows of one SQLite table for greenDAO, keyed by a nullable Long row id.
 * The Properties ordinals, the column order in createTable, the bind positions in bindValues and
 * the cursor offsets in both readEntity methods follow the same ten-column sequence, so a column
 * added or moved must change in all four places. Boolean and int fields are NOT NULL columns and
 * are always bound. The id and the strings are bound only when non-null. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.car_management.CarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAR_BEAN".
 */
public class CarBeanDao extends AbstractDao<CarBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, or the DAO and its SQL
     * will address different tables.
     */
    public static final String TABLENAME = "CAR_BEAN";

    /**
     * Properties of entity CarBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; its column _id is declared INTEGER
         * PRIMARY KEY, which in SQLite makes it the alias of the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        /**
         * Stored as an integer, 1 for true and 0 for false, because SQLite has no boolean column
         * type.
         */
        public final static Property IsValid = new Property(3, boolean.class, "IsValid", false, "IS_VALID");
        public final static Property Kph = new Property(4, int.class, "Kph", false, "KPH");
        public final static Property Mpg = new Property(5, int.class, "Mpg", false, "MPG");
        public final static Property ContactPerson = new Property(6, String.class, "ContactPerson", false, "CONTACT_PERSON");
        public final static Property ContactPhone = new Property(7, String.class, "ContactPhone", false, "CONTACT_PHONE");
        public final static Property ContactOtherTel = new Property(8, String.class, "ContactOtherTel", false, "CONTACT_OTHER_TEL");
        public final static Property DeviceCode = new Property(9, String.class, "DeviceCode", false, "DEVICE_CODE");
    }

    public CarBeanDao(DaoConfig config) {
        super(config);
    }

    public CarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CAR_BEAN" (...),
        // so running it against a database that already has the table does not throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"NAME\" TEXT," + // 2: Name
                "\"IS_VALID\" INTEGER NOT NULL ," + // 3: IsValid
                "\"KPH\" INTEGER NOT NULL ," + // 4: Kph
                "\"MPG\" INTEGER NOT NULL ," + // 5: Mpg
                "\"CONTACT_PERSON\" TEXT," + // 6: ContactPerson
                "\"CONTACT_PHONE\" TEXT," + // 7: ContactPhone
                "\"CONTACT_OTHER_TEL\" TEXT," + // 8: ContactOtherTel
                "\"DEVICE_CODE\" TEXT);"); // 9: DeviceCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is plain DROP TABLE "CAR_BEAN", which fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarBean entity) {
        // Cleared first, so a skipped null binds as SQL NULL. Bind index = ordinal + 1.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null Id leaves position 1 unbound, so on insert SQLite picks a new rowid for _id.
            stmt.bindLong(1, Id);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        // true binds 1 and false binds 0; the readEntity methods turn any non-zero value back into
        // true.
        stmt.bindLong(4, entity.getIsValid() ? 1L: 0L);
        // Kph and Mpg are primitive ints, so they are always bound, widened to long.
        stmt.bindLong(5, entity.getKph());
        stmt.bindLong(6, entity.getMpg());
 
        String ContactPerson = entity.getContactPerson();
        if (ContactPerson != null) {
            stmt.bindString(7, ContactPerson);
        }
 
        String ContactPhone = entity.getContactPhone();
        if (ContactPhone != null) {
            stmt.bindString(8, ContactPhone);
        }
 
        String ContactOtherTel = entity.getContactOtherTel();
        if (ContactOtherTel != null) {
            stmt.bindString(9, ContactOtherTel);
        }
 
        String DeviceCode = entity.getDeviceCode();
        if (DeviceCode != null) {
            stmt.bindString(10, DeviceCode);
        }
    }

    /** The same binding as above, through the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarBean entity) {
        // Wrapping the Android statement lets both overloads share one binding routine, so the
        // column order is kept in a single place.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider cursor row; the key
        // is read from its first column, offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarBean readEntity(Cursor cursor, int offset) {
        // Arguments go in column order and must match the CarBean constructor's parameter order;
        // the primitive columns are read without a null check because the table declares them NOT
        // NULL.
        CarBean entity = new CarBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.getShort(offset + 3) != 0, // IsValid
            cursor.getInt(offset + 4), // Kph
            cursor.getInt(offset + 5), // Mpg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ContactPerson
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ContactPhone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ContactOtherTel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // DeviceCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CarBean entity, int offset) {
        // Refills an existing instance in place, reading the same offsets in the same order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsValid(cursor.getShort(offset + 3) != 0);
        entity.setKph(cursor.getInt(offset + 4));
        entity.setMpg(cursor.getInt(offset + 5));
        entity.setContactPerson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContactOtherTel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeviceCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CarBean entity, long rowId) {
        // The rowId from the insert becomes the entity's Id, so later update or delete calls on
        // the same object address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarBean entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CarBean entity) {
        // Needs a non-null entity; an entity whose Id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for entities of this table.
        return true;
    }
}
