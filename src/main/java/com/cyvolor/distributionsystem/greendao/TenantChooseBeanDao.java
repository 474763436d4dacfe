/*
 * Maps TenantChooseBean objects to rows of the TENANT_CHOOSE_BEAN table through greenDAO's
 * AbstractDao, with an integer Id column and nullable Name and Remark text columns. Column order
 * must match across Properties, createTable, the 1-based bind parameters and the cursor offsets,
 * because binding and reading address columns only by position. The key type is Void, so no row
 * key is read, returned or assigned after insert.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.TenantChooseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TENANT_CHOOSE_BEAN".
 */
public class TenantChooseBeanDao extends AbstractDao<TenantChooseBean, Void> {

    public static final String TABLENAME = "TENANT_CHOOSE_BEAN";

    /**
     * Properties of entity TenantChooseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset readEntity uses for Id and maps to bind parameter 1 in
         * bindValues; each later ordinal shifts both by one.
         */
        public final static Property Id = new Property(0, int.class, "Id", false, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Remark = new Property(2, String.class, "Remark", false, "REMARK");
    }


    public TenantChooseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TenantChooseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "TENANT_CHOOSE_BEAN" (...), so calling it when the table already exists does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TENANT_CHOOSE_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"REMARK\" TEXT);"); // 2: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TENANT_CHOOSE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TenantChooseBean entity) {
        // The statement is reused across entities, so clearing first makes any parameter skipped
        // below SQL NULL instead of the previous entity's value; a null Name or Remark is stored
        // as NULL this way.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(3, Remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TenantChooseBean entity) {
        // Binds exactly as the DatabaseStatement overload does; both must change together when a
        // column is added.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(3, Remark);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public TenantChooseBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 Id comes from column 3
        // and Remark from column 5; the isNull checks turn a NULL text column into null.
        TenantChooseBean entity = new TenantChooseBean( //
            cursor.getInt(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TenantChooseBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(TenantChooseBean entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(TenantChooseBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(TenantChooseBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
