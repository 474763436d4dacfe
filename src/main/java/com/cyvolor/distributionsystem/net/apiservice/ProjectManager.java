package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.AdvertisingBean;
import com.cyvolor.distributionsystem.bean.AllCompanyBean;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CompanyCarInfoBean;
import com.cyvolor.distributionsystem.bean.ContactBean;
import com.cyvolor.distributionsystem.bean.LeftIndustryBean;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.ProjectIsExistByName;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.bean.employee_management.ProjectDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 接口API
 */
public interface ProjectManager {


    /**
     * 提交-检查车辆信息
     */
    @POST("AndroidApp/GetCarInfoList")
    @FormUrlEncoded
    Observable<ListBaseResult<CompanyCarInfoBean>> getCompanyCarInfo(
            @Header("Token") String token,
            @Field("Id") int CompanyId
    );


    /**
     * 新增客户项目
     */
    @POST("Customer/AppCreateOld")
    @FormUrlEncoded
    Observable<BaseResult<ClientManagementBean>> addNewCustomer(
            @Header("Token") String token,
            @Field("Name") String Name,
            @Field("CompanyId") int CompanyId,
            @Field("ContactPerson") String ContactPerson,
            @Field("ContactPhone") String ContactPhone,
            @Field("Address") String Address,
            @Field("Remark") String Remark,
            @Field("Longitude") double Longitude,
            @Field("Latitude") double Latitude,
            @Field("SalesmanId") int SalesmanId,
            @Field("Salesman") String Salesman,
            @Field("Contact") String Contact,
            @Field("TenantId") int TenantId,
            @Field("TenantName") String TenantName,
            @Field("ManagerPerson") String ManagerPerson,
            @Field("ManagerTel") String ManagerTel,
            @Field("Id") long Id
    );

    /**
     * 获取所有项目
     */
    @POST("Customer/GetAppAllListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ClientManagementBean>> getAllProjects(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId
    );

    /**
     * 获取项目列表
     */

    @POST("Customer/AppGetCustomerListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ClientManagementBean>> getClientList(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("PageNumber") int PageNumber,
            @Field("PageSize") int PageSize,
            @Field("State") int State,
            @Field("key") String key
    );

    /**
     * 编辑客户项目信息
     */

    @POST("Customer/AppEditOld")
    @FormUrlEncoded
    Observable<BaseResult<ClientManagementBean>> editCustomer(
            @Header("Token") String token,
            @Field("Id") long Id,
            @Field("Name") String Name,
            @Field("CompanyId") int CompanyId,
            @Field("State") boolean State,
            @Field("ContactPerson") String ContactPerson,
            @Field("ContactPhone") String ContactPhone,
            @Field("Address") String Address,
            @Field("Remark") String Remark,
            @Field("Longitude") double Longitude,
            @Field("Latitude") double Latitude,
            @Field("SalesmanId") int SalesmanId,
            @Field("Salesman") String Salesman,
            @Field("Contact") String Contact,
            @Field("TenantId") int TenantId,
            @Field("ManagerPerson") String ManagerPerson,
            @Field("ManagerTel") String ManagerTel
    );

    /**
     * 获取项目详情
     */

    @POST("Customer/GetAppByIdOld")
    @FormUrlEncoded
    Observable<BaseResult<ProjectDetailBean>> getCustomerDetail(
            @Header("Token") String token,
            @Field("Id") long Id
    );


    /**
     * 获取所有项目(新建订单的时候)
     */
    @POST("/Customer/AppGetList4NewOrderOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ClientManagementBean>> getCustomList(
            @Header("Token") String token,
            @Field("pageSize") int pageSize,
            @Field("pageNumber") int pageNumber,
            @Field("key") String key,
            @Field("State") boolean State,
            @Field("CompanyId") int CompanyId
    );

    /**
     * 获取集团所有分公司
     */
    @FormUrlEncoded
    @POST("AndroidApp/GetCompanyList")
    Observable<ListBaseResult<AllCompanyBean>> getAllCompany(
            @Header("Token") String Token,
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") String pageSize,
            @Field("key") String key
    );

    /**
     * 检查项目名称是否被使用
     */
    @FormUrlEncoded
    @POST("/Customer/AppIsExistByNameOld")
    Observable<BaseResult<ProjectIsExistByName>> isExistByName(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("Name") String Name
    );

    /**
     * 获取订单统计
     */
    @POST("Order/AppGetStatisticsByCustomerOld")
    @FormUrlEncoded
    Observable<BaseResult<StatisticsBean>> customerTaskStatistics(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("StartTime") String StartTime,
            @Field("EndTime") String EndTime

    );

    /**
     * 客户统计分析
     */
    @POST("Order/AppGetAnalysisByCustomerOld")
    @FormUrlEncoded
    Observable<BaseResult<VehicleAnalyzeBean>> getCustomerAnalysis(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("StartTime") String StartTime,
            @Field("EndTime") String EndTime
    );

    /**
     * 获取行业列表
     */
    @POST("NonAuth/AppGetIndustrys")
    @FormUrlEncoded
    Observable<ListBaseResult<LeftIndustryBean>> getIndustryList(
            @Field("Token") String Token
    );

    /**
     * 获取项目联系人
     */

    @POST("CustomerContact/GetAppDataByCustomerId")
    @FormUrlEncoded
    Observable<ListBaseResult<ContactBean>> getProjectContacts(
            @Header("Token") String token,
            @Field("CustomerId") long customerId
    );

    /**
     * 获取广告
     */
    @POST("Dialog/GetDiaLogMessage")
    @FormUrlEncoded
    Observable<ListBaseResult<AdvertisingBean>> getAdvertising(
            @Header("Token") String token,
            @Field("Id") String Id
    );

    /**
     * 更改企业位置信息
     */
    @POST("Company/AddressEdit")
    @FormUrlEncoded
    Observable<BaseResult> getModifyCompany(
            @Header("Token") String token,
            @Field("Id") int Id,
            @Field("Longitude") double Longitude,
            @Field("Latitude") double Latitude,
            @Field("Address") String Address
    );

}
