/*
 * Declares the Retrofit POST calls for client (tenant) management, sales and customer statistics,
 * order confirmation and speeding-alarm queries. Retrofit builds the implementation at runtime, so
 * each method is one request and nothing else runs here. Every call sends the session token in a
 * header, spelled token or Token; HTTP treats header names case-insensitively, so both spellings
 * reach the same header. Every body is form-encoded, one key=value pair per @Field, and Retrofit
 * drops any field whose value is null. Results come wrapped in BaseResult for one object or
 * ListBaseResult for a list, inside an Observable that sends the request only when subscribed.
 */
package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ClientDetailBean;
import com.cyvolor.distributionsystem.bean.ClientManageBean;
import com.cyvolor.distributionsystem.bean.ClientProjectBean;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.NewTenantBean;
import com.cyvolor.distributionsystem.bean.SpeedSlarmBen;
import com.cyvolor.distributionsystem.bean.SpeedSlarmTrajecryBean;
import com.cyvolor.distributionsystem.bean.SpeedingAlarmDetailsBean;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.bean.TenantChooseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

//2.客户管理
public interface CustomerManager {
    /**
     * Sales statistics for one company over a time window. StartTime and EndTime are sent exactly
     * as the caller formats them, so the caller must produce the format the server expects. The
     * int companyId goes out as its decimal text, so 12 becomes CompanyId=12.
     */
    @POST("Order/AppGetStatisticsBySaleOld")
    @FormUrlEncoded
    Observable<BaseResult<StatisticsBean>> salesStatistics(@Header("token") String token,
                                                       @Field("CompanyId") int companyId,
                                                       @Field("StartTime") String startTime, @Field("EndTime") String endTime);

    /**
     * Same fields and StatisticsBean reply as salesStatistics, sent to the tenant statistics path
     * instead. A change to StatisticsBean affects both calls.
     */
    @POST("Order/AppGetStatisticsByTenantOld")
    @FormUrlEncoded
    Observable<BaseResult<StatisticsBean>> customerStatistics(@Header("token") String token,
                                                              @Field("CompanyId") int companyId,
                                                              @Field("StartTime") String startTime, @Field("EndTime") String endTime);

    /**
     * Shares its path and fields with getAllTenant below. The same reply is parsed into
     * ClientManageBean elements here and into TenantChooseBean there, so any change to this
     * endpoint must keep both beans mapping.
     */
    @POST("Tenant/GetAppAllTenantOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ClientManageBean>> getAllClientList(@Header("token") String token,
                                                                  @Field("CompanyId") int companyId);

    /**
     * Posts to the same create path as createTenant but declares a raw BaseResult, so the data in
     * the reply is not mapped to a type. A null remark is left out of the form.
     */
    @POST("Tenant/AppCreateTenantOld")
    @FormUrlEncoded
    Observable<BaseResult> createClient(@Header("token") String token,
                                        @Field("CompanyId") int companyId, @Field("Name") String name,
                                        @Field("Remark") String remark);

    /**
     * Tenant list for picking one; see getAllClientList for the shared endpoint.
     */
    @POST("Tenant/GetAppAllTenantOld")
    @FormUrlEncoded
    Observable<ListBaseResult<TenantChooseBean>> getAllTenant(@Header("token") String token,
                                                              @Field("CompanyId") int companyId);

    /**
     * Typed twin of createClient: it posts the same fields and reads the reply data as a
     * NewTenantBean.
     */
    @POST("Tenant/AppCreateTenantOld")
    @FormUrlEncoded
    Observable<BaseResult<NewTenantBean>> createTenant(@Header("token") String token,
                                                   @Field("CompanyId") int companyId, @Field("Name") String name,
                                                   @Field("Remark") String remark);

    /**
     * Looks up one tenant by its Id. editClient returns the same ClientDetailBean.
     */
    @POST("Tenant/GetAppTenantById")
    @FormUrlEncoded
    Observable<BaseResult<ClientDetailBean>> getClientDetail(@Header("token") String token,
                                                             @Field("Id") int id);

    /**
     * Keyed by the tenant Id, as in getClientDetail, not by CompanyId.
     */
    @POST("Tenant/GetAppProjectByTenantIdOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ClientProjectBean>> getClientProjectList(@Header("token") String token,
                                                                       @Field("Id") int id);

    /**
     * Sends CompanyId and the tenant Id together with the new Name and Remark. The reply has the
     * same shape as getClientDetail's.
     */
    @POST("Tenant/AppEditTenant")
    @FormUrlEncoded
    Observable<BaseResult<ClientDetailBean>> editClient(@Header("token") String token,
                                                        @Field("CompanyId") int companyId, @Field("Id") int id,
                                                        @Field("Name") String name, @Field("Remark") String remark);

    /**
     * Despite the get prefix, this POST confirms an order by Id. The data is typed as Object, so
     * callers can read the BaseResult wrapper but get no mapped payload.
     */
    @POST("Order/AppConfirmOrder")
    @FormUrlEncoded
    Observable<BaseResult<Object>> getConfirmOrder(@Header("Token") String token,
                                                   @Field("Id") int id);

    //超速报警列表
    @POST("AlertSpeed/AppAlertSpeedByTime")
    @FormUrlEncoded
    Observable<ListBaseResult<SpeedSlarmBen>> getSpeedSlarm(@Header("token") String token,
                                                                         @Field("Name") String name,
                                                                         @Field("PageNumber") int pageNumber,
                                                                         @Field("PageSize") int pageSize,
                                                                         @Field("CompanyId") int companyId,
                                                                         @Field("DateStart") String startTime,
                                                                         @Field("DateEnd") String endTime);


    //超速详情列表
    @POST("AlertSpeed/AppAlertSpeedByTimeOfDetail")
    @FormUrlEncoded
    Observable<ListBaseResult<SpeedingAlarmDetailsBean>> getSpeedAlarmDetails(@Header("token") String token,
                                                                              @Field("Guid") String guid,
                                                                              @Field("DateStart") String dateStart,
                                                                              @Field("CompanyId") int companyId);

    //轨迹回放
    @POST("Vehicle/AppGetVehicleAlertGps")
    @FormUrlEncoded
    Observable<BaseResult<SpeedSlarmTrajecryBean>> getSpeedAlarmDetailsTrajectory(@Header("Token") String token,
                                                                                    @Field("CarId") String carId,
                                                                                    @Field("DateStart") String startTime,
                                                                                    @Field("DateEnd") String endTime,
                                                                                    @Field("Guid") String guid,
                                                                                      @Field("CompanyId") String companyId);
}
