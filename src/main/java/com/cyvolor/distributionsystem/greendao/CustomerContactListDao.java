/*
 * Maps CustomerContactList objects to and from rows of the CUSTOMER_CONTACT_LIST table through
 * greenDAO's AbstractDao. createTable and dropTable issue the DDL, the two bindValues methods copy
 * an entity into an insert or update statement, and the readKey and readEntity methods pull values
 * back out of a cursor by column position. All of them depend on one column order, ID,
 * CUSTOMER_ID, CONTACT_PERSON, CONTACT_PHONE, CREATION_TIME, RECORD, MODIFY_TIME, so a column
 * added or moved must change every one of them together.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.CustomerContactList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOMER_CONTACT_LIST".
*/
public class CustomerContactListDao extends AbstractDao<CustomerContactList, Integer> {

    public static final String TABLENAME = "CUSTOMER_CONTACT_LIST";

    /**
     * Properties of entity CustomerContactList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column's 0-based position, which matches the DDL
         * order and the cursor offsets below; the true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, int.class, "Id", true, "ID");
        public final static Property CustomerId = new Property(1, int.class, "CustomerId", false, "CUSTOMER_ID");
        public final static Property ContactPerson = new Property(2, String.class, "ContactPerson", false, "CONTACT_PERSON");
        public final static Property ContactPhone = new Property(3, String.class, "ContactPhone", false, "CONTACT_PHONE");
        public final static Property CreationTime = new Property(4, String.class, "CreationTime", false, "CREATION_TIME");
        public final static Property Record = new Property(5, int.class, "Record", false, "RECORD");
        public final static Property ModifyTime = new Property(6, String.class, "ModifyTime", false, "MODIFY_TIME");
    }


    /**
     * Used without a session; DaoSession uses the two-argument constructor so the DAO is tied to
     * that session.
     */
    public CustomerContactListDao(DaoConfig config) {
        super(config);
    }
    
    public CustomerContactListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper.onCreate passes false, so CREATE TABLE fails there if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is an INTEGER PRIMARY KEY, so in SQLite it serves as the row id; the three int
        // columns are NOT NULL and the four TEXT columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_CONTACT_LIST\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: CustomerId
                "\"CONTACT_PERSON\" TEXT," + // 2: ContactPerson
                "\"CONTACT_PHONE\" TEXT," + // 3: ContactPhone
                "\"CREATION_TIME\" TEXT," + // 4: CreationTime
                "\"RECORD\" INTEGER NOT NULL ," + // 5: Record
                "\"MODIFY_TIME\" TEXT);"); // 6: ModifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_CONTACT_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerContactList entity) {
        // The statement is reused across entities and null strings are skipped rather than bound,
        // so clearing first stops a value from the previous entity staying in that slot; a phone
        // of "x" followed by a null phone would otherwise store "x" again.
        stmt.clearBindings();
        // Statement parameters are 1-based, so each index is the Property ordinal plus one: Id
        // ordinal 0 binds at 1, ModifyTime ordinal 6 at 7.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCustomerId());
 
        String ContactPerson = entity.getContactPerson();
        // A skipped parameter stays unbound after clearBindings, which SQLite stores as NULL.
        if (ContactPerson != null) {
            stmt.bindString(3, ContactPerson);
        }
 
        String ContactPhone = entity.getContactPhone();
        if (ContactPhone != null) {
            stmt.bindString(4, ContactPhone);
        }
 
        String CreationTime = entity.getCreationTime();
        if (CreationTime != null) {
            stmt.bindString(5, CreationTime);
        }
        stmt.bindLong(6, entity.getRecord());
 
        String ModifyTime = entity.getModifyTime();
        if (ModifyTime != null) {
            stmt.bindString(7, ModifyTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for callers that hold a raw SQLiteStatement;
     * the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerContactList entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCustomerId());
 
        String ContactPerson = entity.getContactPerson();
        if (ContactPerson != null) {
            stmt.bindString(3, ContactPerson);
        }
 
        String ContactPhone = entity.getContactPhone();
        if (ContactPhone != null) {
            stmt.bindString(4, ContactPhone);
        }
 
        String CreationTime = entity.getCreationTime();
        if (CreationTime != null) {
            stmt.bindString(5, CreationTime);
        }
        stmt.bindLong(6, entity.getRecord());
 
        String ModifyTime = entity.getModifyTime();
        if (ModifyTime != null) {
            stmt.bindString(7, ModifyTime);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when they follow other columns; the key is the first of them.
        return cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerContactList readEntity(Cursor cursor, int offset) {
        // TEXT columns are checked with isNull so a NULL comes back as null; the int columns are
        // NOT NULL and are read with getInt directly.
        CustomerContactList entity = new CustomerContactList( //
            cursor.getInt(offset + 0), // Id
            cursor.getInt(offset + 1), // CustomerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ContactPerson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ContactPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationTime
            cursor.getInt(offset + 5), // Record
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // ModifyTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerContactList entity, int offset) {
        // Overwrites every field of an existing object with the row's values instead of creating a
        // new object.
        entity.setId(cursor.getInt(offset + 0));
        entity.setCustomerId(cursor.getInt(offset + 1));
        entity.setContactPerson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreationTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecord(cursor.getInt(offset + 5));
        entity.setModifyTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(CustomerContactList entity, long rowId) {
        // Returns the entity's own id and ignores rowId; the id is always bound explicitly at
        // parameter 1, so it is the key the row was stored under.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(CustomerContactList entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomerContactList entity) {
        // Every call throws; the key is a primitive int, so there is no unset state for this
        // method to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true, so the base DAO is allowed to write values back into existing entity
        // objects of this type.
        return true;
    }
    
}
