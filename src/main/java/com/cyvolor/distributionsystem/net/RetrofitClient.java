/*
 * Static entry points for the app's Retrofit API interfaces: each getter passes one interface
 * class to RetrofitConfig.createApiService and returns what it builds. This class keeps no state
 * of its own, so RetrofitConfig decides whether repeated calls share an instance and how the
 * client is configured.
 */
package com.cyvolor.distributionsystem.net;

import com.cyvolor.distributionsystem.net.apiservice.CustomerManager;
import com.cyvolor.distributionsystem.net.apiservice.EmployeeManager;
import com.cyvolor.distributionsystem.net.apiservice.MessageManager;
import com.cyvolor.distributionsystem.net.apiservice.OrderManager;
import com.cyvolor.distributionsystem.net.apiservice.OrderManager_v2;
import com.cyvolor.distributionsystem.net.apiservice.PersonManager;
import com.cyvolor.distributionsystem.net.apiservice.ProjectManager;
import com.cyvolor.distributionsystem.net.apiservice.TaskManager;
import com.cyvolor.distributionsystem.net.apiservice.VehicleManager;
import com.cyvolor.distributionsystem.net.okhttp.RetrofitConfig;

/**
 * Callers obtain services through these getters, so any change to RetrofitConfig.createApiService
 * affects every API group at once.
 */
public class RetrofitClient {

    public static EmployeeManager getEmployeeManager() {
        return RetrofitConfig.createApiService(EmployeeManager.class);
    }

    public static ProjectManager getProjectManager() {
        return RetrofitConfig.createApiService(ProjectManager.class);
    }

    public static OrderManager getOrderManager() {
        return RetrofitConfig.createApiService(OrderManager.class);
    }

    /**
     * OrderManager and OrderManager_v2 are separate interfaces, each with its own getter, and both
     * are created the same way.
     */
    public static OrderManager_v2 getOrderManager_V2() {
        return RetrofitConfig.createApiService(OrderManager_v2.class);
    }

    public static VehicleManager getVehicleManager() {
        return RetrofitConfig.createApiService(VehicleManager.class);
    }

    public static TaskManager getTaskManager() {
        return RetrofitConfig.createApiService(TaskManager.class);
    }

    public static PersonManager getPersonManager() {
        return RetrofitConfig.createApiService(PersonManager.class);
    }

    public static MessageManager getMessageManager() {
        return RetrofitConfig.createApiService(MessageManager.class);
    }

    public static CustomerManager getCustomerManager() {
        return RetrofitConfig.createApiService(CustomerManager.class);
    }
}
