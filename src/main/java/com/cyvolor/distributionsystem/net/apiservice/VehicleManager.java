/*
 * Declares the Retrofit HTTP endpoints behind vehicle administration. These cover vehicle lists,
 * details, creation and editing, vehicle groups and types, task vehicle types, task and fuel
 * statistics, fuel records, outside vehicles, GPS positions and track replay, expenditure records
 * with their types and analysis, business analysis, the address base, customer addresses and
 * salesman location settings. Each method returns an RxJava Observable that sends its POST only
 * when subscribed. The reply arrives wrapped in BaseResult for a single object or ListBaseResult
 * for a list, with the concrete bean chosen per endpoint.
 */
package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.AddLocationListBean;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CarMonitorBean;
import com.cyvolor.distributionsystem.bean.GetSalesmanTimingTimeBean;
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean;
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiMingXiBean;
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiBean;
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiMingXiBean;
import com.cyvolor.distributionsystem.bean.KaiZhiLeiBieBean;
import com.cyvolor.distributionsystem.bean.KaiZhidengjiListBean;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.NewAddLocationBean;
import com.cyvolor.distributionsystem.bean.NewTrayBean;
import com.cyvolor.distributionsystem.bean.OperatingLookBean;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;
import com.cyvolor.distributionsystem.bean.OutSideVehicleBean;
import com.cyvolor.distributionsystem.bean.SalesmanTimingBean;
import com.cyvolor.distributionsystem.bean.SettlementMethodBean;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.bean.StatisticsCarBean;
import com.cyvolor.distributionsystem.bean.TaskVehicleTypeBean;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.bean.VehicleLocation;
import com.cyvolor.distributionsystem.bean.VehicleOilStaticsBean;
import com.cyvolor.distributionsystem.bean.VehicleTrack;
import com.cyvolor.distributionsystem.bean.car_management.AddVehicleBean;
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.bean.car_management.CarDetailBean;
import com.cyvolor.distributionsystem.bean.car_management.CarGroupBean;
import com.cyvolor.distributionsystem.bean.car_management.GasolineVehicleBean;
import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean;
import com.cyvolor.distributionsystem.bean.car_management.OilBean;
import com.cyvolor.distributionsystem.bean.car_management.OilDetailBean;
import com.cyvolor.distributionsystem.bean.car_management.VehicleGroupBean;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.GasolineBean;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehiceleBeans;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The access token always travels as a header. The two outside-vehicle methods spell it token,
 * which is the same header since HTTP header names ignore case. getSettlementMethodList,
 * getAllVehicleList and gettSalesmanTimingTime have no fields and no form encoding, so they post
 * an empty body with only that header. addVehicleType and addTaskVehicleType both post to
 * OrderType/AppCreateOrderTypeOld with different fields, and getAddExpenditrue and getKaizhidengji
 * send identical requests. Boxed parameters, such as Latitude in newAddAddress or IsOutSide in
 * saveKaiZhiDengJi, are left out of the form when null.
 */
public interface VehicleManager {

    /**
     *车管
     *
     */
    /**
     * 获取车辆列表
     */
    @FormUrlEncoded
    @POST("Vehicle/AppGetListOld")
    Observable<ListBaseResult<CarBean>> getVehicleList(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("PageNumber") int pageNumber, @Field("PageSize") int pageSize, @Field("Key") String key, @Field("Status") int status);

    /**
     * 获取车辆分组
     */
    @FormUrlEncoded
    @POST("Group/AppGetGroupListOld")
    Observable<ListBaseResult<CarGroupBean>> getVehicleGroup(@Header("Token") String token, @Field("CompanyId") int companyId);

    /**
     * 获取车辆类型
     */
    @FormUrlEncoded
    @POST("VehicleType/AppGetVehicleTypeList")
    Observable<ListBaseResult<CarGroupBean>> getVehicleTypes(@Header("Token") String token, @Field("CompanyId") int companyId);

    /**
     * 添加车辆分组
     */
    @FormUrlEncoded
    @POST("Group/AppCreateGroupOld")
    Observable<BaseResult<CarGroupBean>> addVehicleGroup(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("Name") String name);

    /**
     * 添加车辆类型
     */
    @FormUrlEncoded
    @POST("OrderType/AppCreateOrderTypeOld")
    Observable<BaseResult<OrderTypeBean>> addVehicleType(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("Name") String name, @Field("Remark") String remark);

    /**
     * 保存任务车辆类型
     */
    @FormUrlEncoded
    @POST("OrderType/AppCreateOrderTypeOld")
    Observable<BaseResult<Object>> addTaskVehicleType(@Header("Token") String token, @Field("Remark") String remark, @Field("CompanyId") int companyId, @Field("Name") String name, @Field("Id") int id, @Field("State") int state);

    /**
     * 获取任务车辆类型列表
     */
    @FormUrlEncoded
    @POST("OrderType/GetAppOrderTypeOld")
    Observable<ListBaseResult<TaskVehicleTypeBean>> taskVehicleTypeList(@Header("Token") String token, @Field("UserId") String userId, @Field("CompanyId") int companyId, @Field("State") int state, @Field("Key") String key);

    /**
     * 添加车辆
     */
    @FormUrlEncoded
    @POST("Vehicle/AppCreateOld")
    Observable<BaseResult<AddVehicleBean>> addVehicle(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("Name") String name, @Field("Code") String code, @Field("DeviceCode") String devicecode, @Field("Remark") String remark, @Field("GroupId") int groupId, @Field("TypeId") int typeId, @Field("ArrId") String arrId, @Field("Kph") String kph, @Field("Mpg") String mgp, @Field("SelectId") int selectId, @Field("Jsession") String jsession);

    /**
     * 获取车辆详情
     */
    @FormUrlEncoded
    @POST("Vehicle/AppGetVehicleByIdOld")
    Observable<BaseResult<CarDetailBean>> getVehicleDetail(@Header("Token") String token, @Field("Id") int id);

    /**
     * 编辑车辆
     */
    @FormUrlEncoded
    @POST("Vehicle/AppEditOld")
    Observable<BaseResult<AddVehicleBean>> editVehicle(@Header("Token") String token, @Field("Id") int id, @Field("CompanyId") int companyId, @Field("Name") String name, @Field("Code") String code, @Field("DeviceCode") String devicecode, @Field("Remark") String remark, @Field("GroupId") int groupId, @Field("TypeId") int typeId, @Field("ArrId") String arrId, @Field("Kph") String kph, @Field("Mpg") String mgp, @Field("SelectId") int selectId, @Field("Jsession") String jsession, @Field("IsValid") boolean isValid);

    /**
     * 获取车辆类型任务统计
     */
    @FormUrlEncoded
    @POST("Order/AppGetStatisticsByOrderTypeOld")
    Observable<BaseResult<StatisticsBean>> carTypeTaskStatistics(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("StartTime") String startTime, @Field("EndTime") String endTime);

    /**
     * 获取车辆任务统计
     */
    @FormUrlEncoded
    @POST("Order/AppGetStatisticsByVehicleNewOld")
    Observable<BaseResult<StatisticsCarBean>> vehicleStatistics(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("StartTime") String startTime, @Field("EndTime") String endTime);

    /**
     * 获取车辆分析
     */
    @FormUrlEncoded
    @POST("Order/AppGetAnalysisByVehicleOld")
    Observable<BaseResult<VehicleAnalyzeBean>> getVehicleAnalysis(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("StartTime") String startTime, @Field("EndTime") String endTime);

    /**
     * 获取车辆油耗统计
     */
    @FormUrlEncoded
    @POST("Order/AppGetStatisticsOfVehicleOld")
    Observable<BaseResult<VehicleOilStaticsBean>> getVehicleOilStatistics(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("StartTime") String startTime, @Field("EndTime") String endTime, @Field("Key") String key);

    /**
     * 根据公司id获取车辆号牌
     */
    @FormUrlEncoded
    @POST("Vehicle/GetAppCodeByCompanyId")
    Observable<ListBaseResult<GasolineVehicleBean>> getVehicleCodeList(@Header("Token") String token, @Field("CompanyId") int id);

    /**
     * 新增油耗记录
     */
    @FormUrlEncoded
    @POST("OilConsumption/AppCreateOilConsumptionOld")
    Observable<BaseResult> addOilRecord(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("VehicleId") int vehId, @Field("OilCode") String oilCode, @Field("Volume") String volume, @Field("PayTime") String payTime, @Field("Wastage") double wastage,
                                        @Field("Remaining") double remaining, @Field("UnitPrice") String unitPrice, @Field("TotalFee") String totalFee);

    /**
     * 获取油耗记录列表
     */
    @FormUrlEncoded
    @POST("OilConsumption/GetAppOilConsumptionListOfDriverOld")
    Observable<BaseResult<GasolineBean>> getOilRecordList(@Header("Token") String token, @Field("UserId") int userId, @Field("CompanyId") int companyId, @Field("StartTime") String startTime);

    /**
     * 获取管理员油耗记录列表
     */
    @FormUrlEncoded
    @POST("OilConsumption/GetAppOilConsumptionListOld")
    Observable<BaseResult<GasolineBean>> getAdminList(@Header("Token") String token, @Field("EndTime") String endTime, @Field("CompanyId") int companyId, @Field("StartTime") String startTime);

    /**
     * 获取记录详情
     */
    @FormUrlEncoded
    @POST("OilConsumption/GetAppOilConsumptionByIdOld")
    Observable<BaseResult<OilDetailBean>> getOilRecordDetail(@Header("Token") String token, @Field("Id") int id);

    /**
     * 编辑油耗记录
     */
    @FormUrlEncoded
    @POST("OilConsumption/AppEditOilConsumptionOld")
    Observable<BaseResult<OilBean>> editOilRecord(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("Id") int id, @Field("VehicleId") int vehId, @Field("OilCode") String oilCode, @Field("Volume") String volume, @Field("PayTime") String payTime, @Field("Wastage") double wastage,
                                                  @Field("Remaining") double remaining, @Field("UnitPrice") String unitPrice, @Field("TotalFee") String totalFee);

    /**
     * 删除记录
     */
    @FormUrlEncoded
    @POST("OilConsumption/AppDeleteOld")
    Observable<BaseResult> deleteOilRecord(@Header("Token") String token, @Field("Id") int id);

    /**
     * 获取员工关联的车辆
     */

    @FormUrlEncoded
    @POST("OilConsumption/AppGetVehicleByEmployeeIdOld")
    Observable<BaseResult<VehiceleBeans>> getPersonVechie(@Header("Token") String token, @Field("UserId") int userId, @Field("CompanyId") int companyId);

    /**
     * 外调车管理列表
     *
     * @param token
     * @param companyId
     * @return
     */
    @FormUrlEncoded
    @POST("OutSideVehicle/AppGetOutSideDataListOld")
    Observable<ListBaseResult<OutSideVehicleBean>> getOutSideDataList(@Header("token") String token, @Field("CompanyId") int companyId);

    /**
     * 添加外调车信息
     *
     * @param token
     * @param companyId
     * @param id        0：新增
     * @param name      外调车名称
     * @param tel       联系电话
     * @param remark    备注
     * @return
     */
    @FormUrlEncoded
    @POST("OutSideVehicle/AppOutSideSaveOld")
    Observable<BaseResult<OutSideVehicleBean>> SaveNewOutSideVehicle(@Header("token") String token, @Field("CompanyId") int companyId, @Field("Id") int id,
                                                                     @Field("Name") String name, @Field("Tel") String tel, @Field("Remark") String remark);
    /**
     * 获取车辆轨迹
     * @param token 令牌
     * @param companyId 公司id
     * @param carId 车辆id
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return
     */
    @FormUrlEncoded
    @POST("Vehicle/GetNewAppVehicleReplayOld")
    Observable<ListBaseResult<VehicleTrack>> getVehicleTracks(@Header("Token") String token,
                                                              @Field("Jsession") String Jsession,
                                                              @Field("CompanyId") int companyId,
                                                              @Field("Id") long carId,
                                                              @Field("StartTime") String startTime,
                                                              @Field("EndTime") String endTime);

    /**
     * 获取车辆GPS轨迹回放
     */
    @FormUrlEncoded
    @POST("Vehicle/AppGetGpsReplay")
    Observable<BaseResult<NewTrayBean>> getNewVehicleTrack(@Header("Token") String token, @Field("Id") int id, @Field("StartTime") String startTime, @Field("EndTime") String endTime, @Field("CompanyId") String companyId, @Field("Type") int type);

    /**
     * 获取单一车辆信息
     * @param token
     * @param CompanyId
     * @param Id
     * @return
     */
    @FormUrlEncoded
    @POST("Vehicle/GetAppVehicleGpsByIdOld")
    Observable<BaseResult<HomeVehicleBean>> getVehicleById (@Header("Token") String token, @Field("CompanyId") int CompanyId, @Field("Id") int Id);

    /**
     * 获取首页地图车辆列表
     */
    @FormUrlEncoded
    @POST("Vehicle/AppGetMapDatasOld")
    Observable<ListBaseResult<HomeVehicleBean>> getHomeVehicleList(@Header("Token") String token, @Field("CompanyId") int companyId);

    /**
     * 获取车辆GPS位置
     */
    @FormUrlEncoded
    @POST("Vehicle/GetVehicleByGpsOld")
    Observable<ListBaseResult<VehicleLocation>> getVehicleGps(@Header("Token") String token, @Field("CompanyId") int companyId);

    /**
     * 获取分组车辆列表
     * @param token
     * @param CompanyId
     * @param jsession
     * @return
     */
    @FormUrlEncoded
    @POST("Vehicle/GetGroupVehicleOld")
    Observable<ListBaseResult<CarMonitorBean>> getGroupVehicle(@Header("Token") String token, @Field("Jsession") String jsession, @Field("CompanyId") int CompanyId,@Field("Key") String key);

    /**
     * 根据id获取员工列表
     */
    @FormUrlEncoded
    @POST("Employee/AppGetEmployeeByIdsOld")
    Observable<ListBaseResult<VehicleGroupBean>> getVehicleGroupPerson(@Header("Token") String token, @Field("ArrIds") String arrIds, @Field("IsAll") boolean isAll, @Field("IsMan") String isMan, @Field("CompanyId") int companyId, @Field("Key") String key, @Field("IsConvertPy") boolean isConvertPy, @Field("IsCheckOrderState") boolean isCheckOrderState);

    /**
     * 开支登记列表
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/GetRecordList")
    Observable<ListBaseResult<KaiZhidengjiListBean>> getKaiZhiDengJiList(@Header("Token") String token, @Field("StartTime") String startTime, @Field("EndTime") String endTime, @Field("PageNumber") int pageNumber, @Field("PageSize") int pageSize, @Field("Key") String key);

    /**
     * 开支登记明细
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/GetRecordById")
    Observable<BaseResult<KaiZhiDengJiMingXiBean>> getKaiZhiDengJiMingXi(@Header("Token") String token, @Field("Id") int id);

    /**
     * 获取开支登记基础数据
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/GetExpenditureBaseData")
    Observable<BaseResult<KaiZhiDengJiDataBean>> getKaizhiDengJiData(@Header("Token") String token, @Field("Id") int id);

    /**
     * 保存开支登记
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/Save")
    Observable<BaseResult<Object>> saveKaiZhiDengJi(@Header("Token") String token, @Field("Id") int id, @Field("VehicleId") String vehicleId, @Field("PaymentTypeId") String paymentTypeId, @Field("ExpenditureTypeId") String expenditureTypeId,
                                                    @Field("Money") double money, @Field("Remark") String remark, @Field("ExpenditureTime") String expenditureTime, @Field("IsOutSide") Boolean isOutSide);

    /**
     * 删除开支明细
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/Delete")
    Observable<BaseResult<Object>> getDeteleKizhiMingxi(@Header("Token") String token, @Field("Id") int id);

    /**
     * 获取开支类别
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/GetExpenditureTypeList")
    Observable<ListBaseResult<KaiZhiLeiBieBean>> getKaiZhiLeiBie(@Header("Token") String token, @Field("Key") String key, @Field("Status") int status);

    /**
     * 保存开支类型
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/SaveExpenditureType")
    Observable<BaseResult<Object>> getAddExpenditrue(@Header("Token") String token, @Field("Id") int id, @Field("Name") String name, @Field("Remark") String remark, @Field("State") boolean state);

    /**
     * 保存开支类型
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/SaveExpenditureType")
    Observable<BaseResult<Object>> getKaizhidengji(@Header("Token") String token, @Field("Id") int id, @Field("Name") String name, @Field("Remark") String remark, @Field("State") boolean state);

    /**
     * 开支分析列表
     */
    @FormUrlEncoded
    @POST("Order/GetSummaryList")
    Observable<ListBaseResult<KaiZhiFenXiBean>> getkaizhifenxiList(@Header("Token") String token, @Field("EndTime") String endTime, @Field("StartTime") String startTime, @Field("Type") int type);

    /**
     * 开支分析明细
     */
    @FormUrlEncoded
    @POST("ExpenditureRecord/GetRecordByVehicleId")
    Observable<ListBaseResult<KaiZhiFenXiMingXiBean>> getkaizhifenxiListMingXi(@Header("Token") String token, @Field("StartTime") String startTime, @Field("EndTime") String endTime, @Field("VehicleId") int vehicleId, @Field("IsOutSide") boolean isOutSide);

    /**
     * 获取经营分析数据
     */
    @FormUrlEncoded
    @POST("Order/GetBusinessAnalysis")
    Observable<ListBaseResult<OperatingLookBean>> getOperatingData(@Header("Token") String token, @Field("EndTime") String endTime, @Field("StartTime") String startTime);

    /**
     * 获取所有结算方式
     * @param token
     * @return
     */
    @POST("ExpenditureRecord/GetPaymentTypeList")
    Observable<ListBaseResult<SettlementMethodBean>> getSettlementMethodList(@Header("Token") String token);

    /**
     * 获取所有车辆
     * @param token
     * @return
     */
    @POST("Vehicle/GetAllVehicle")
    Observable<ListBaseResult<KaiZhiDengJiDataBean.VehicleListBean>> getAllVehicleList(@Header("Token")String token);

    /**
     * 获取地址库列表
     */
    @FormUrlEncoded
    @POST("Company/GetAddressBaseList")
    Observable<ListBaseResult<AddLocationListBean>> getAddAddressList(@Header("Token") String token, @Field("Key") String key);

    /**
     * 保存地址
     */
    @FormUrlEncoded
    @POST("Company/SaveAddress")
    Observable<BaseResult<NewAddLocationBean>> newAddAddress(@Header("Token") String token, @Field("Id") int id, @Field("SiteAddress") String siteAddress, @Field("Longitude") double longitude, @Field("Latitude") Double latitude, @Field("Name") String name);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("Company/DeleteAddressBase")
    Observable<BaseResult<Object>> deleteAddress(@Header("Token") String token, @Field("Id") int id);

    /**
     * 更新客户地址
     */
    @FormUrlEncoded
    @POST("Customer/UpdateCustomerAddress")
    Observable<BaseResult<BaseResult<Object>>> getDistinguish(@Header("Token") String token, @Field("Id") long id, @Field("Address") String address, @Field("Latitude") double latitude, @Field("Longitude") double longitude);

    /**
     * 设置是否特殊查看
     */
    @FormUrlEncoded
    @POST("Company/UpdateIsSpecialLookById")
    Observable<BaseResult> getManger(@Header("Token") String token, @Field("Id") int id, @Field("IsSpecialLook") boolean isSpecialLook);

    /**
     * 更新业务员定位设置
     */
    @FormUrlEncoded
    @POST("Employee/UpdateSalesmanLocation")
    Observable<BaseResult<SalesmanTimingBean>> getSalesmanTiming(@Header("Token") String token, @Field("Id") int id, @Field("StartWorkTime") String startWorkTime, @Field("EndWorkTime") String endWorkTime, @Field("IsLoacte") boolean isLocate);

    /**
     * 获取业务员定位设置
     */
    @POST("Employee/GetSalesmanLocationSetting")
    Observable<BaseResult<GetSalesmanTimingTimeBean>> gettSalesmanTimingTime(@Header("Token") String token);

}
