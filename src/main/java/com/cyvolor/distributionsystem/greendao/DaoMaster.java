/*
 * Ties the twelve DAOs of one schema together: it fixes the schema version, creates or drops all
 * twelve tables in one fixed order, and registers each DAO class so sessions can be opened on a
 * database. OpenHelper builds every table when the database file is first created; DevOpenHelper
 * also handles a version change by dropping all tables and building them again, which discards
 * every stored row. newDevSession chains these steps: open through DevOpenHelper, build a
 * DaoMaster, open a session.
 */
package com.cyvolor.distributionsystem.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 17): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to DatabaseOpenHelper; when a device holds a database with a lower version, onUpgrade
     * runs, and with DevOpenHelper that empties all twelve tables.
     */
    public static final int SCHEMA_VERSION = 17;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity must be added here, in dropAllTables, in the constructor's registrations
        // and in DaoSession, or its table or DAO will be missing.
        CarBeanDao.createTable(db, ifNotExists);
        CustomerContactListDao.createTable(db, ifNotExists);
        ClientManagementBeanDao.createTable(db, ifNotExists);
        ListEmployeeBeanDao.createTable(db, ifNotExists);
        LocationInfoDao.createTable(db, ifNotExists);
        OutSideVehicleBeanDao.createTable(db, ifNotExists);
        OutSideVehicleListBeanDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
        ZoneDao.createTable(db, ifNotExists);
        TenantChooseBeanDao.createTable(db, ifNotExists);
        VehicleTrackDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing true lets the drop pass over tables that were never created instead of failing
        // on them.
        CarBeanDao.dropTable(db, ifExists);
        CustomerContactListDao.dropTable(db, ifExists);
        ClientManagementBeanDao.dropTable(db, ifExists);
        ListEmployeeBeanDao.dropTable(db, ifExists);
        LocationInfoDao.dropTable(db, ifExists);
        OutSideVehicleBeanDao.dropTable(db, ifExists);
        OutSideVehicleListBeanDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
        ZoneDao.dropTable(db, ifExists);
        TenantChooseBeanDao.dropTable(db, ifExists);
        VehicleTrackDao.dropTable(db, ifExists);
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The version numbers are only logged; any upgrade, whatever the old and new version,
            // takes the same drop-and-recreate path.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped before onCreate runs, because onCreate creates without IF NOT
            // EXISTS and would fail on tables that still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    /**
     * Left abstract so each subclass decides how onUpgrade treats an older schema; only table
     * creation is supplied here.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a newly created database, where no table exists yet, so false
            // is used.
            createAllTables(db, false);
        }
    }
    
    /** Opens the database through a DevOpenHelper and creates a session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate or onUpgrade first; each
        // call builds a new helper and master.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface and defers to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap, and newSession hands that
        // map to every session it creates.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CarBeanDao.class);
        registerDaoClass(CustomerContactListDao.class);
        registerDaoClass(ClientManagementBeanDao.class);
        registerDaoClass(ListEmployeeBeanDao.class);
        registerDaoClass(LocationInfoDao.class);
        registerDaoClass(OutSideVehicleBeanDao.class);
        registerDaoClass(OutSideVehicleListBeanDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(ZoneDao.class);
        registerDaoClass(TenantChooseBeanDao.class);
        registerDaoClass(VehicleTrackDao.class);
    }
    
    public DaoSession newSession() {
        // The default Session scope makes a session cache the entity objects it loads, so loading
        // the same key twice gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to switch
        // the caching off.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
