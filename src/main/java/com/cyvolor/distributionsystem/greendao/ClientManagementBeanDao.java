/*
 * Maps ClientManagementBean objects to a 17-column SQLite table for greenDAO, keyed by a nullable
 * Long row id. The customer contact list has no column type of its own: a converter turns the list
 * into one TEXT value on write and turns that text back into a list on read. The Properties
 * ordinals, createTable columns, bind positions (ordinal + 1) and cursor offsets follow one
 * sequence, so a change to a column must be made in each of them. Boolean, double and int fields
 * are NOT NULL columns and are always bound. The id, the strings and the contact list are bound
 * only when non-null.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.bean.converter.CustomerContactListConverter;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIENT_MANAGEMENT_BEAN".
 */
public class ClientManagementBeanDao extends AbstractDao<ClientManagementBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CLIENT_MANAGEMENT_BEAN";

    /**
     * Properties of entity ClientManagementBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key; its column _id is declared INTEGER PRIMARY KEY and so
         * aliases the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property ContactPerson = new Property(2, String.class, "ContactPerson", false, "CONTACT_PERSON");
        public final static Property ContactPhone = new Property(3, String.class, "ContactPhone", false, "CONTACT_PHONE");
        /**
         * State is stored as an integer, 1 for true and 0 for false.
         */
        public final static Property State = new Property(4, boolean.class, "State", false, "STATE");
        public final static Property Address = new Property(5, String.class, "Address", false, "ADDRESS");
        /**
         * Longitude and Latitude are primitive doubles in REAL NOT NULL columns, bound with
         * bindDouble and read with getDouble with no null check.
         */
        public final static Property Longitude = new Property(6, double.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(7, double.class, "Latitude", false, "LATITUDE");
        public final static Property Remark = new Property(8, String.class, "Remark", false, "REMARK");
        public final static Property CompanyId = new Property(9, int.class, "CompanyId", false, "COMPANY_ID");
        public final static Property SalesmanId = new Property(10, int.class, "SalesmanId", false, "SALESMAN_ID");
        public final static Property Salesman = new Property(11, String.class, "Salesman", false, "SALESMAN");
        public final static Property ManagerPerson = new Property(12, String.class, "ManagerPerson", false, "MANAGER_PERSON");
        public final static Property ManagerTel = new Property(13, String.class, "ManagerTel", false, "MANAGER_TEL");
        public final static Property TenantName = new Property(14, String.class, "TenantName", false, "TENANT_NAME");
        public final static Property TenantId = new Property(15, int.class, "TenantId", false, "TENANT_ID");
        /**
         * Declared as String because the column holds the converted text, while the entity field
         * is a List<CustomerContactList> reached through getCustomerContactList and
         * setCustomerContactList, not through accessors named after this property.
         */
        public final static Property CustomerContacts = new Property(16, String.class, "CustomerContacts", false, "CUSTOMER_CONTACTS");
    }

    /**
     * One converter instance serves every row, in both directions, for the whole life of this DAO.
     */
    private final CustomerContactListConverter CustomerContactsConverter = new CustomerContactListConverter();

    public ClientManagementBeanDao(DaoConfig config) {
        super(config);
    }

    public ClientManagementBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "CLIENT_MANAGEMENT_BEAN" (...), which leaves an existing table untouched instead of
        // throwing.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_MANAGEMENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"CONTACT_PERSON\" TEXT," + // 2: ContactPerson
                "\"CONTACT_PHONE\" TEXT," + // 3: ContactPhone
                "\"STATE\" INTEGER NOT NULL ," + // 4: State
                "\"ADDRESS\" TEXT," + // 5: Address
                "\"LONGITUDE\" REAL NOT NULL ," + // 6: Longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 7: Latitude
                "\"REMARK\" TEXT," + // 8: Remark
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 9: CompanyId
                "\"SALESMAN_ID\" INTEGER NOT NULL ," + // 10: SalesmanId
                "\"SALESMAN\" TEXT," + // 11: Salesman
                "\"MANAGER_PERSON\" TEXT," + // 12: ManagerPerson
                "\"MANAGER_TEL\" TEXT," + // 13: ManagerTel
                "\"TENANT_NAME\" TEXT," + // 14: TenantName
                "\"TENANT_ID\" INTEGER NOT NULL ," + // 15: TenantId
                "\"CUSTOMER_CONTACTS\" TEXT);"); // 16: CustomerContacts
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is plain DROP TABLE, which fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_MANAGEMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientManagementBean entity) {
        // Cleared first, so a skipped null binds as SQL NULL. Bind index = ordinal + 1.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // A null Id leaves position 1 unbound, so SQLite assigns a new rowid on insert, and
            // updateKeyAfterInsert later copies it into the entity.
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String ContactPerson = entity.getContactPerson();
        if (ContactPerson != null) {
            stmt.bindString(3, ContactPerson);
        }
 
        String ContactPhone = entity.getContactPhone();
        if (ContactPhone != null) {
            stmt.bindString(4, ContactPhone);
        }
        // true binds 1 and false binds 0; reading maps any non-zero value back to true.
        stmt.bindLong(5, entity.getState() ? 1L: 0L);
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(6, Address);
        }
        // Longitude goes to position 7 and Latitude to 8; both are doubles, so swapping these two
        // lines would compile and silently swap the coordinates.
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindDouble(8, entity.getLatitude());
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(9, Remark);
        }
        // CompanyId and SalesmanId are primitive ints, so they are always bound, widened to long.
        stmt.bindLong(10, entity.getCompanyId());
        stmt.bindLong(11, entity.getSalesmanId());
 
        String Salesman = entity.getSalesman();
        if (Salesman != null) {
            stmt.bindString(12, Salesman);
        }
 
        String ManagerPerson = entity.getManagerPerson();
        if (ManagerPerson != null) {
            stmt.bindString(13, ManagerPerson);
        }
 
        String ManagerTel = entity.getManagerTel();
        if (ManagerTel != null) {
            stmt.bindString(14, ManagerTel);
        }
 
        String TenantName = entity.getTenantName();
        if (TenantName != null) {
            stmt.bindString(15, TenantName);
        }
        // TenantId is also a primitive int, bound at position 16 right before the contact list.
        stmt.bindLong(16, entity.getTenantId());
 
        // A null list leaves position 17 unbound, so the column is NULL; an empty list is still
        // passed to the converter and stored as whatever text it returns.
        List<CustomerContactList> CustomerContacts = entity.getCustomerContactList();
        if (CustomerContacts != null) {
            stmt.bindString(17, CustomerContactsConverter.convertToDatabaseValue(CustomerContacts));
        }
    }

    /** The same binding as above, through the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientManagementBean entity) {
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
    public ClientManagementBean readEntity(Cursor cursor, int offset) {
        // Arguments go in column order and must match the ClientManagementBean constructor; offset
        // 16 is converted only when not NULL, so a NULL column gives a null list, not an empty
        // one.
        ClientManagementBean entity = new ClientManagementBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ContactPerson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ContactPhone
            cursor.getShort(offset + 4) != 0, // State
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Address
            cursor.getDouble(offset + 6), // Longitude
            cursor.getDouble(offset + 7), // Latitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Remark
            cursor.getInt(offset + 9), // CompanyId
            cursor.getInt(offset + 10), // SalesmanId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Salesman
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ManagerPerson
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ManagerTel
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // TenantName
            cursor.getInt(offset + 15), // TenantId
            cursor.isNull(offset + 16) ? null : CustomerContactsConverter.convertToEntityProperty(cursor.getString(offset + 16)) // CustomerContacts
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClientManagementBean entity, int offset) {
        // Refills an existing instance in place, reading the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactPerson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.getShort(offset + 4) != 0);
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
        entity.setLatitude(cursor.getDouble(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyId(cursor.getInt(offset + 9));
        entity.setSalesmanId(cursor.getInt(offset + 10));
        entity.setSalesman(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setManagerPerson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setManagerTel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTenantName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTenantId(cursor.getInt(offset + 15));
        // Follows the same rule as readEntity: a NULL column sets the list to null and skips the
        // converter.
        entity.setCustomerContactList(cursor.isNull(offset + 16) ? null : CustomerContactsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClientManagementBean entity, long rowId) {
        // The rowId from the insert becomes the entity's Id, so later updates or deletes of this
        // object address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClientManagementBean entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClientManagementBean entity) {
        // Needs a non-null entity; a null Id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this table's entities.
        return true;
    }
}
