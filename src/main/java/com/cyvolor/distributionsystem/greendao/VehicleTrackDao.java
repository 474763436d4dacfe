/*
 * Maps VehicleTrack points to rows of the VEHICLE_TRACK table through greenDAO's AbstractDao:
 * longitude, latitude, creation time, speed, rotation, mileage, distance and a time interval.
 * Every column is NOT NULL and every field is a primitive, so bindValues sets all eight parameters
 * without null checks and the readers take every column as a number. Properties, createTable,
 * bindValues and readEntity must keep the same column order, because all of them address columns
 * by position. The key type is Void, so no row key is read or assigned after insert.
 */
package com.cyvolor.distributionsystem.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolor.distributionsystem.bean.VehicleTrack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VEHICLE_TRACK".
 */
public class VehicleTrackDao extends AbstractDao<VehicleTrack, Void> {

    public static final String TABLENAME = "VEHICLE_TRACK";

    /**
     * Properties of entity VehicleTrack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Longitude = new Property(0, double.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(1, double.class, "Latitude", false, "LATITUDE");
        public final static Property CreationTime = new Property(2, long.class, "CreationTime", false, "CREATION_TIME");
        public final static Property Speed = new Property(3, double.class, "Speed", false, "SPEED");
        /**
         * Rotate and TimeInterval are float fields in REAL columns: they are widened to double
         * when bound and narrowed back with getFloat when read, so each value comes back as the
         * same float.
         */
        public final static Property Rotate = new Property(4, float.class, "rotate", false, "ROTATE");
        public final static Property Mileage = new Property(5, double.class, "mileage", false, "MILEAGE");
        public final static Property Distance = new Property(6, double.class, "distance", false, "DISTANCE");
        public final static Property TimeInterval = new Property(7, float.class, "timeInterval", false, "TIME_INTERVAL");
    }


    public VehicleTrackDao(DaoConfig config) {
        super(config);
    }
    
    public VehicleTrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All eight columns are NOT NULL, so an insert that left any parameter unbound would be
        // rejected; this is why bindValues sets every one.
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE_TRACK\" (" + //
                "\"LONGITUDE\" REAL NOT NULL ," + // 0: Longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 1: Latitude
                "\"CREATION_TIME\" INTEGER NOT NULL ," + // 2: CreationTime
                "\"SPEED\" REAL NOT NULL ," + // 3: Speed
                "\"ROTATE\" REAL NOT NULL ," + // 4: rotate
                "\"MILEAGE\" REAL NOT NULL ," + // 5: mileage
                "\"DISTANCE\" REAL NOT NULL ," + // 6: distance
                "\"TIME_INTERVAL\" REAL NOT NULL );"); // 7: timeInterval
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VEHICLE_TRACK\"";
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VehicleTrack entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getLongitude());
        stmt.bindDouble(2, entity.getLatitude());
        // CreationTime is a long and goes into the INTEGER column with bindLong; parameter 3
        // corresponds to Property ordinal 2.
        stmt.bindLong(3, entity.getCreationTime());
        stmt.bindDouble(4, entity.getSpeed());
        stmt.bindDouble(5, entity.getRotate());
        stmt.bindDouble(6, entity.getMileage());
        stmt.bindDouble(7, entity.getDistance());
        stmt.bindDouble(8, entity.getTimeInterval());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VehicleTrack entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter; keep the two in step.
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getLongitude());
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindLong(3, entity.getCreationTime());
        stmt.bindDouble(4, entity.getSpeed());
        stmt.bindDouble(5, entity.getRotate());
        stmt.bindDouble(6, entity.getMileage());
        stmt.bindDouble(7, entity.getDistance());
        stmt.bindDouble(8, entity.getTimeInterval());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public VehicleTrack readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so with offset 0 Longitude comes from column
        // 0 and TimeInterval from column 7; a different offset shifts all eight reads together.
        VehicleTrack entity = new VehicleTrack( //
            cursor.getDouble(offset + 0), // Longitude
            cursor.getDouble(offset + 1), // Latitude
            cursor.getLong(offset + 2), // CreationTime
            cursor.getDouble(offset + 3), // Speed
            cursor.getFloat(offset + 4), // rotate
            cursor.getDouble(offset + 5), // mileage
            cursor.getDouble(offset + 6), // distance
            cursor.getFloat(offset + 7) // timeInterval
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VehicleTrack entity, int offset) {
        // Fills an existing instance in place using the same column positions as the constructor
        // path above.
        entity.setLongitude(cursor.getDouble(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setCreationTime(cursor.getLong(offset + 2));
        entity.setSpeed(cursor.getDouble(offset + 3));
        entity.setRotate(cursor.getFloat(offset + 4));
        entity.setMileage(cursor.getDouble(offset + 5));
        entity.setDistance(cursor.getDouble(offset + 6));
        entity.setTimeInterval(cursor.getFloat(offset + 7));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(VehicleTrack entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(VehicleTrack entity) {
        return null;
    }

    @Override
    public boolean hasKey(VehicleTrack entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
