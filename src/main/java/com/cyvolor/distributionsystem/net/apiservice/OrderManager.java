/*
 * Declares the Retrofit calls for orders. They cover listing and typing orders, creating and
 * editing them, deleting, refusing a cancellation, finishing, assigning, driver receipt, the staff
 * task list, the task-completion upload, quality checks and the chart analyses. Plain calls are
 * form-encoded, one key=value pair per @Field, with the session token in the Token header.
 * addNewOrder, editOrder, getTaskFinish and checkOrder are multipart instead: each RequestBody
 * becomes a named part whose media type the caller sets. getTaskFinish and checkOrder send no
 * Token header, so any identity they need travels in their parts. Nothing is sent until the
 * returned Observable is subscribed.
 */
package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.bean.CheckOrderDetailBean;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.ManagerChartResultBean;
import com.cyvolor.distributionsystem.bean.OrderCheckBean;
import com.cyvolor.distributionsystem.bean.OrderCheckListBean;
import com.cyvolor.distributionsystem.bean.OrderManagementBean;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;
import com.cyvolor.distributionsystem.bean.ProjectRecordListBean;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.bean.WaitAcceptOrderBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskFinishBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

//4.订单管理
public interface OrderManager {
    //---------------------订单-----------------------
    //订单列表
    @POST("Order/GetAppOrderManagerOld")
    @FormUrlEncoded
    Observable<ListBaseResult<OrderManagementBean>> getOrderList(@Header("Token") String token,
                                                                   @Field("CompanyId") int companyId,
                                                                   @Field("OrderTime") String orderTime,
                                                                   @Field("PageNumber") int pageNumber,
                                                                   @Field("PageSize") int pageSize,
                                                                   @Field("State") String status,
                                                                   @Field("Key") String key);

    //订单类型列表
    @POST("OrderType/GetAppOrderTypeOld")
    @FormUrlEncoded
    Observable<ListBaseResult<OrderTypeBean>> getOrderType(@Header("Token") String token,
                                                              @Field("CompanyId") int companyId);

    //新增订单
    @POST("NonAuth/AppOrderCreateOld")
    @Multipart
    Observable<BaseResult<OrderManagementBean>> addNewOrder(@Header("Token") String token,
                                                                 @Part("UserId") RequestBody userId,
                                                                 @Part("Name") RequestBody name,
                                                                 @Part("CompanyId") RequestBody companyId,
                                                                 @Part("TypeId") RequestBody typeId,
                                                                 @Part("OrderType") RequestBody orderType,
                                                                 @Part("WorkTime") RequestBody workTime,
                                                                 @Part("ArriveTime") RequestBody arriveTime,
                                                                 @Part("ContactPerson") RequestBody contactPerson,
                                                                 @Part("ContactPhone") RequestBody contactPhone,
                                                                 @Part("Address") RequestBody address,
                                                                 @Part("Amount") RequestBody amount,
                                                                 @Part("Volume") RequestBody volume,
                                                                 @Part("CustomerId") RequestBody customerId,
                                                                 @Part("CustomerName") RequestBody customerName,
                                                                 @Part("Longitude") RequestBody longitude,
                                                                 @Part("Latitude") RequestBody latitude,
                                                                 @Part("ConstructionSite") RequestBody constructionSite,
                                                                 @Part("Remark") RequestBody remark);

    @POST("NonAuth/AppOrderEditOld")
    @Multipart
    Observable<BaseResult<ListOrderBean>> editOrder(@Header("Token") String token,
                                                    @Part("UserId") RequestBody userId,
                                                     @Part("Id") RequestBody id,
                                                        @Part("Name") RequestBody name,
                                                        @Part("CompanyId") RequestBody companyId,
                                                        @Part("TypeId") RequestBody typeId,
                                                        @Part("OrderType") RequestBody orderType,
                                                        @Part("DriverId") RequestBody driverId,
                                                        @Part("VDriverId") RequestBody vdriverId,
                                                        @Part("WorkTime") RequestBody workTime,
                                                        @Part("ArriveTime") RequestBody arriveTime,
                                                        @Part("ContactPerson") RequestBody contactPerson,
                                                        @Part("ContactPhone") RequestBody contactPhone,
                                                        @Part("Address") RequestBody address,
                                                        @Part("Amount") RequestBody amount,
                                                        @Part("Volume") RequestBody volume,
                                                        @Part("CustomerId") RequestBody customerId,
                                                        @Part("CustomerName") RequestBody customerName,
                                                        @Part("Longitude") RequestBody longitude,
                                                        @Part("Latitude") RequestBody latitude,
                                                        @Part("ConstructionSite") RequestBody constructionSite,
                                                        @Part("Remark") RequestBody remark);

    //管理员/经办人同意撤销（删除订单）
    @POST("Order/AppDeleteOld")
    @FormUrlEncoded
    Observable<BaseResult> deleteOrder(@Header("Token") String token,
                                       @Field("Id") int id,
                                       @Field("UserId") String userId,
                                       @Field("Message") String Message);

    //管理员/经办人拒绝撤销
    @POST("Order/AppCancelEditOld")
    @FormUrlEncoded
    Observable<BaseResult<HomeTaskDetailBean>> revokedOrder(@Header("Token") String token,
                                                         @Field("Id") int id,
                                                         @Field("UserName") String userName,
                                                         @Field("UserId") String userId,
                                                         @Field("Message") String Message);

    //管理员/经办人完成订单
    @POST("Order/AppUpdateStateOld")
    @FormUrlEncoded
    Observable<BaseResult> finishOrder(@Header("Token") String token,
                                                  @Field("Id") int id,
                                                  @Field("UserId") String userId);

    //任务指派（推荐订单指派列表）
    @POST("Order/AppAssignOld")
    @FormUrlEncoded
    Observable<BaseResult> assignTask(@Header("Token") String token,
                                      @Field("CompanyId") int companyId,
                                        @Field("Id") int id,
                                        @Field("VehicleId") int vehicleId,
                                        @Field("EmployeeIds") String employeeIds,
                                        @Field("UserId") String userId,
                                        @Field("MainId") String mainId,
                                        @Field("Type") int type ,
                                        @Field("OutSideTel") String outSideTel,
                                        @Field("OutSideId") String outSideId);

    //司机确认订单
    @POST("Order/AppSetOrderReceived")
    @FormUrlEncoded
    Observable<BaseResult> setOrderRed(@Header("Token") String token,
                                     @Field("UserId") String userId,
                                     @Field("CompanyId") int companyId,
                                     @Field("id") String id);

    //---------------员工首页/待执行任务/执行中任务
    //任务列表（统一接口）
    @POST("Order/GetAppOrderVehicleListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ListOrderBean>> getGetHomeTaskList(@Header("Token") String token,
                                                                 @Field("CompanyId") int companyId,
                                                                 @Field("UserId") String userId);
    //任务完成
    @POST("NonAuth/AppUpdateOrderOfFinishOld")
    @Multipart
    Observable<BaseResult<HomeTaskFinishBean>> getTaskFinish(@PartMap Map<String, RequestBody> map,@Part List<MultipartBody.Part> parts);

    //----------------订单质检-----------------------
    @POST("Order/AppGetOrderRecordListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<OrderCheckListBean>> getOrderCheckList(@Header("Token") String token,
                                                              @Field("CompanyId") int companyId,
                                                              @Field("StartTime") String startTime,
                                                                @Field("IsChecked") String IsChecked,
                                                              @Field("Key") String key,
                                                                @Field("EndTime") String endDate,
                                                              @Field("PageNumber") int pageNumber,
                                                              @Field("PageSize") int pageSize);
    //点击某条订单详情
    @POST("Order/AppGetOrderRecordById")
    @FormUrlEncoded
    Observable<BaseResult<CheckOrderDetailBean>> getOrderCheckDetail(@Header("Token") String token,
                                                                     @Field("Id") int id);


    //质检处理（修改+审核）
    @POST("NonAuth/AppRecordUpdateOfReviewOld")
    @Multipart
    Observable<BaseResult<OrderCheckBean>> checkOrder(@Part("Id") RequestBody Id,
                                                        @Part("UserId") RequestBody UserId,
                                                           @Part MultipartBody.Part Url,
                                                           @Part("DateTime") RequestBody DateTime,
                                                           @Part("ReceiptCode") RequestBody ReceiptCode,
                                                           @Part("ArriveTime") RequestBody ArriveTime,
                                                           @Part("StartTime") RequestBody StartTime,
                                                           @Part("EndTime") RequestBody EndTime,
                                                           @Part("ActualTime") RequestBody ActualTime,
                                                           @Part("ActualVolume") RequestBody ActualVolume,
                                                           @Part("ReviewRemark") RequestBody ReviewRemark);


    //---------------订单分析--------------------------
    //订单选择工作台
    @POST("Order/AppGetAnalysisByMoneyOld")
    @FormUrlEncoded
    Observable<BaseResult<ManagerChartResultBean>> getManagerChartData(@Header("Token") String token,
                                                                       @Field("CompanyId") int companyId,
                                                                       @Field("StartTime") String startTime,
                                                                       @Field("EndTime") String dateFormat);

    //订单车辆工作台
    @POST("Order/GetAppNewOrderTaskOld")
    @FormUrlEncoded
    Observable<ListBaseResult<CarChartBean>> getChartData(@Header("Token") String token,
                                                            @Field("CompanyId") int companyId,
                                                            @Field("StartTime") String time);

    //订单类型分析
    @POST("Order/AppGetAnalysisByOrderTypeOld")
    @FormUrlEncoded
    Observable<BaseResult<VehicleAnalyzeBean>> getOrderTypeAnalysis(@Header("Token") String token,
                                                                    @Field("CompanyId") int companyId,
                                                                    @Field("StartTime") String startTime,
                                                                    @Field("EndTime") String endTime);

    //项目明显列表
    @POST("Order/GetCustomerRecordByVehicleId")
    @FormUrlEncoded
    Observable<ListBaseResult<ProjectRecordListBean>> getProjectRecordList(@Header("Token") String token,
                                                                           @Field("CompanyId") int companyId,
                                                                           @Field("StartTime") String startTime,
                                                                           @Field("EndTime") String endTime,
                                                                           @Field("PageNumber") int pageNumber,
                                                                           @Field("PageSize") int pageSize,
                                                                           @Field("VehicleId") int VehicleId);

    //获取待接任务列表
    @POST("Order/GetAppNoAcceptOrderListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<WaitAcceptOrderBean>> getWaitAcceptOrderList(@Header("Token") String token,
                                                                           @Field("CompanyId") int companyId,
                                                                           @Field("UserId") String userId,
                                                                           @Field("PageNumber") int pageNumber,
                                                                           @Field("PageSize") int pageSize,
                                                                           @Field("State") int state,
                                                                           @Field("Key") String key);

}
