/*
 * Gives one database session its own copy of the configuration for each of the twelve DAOs, along
 * with the DAOs built on those copies. The constructor copies each DaoConfig from the map built by
 * DaoMaster, sets up its identity scope, builds the DAO on that copy and registers it under its
 * entity class, so the base session can route generic calls by the entity's type. clear empties
 * all twelve caches together, and the getters return the same DAO instances for the whole life of
 * the session.
 */
package com.cyvolor.distributionsystem.greendao;

import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.bean.LocationInfo;
import com.cyvolor.distributionsystem.bean.OutSideVehicleBean;
import com.cyvolor.distributionsystem.bean.OutSideVehicleListBean;
import com.cyvolor.distributionsystem.bean.TenantChooseBean;
import com.cyvolor.distributionsystem.bean.VehicleTrack;
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean;
import com.cyvolor.distributionsystem.bean.province.City;
import com.cyvolor.distributionsystem.bean.province.Province;
import com.cyvolor.distributionsystem.bean.province.Zone;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; each one holds that DAO's identity scope, and clear works through these
     * fields.
     */
    private final DaoConfig carBeanDaoConfig;
    private final DaoConfig customerContactListDaoConfig;
    private final DaoConfig clientManagementBeanDaoConfig;
    private final DaoConfig listEmployeeBeanDaoConfig;
    private final DaoConfig locationInfoDaoConfig;
    private final DaoConfig outSideVehicleBeanDaoConfig;
    private final DaoConfig outSideVehicleListBeanDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig provinceDaoConfig;
    private final DaoConfig zoneDaoConfig;
    private final DaoConfig tenantChooseBeanDaoConfig;
    private final DaoConfig vehicleTrackDaoConfig;

    /**
     * Built once in the constructor and shared by every caller of the matching getter.
     */
    private final CarBeanDao carBeanDao;
    private final CustomerContactListDao customerContactListDao;
    private final ClientManagementBeanDao clientManagementBeanDao;
    private final ListEmployeeBeanDao listEmployeeBeanDao;
    private final LocationInfoDao locationInfoDao;
    private final OutSideVehicleBeanDao outSideVehicleBeanDao;
    private final OutSideVehicleListBeanDao outSideVehicleListBeanDao;
    private final CityDao cityDao;
    private final ProvinceDao provinceDao;
    private final ZoneDao zoneDao;
    private final TenantChooseBeanDao tenantChooseBeanDao;
    private final VehicleTrackDao vehicleTrackDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database that every DAO of this session uses.
        super(db);

        // The map is filled by DaoMaster's constructor; a DAO class missing from it would make get
        // return null and clone throw. Cloning gives this session its own config, so the identity
        // scope set up next belongs only to this session and not to the master's shared map.
        carBeanDaoConfig = daoConfigMap.get(CarBeanDao.class).clone();
        // The scope type passed in from DaoMaster.newSession decides whether loaded entities are
        // cached by key; with the default Session type, two loads of the same key return the same
        // object.
        carBeanDaoConfig.initIdentityScope(type);

        customerContactListDaoConfig = daoConfigMap.get(CustomerContactListDao.class).clone();
        customerContactListDaoConfig.initIdentityScope(type);

        clientManagementBeanDaoConfig = daoConfigMap.get(ClientManagementBeanDao.class).clone();
        clientManagementBeanDaoConfig.initIdentityScope(type);

        listEmployeeBeanDaoConfig = daoConfigMap.get(ListEmployeeBeanDao.class).clone();
        listEmployeeBeanDaoConfig.initIdentityScope(type);

        locationInfoDaoConfig = daoConfigMap.get(LocationInfoDao.class).clone();
        locationInfoDaoConfig.initIdentityScope(type);

        outSideVehicleBeanDaoConfig = daoConfigMap.get(OutSideVehicleBeanDao.class).clone();
        outSideVehicleBeanDaoConfig.initIdentityScope(type);

        outSideVehicleListBeanDaoConfig = daoConfigMap.get(OutSideVehicleListBeanDao.class).clone();
        outSideVehicleListBeanDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        zoneDaoConfig = daoConfigMap.get(ZoneDao.class).clone();
        zoneDaoConfig.initIdentityScope(type);

        tenantChooseBeanDaoConfig = daoConfigMap.get(TenantChooseBeanDao.class).clone();
        tenantChooseBeanDaoConfig.initIdentityScope(type);

        vehicleTrackDaoConfig = daoConfigMap.get(VehicleTrackDao.class).clone();
        vehicleTrackDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs have their scopes, because each DAO takes its
        // config at construction; passing this ties the DAO to the session.
        carBeanDao = new CarBeanDao(carBeanDaoConfig, this);
        customerContactListDao = new CustomerContactListDao(customerContactListDaoConfig, this);
        clientManagementBeanDao = new ClientManagementBeanDao(clientManagementBeanDaoConfig, this);
        listEmployeeBeanDao = new ListEmployeeBeanDao(listEmployeeBeanDaoConfig, this);
        locationInfoDao = new LocationInfoDao(locationInfoDaoConfig, this);
        outSideVehicleBeanDao = new OutSideVehicleBeanDao(outSideVehicleBeanDaoConfig, this);
        outSideVehicleListBeanDao = new OutSideVehicleListBeanDao(outSideVehicleListBeanDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        zoneDao = new ZoneDao(zoneDaoConfig, this);
        tenantChooseBeanDao = new TenantChooseBeanDao(tenantChooseBeanDaoConfig, this);
        vehicleTrackDao = new VehicleTrackDao(vehicleTrackDaoConfig, this);

        // Registering each DAO under its entity class lets the base session's generic methods,
        // given only an entity object, find the DAO for that object's class.
        registerDao(CarBean.class, carBeanDao);
        registerDao(CustomerContactList.class, customerContactListDao);
        registerDao(ClientManagementBean.class, clientManagementBeanDao);
        registerDao(ListEmployeeBean.class, listEmployeeBeanDao);
        registerDao(LocationInfo.class, locationInfoDao);
        registerDao(OutSideVehicleBean.class, outSideVehicleBeanDao);
        registerDao(OutSideVehicleListBean.class, outSideVehicleListBeanDao);
        registerDao(City.class, cityDao);
        registerDao(Province.class, provinceDao);
        registerDao(Zone.class, zoneDao);
        registerDao(TenantChooseBean.class, tenantChooseBeanDao);
        registerDao(VehicleTrack.class, vehicleTrackDao);
    }
    
    /**
     * Empties the cached entity objects of every DAO in this session; objects callers already hold
     * stay as they are, but later loads build new objects from the database.
     */
    public void clear() {
        carBeanDaoConfig.clearIdentityScope();
        customerContactListDaoConfig.clearIdentityScope();
        clientManagementBeanDaoConfig.clearIdentityScope();
        listEmployeeBeanDaoConfig.clearIdentityScope();
        locationInfoDaoConfig.clearIdentityScope();
        outSideVehicleBeanDaoConfig.clearIdentityScope();
        outSideVehicleListBeanDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        provinceDaoConfig.clearIdentityScope();
        zoneDaoConfig.clearIdentityScope();
        tenantChooseBeanDaoConfig.clearIdentityScope();
        vehicleTrackDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor, so cached entities are
     * shared by every caller of this session.
     */
    public CarBeanDao getCarBeanDao() {
        return carBeanDao;
    }

    /**
     * Its identity scope comes from customerContactListDaoConfig, which clear empties together
     * with the other eleven.
     */
    public CustomerContactListDao getCustomerContactListDao() {
        return customerContactListDao;
    }

    public ClientManagementBeanDao getClientManagementBeanDao() {
        return clientManagementBeanDao;
    }

    public ListEmployeeBeanDao getListEmployeeBeanDao() {
        return listEmployeeBeanDao;
    }

    public LocationInfoDao getLocationInfoDao() {
        return locationInfoDao;
    }

    public OutSideVehicleBeanDao getOutSideVehicleBeanDao() {
        return outSideVehicleBeanDao;
    }

    public OutSideVehicleListBeanDao getOutSideVehicleListBeanDao() {
        return outSideVehicleListBeanDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public ZoneDao getZoneDao() {
        return zoneDao;
    }

    public TenantChooseBeanDao getTenantChooseBeanDao() {
        return tenantChooseBeanDao;
    }

    /**
     * Like the other getters, this never builds a new DAO; a new session is needed for a separate
     * cache.
     */
    public VehicleTrackDao getVehicleTrackDao() {
        return vehicleTrackDao;
    }

}
