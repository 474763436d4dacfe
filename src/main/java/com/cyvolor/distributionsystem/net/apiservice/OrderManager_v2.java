package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.bean.CheckOrderDetailBean;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.ManagerChartResultBean;
import com.cyvolor.distributionsystem.bean.OrderBean;
import com.cyvolor.distributionsystem.bean.OrderCheckBean;
import com.cyvolor.distributionsystem.bean.OrderCheckListBean;
import com.cyvolor.distributionsystem.bean.OrderCheckedBean;
import com.cyvolor.distributionsystem.bean.OrderManagementBean;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 接口API
 */
public interface OrderManager_v2 {

    /**
     * 新增订单
     */
    @POST("NonAuth/AppNewOrderCreateOld")
    @FormUrlEncoded
    Observable<BaseResult<ListOrderBean>> addOrderNew(
            @Header("Token") String token,
            @Field("CompanyId") int companyId,
            @Field("UserId") String UserId,
            @Field("Name") String PlanName,
            @Field("Address") String PlanAddress,
            @Field("ContactPerson") String ContactPerson,
            @Field("ContactPhone") String ContactPhone,
            @Field("WorkTime") String WorkTime,
            @Field("ArriveTime") String ArriveTime,
            @Field("Amount") String Amount,
            @Field("Volume") String Volume,
            @Field("CustomerId") long CustomerId,
            @Field("CustomerName") String CustomerName,
            @Field("Longitude") String Longitude,
            @Field("Latitude") String Latitude,
            @Field("ConstructionSite") String ConstructionSite,
            @Field("Remark") String Remark,
            @Field("TypeIds") String TypeIds,
            @Field("ConnectPipe") String ConnectPipe,
            @Field("StartLongitude") String StartLongitude,
            @Field("StartLatitude") String StartLatitude,
            @Field("StartFrom") String StartFrom);

    /**
     * 新增订单
     */
    @POST("NonAuth/AppNewOrderCreateOld")
    @FormUrlEncoded
    Observable<BaseResult<ListOrderBean>> addOrder(
            @Header("Token") String token,
            @Field("CompanyId") int companyId,
            @Field("UserId") String UserId,
            @Field("Name") String PlanName,
            @Field("Address") String PlanAddress,
            @Field("ContactPerson") String ContactPerson,
            @Field("ContactPhone") String ContactPhone,
            @Field("WorkTime") String WorkTime,
            @Field("ArriveTime") String ArriveTime,
            @Field("Amount") String Amount,
            @Field("Volume") String Volume,
            @Field("CustomerId") long CustomerId,
            @Field("CustomerName") String CustomerName,
            @Field("Longitude") String Longitude,
            @Field("Latitude") String Latitude,
            @Field("ConstructionSite") String ConstructionSite,
            @Field("Remark") String Remark,
            @Field("TypeIds") String TypeIds,
            @Field("ConnectPipe") String ConnectPipe);

    /**
     * 获取订单列表
     */

    @POST("Order/GetAppOrderManagerOld")
    @FormUrlEncoded
    Observable<ListBaseResult<OrderManagementBean>> getOrderList(
            @Header("Token") String token,
            @Field("CompanyId") int companyId,
            @Field("OrderTime") String OrderTime,
            @Field("PageNumber") int PageNumber,
            @Field("PageSize") int PageSize,
            @Field("State") String State,
            @Field("Key") String Key
    );

    /**
     * 根据订单号查找车辆信息
     */

    @POST("Order/GetAppOrderVehicleOld")
    @FormUrlEncoded
    Observable<BaseResult<ListOrderBean>> getOrderVehicles(
            @Header("Token") String token,
            @Field("CompanyId") int companyId,
            @Field("Code") String Code
    );

    /**
     * 分单回显调度列表
     */
    @POST("Order/GetAppNewOrderListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ListOrderBean>> getDispatchList(
            @Header("Token") String Token,
            @Field("CompanyId") int CompanyId,
            @Field("UserId") String UserId,
            @Field("PageNumber") int PageNumber,
            @Field("PageSize") int PageSize,
            @Field("State") int State,
            @Field("Key") String key,
            @Field("TypeId") int TypeId,
            @Field("SearchSort") boolean SearchSort
    );

    /**
     * 订单分单（支持多辆车）
     */

    @POST("Order/AppAssignOld")
    @FormUrlEncoded
    Observable<BaseResult> assignTask(
            @Header("Token") String Token,
            @Field("CompanyId") int CompanyId,
            @Field("Id") int Id,
            @Field("VehicleId") int VehicleId,
            @Field("EmployeeIds") String EmployeeIds,
            @Field("UserId") String UserId,
            @Field("MainId") String MainId,
            @Field("Type") int Type,
            @Field("OutSideTel") String OutSideTel,
            @Field("OutSideId") String OutSideId
    );

    /**
     * 订单废弃
     */
    @POST("Order/AppDeleteOld")
    @FormUrlEncoded
    Observable<BaseResult> deleteOrder(
            @Header("Token") String Token,
            @Field("Id") int Id,
            @Field("UserId") String UserId,
            @Field("Message") String Message
    );

    /**
     * 订单完成
     */

    @POST("Order/AppUpdateStateOld")
    @FormUrlEncoded
    Observable<BaseResult> finishOrder(
            @Header("Token") String token,
            @Field("Id") int Id,
            @Field("UserId") String UserId
    );

    /**
     * 首页当日派单统计
     */
    @POST("Order/GetAppNewOrderTaskOld")
    @FormUrlEncoded
    Observable<ListBaseResult<CarChartBean>> getChartData(
            @Header("Token") String token,
            @Field("CompanyId") int companyId,
            @Field("StartTime") String StartTime
    );

    /**
     * 获取订单类型
     */
    @POST("OrderType/GetAppOrderTypeOld")
    @FormUrlEncoded
    Observable<ListBaseResult<OrderTypeBean>> getOrderType(
            @Header("Token") String Token,
            @Field("CompanyId") int CompanyId
    );

    /**
     * 新增订单时，选择同车读取订单名称
     */
    @POST("Order/AddOrderBySameCodeOld")
    @FormUrlEncoded
    Observable<BaseResult> addOrderVehicle(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("Code") String Code,
            @Field("UserId") String UserId,
            @Field("TypeId") int TypeId,
            @Field("OrderType") String OrderType
    );

    /**
     * 点击编辑返回
     */
    @POST("Order/AppCancelEditOld")
    @FormUrlEncoded
    Observable<BaseResult<HomeTaskDetailBean>> revokedOrder(
            @Header("Token") String token,
            @Field("Id") int Id,
            @Field("UserName") String UserName,
            @Field("UserId") String UserId,
            @Field("Message") String Message
    );

    /**
     * 订单编辑
     */
    @POST("NonAuth/AppNewOrderEditOld")
    @FormUrlEncoded
    Observable<BaseResult<OrderBean>> editOrder(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("UserId") String UserId,
            @Field("Id") int Id,
            @Field("Name") String PlanName,
            @Field("Address") String PlanAddress,
            @Field("ContactPerson") String PlanContactPerson,
            @Field("ContactPhone") String PlanContactPhone,
            @Field("WorkTime") String PlanWorkTime,
            @Field("ArriveTime") String PlanArriveTime,
            @Field("Amount") String Amount,
            @Field("Volume") String Volume,
            @Field("CustomerId") long CustomerId,
            @Field("CustomerName") String CustomerName,
            @Field("Longitude") double Longitude,
            @Field("Latitude") double Latitude,
            @Field("TypeId") int TypeId,
            @Field("OrderType") String OrderType,
            @Field("ConstructionSite") String ConstructionSite,
            @Field("Remark") String Remark,
            @Field("DriverId") String DriverId,
            @Field("VDriverId") String VDriverId,
            @Field("ConnectPipe") int ConnectPipe,
            @Field("StartFrom") String StartFrom,
            @Field("StartLongitude") double StartLongitude,
            @Field("StartLatitude") double StartLatitude
    );

    /**
     * 订单回单审核
     */
    @POST("Order/GetAppOrderRecordListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<OrderCheckListBean>> getOrderCheckList(
            @Header("Token") String Token,
            @Field("CompanyId") int CompanyId,
            @Field("OrderTime") String OrderTime,
            @Field("IsChecked") String IsChecked,
            @Field("Key") String key
    );

    /**
     * 获取订单回单详情
     */

    @POST("Order/AppGetOrderRecordById")
    @FormUrlEncoded
    Observable<BaseResult<CheckOrderDetailBean>> getOrderCheckDetail(
            @Header("Token") String Token,
            @Field("Id") int id
    );

    /**
     * 订单回单审核
     */
    @Multipart
    @POST("NonAuth/AppRecordUpdateOfReviewOld")
    Observable<BaseResult<OrderCheckBean>> checkOrder(
            @Part("Id") RequestBody Id,
            @Part("UserId") RequestBody UserId,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part("DateTime") RequestBody DateTime,
            @Part("ReceiptCode") RequestBody ReceiptCode,
            @Part("ArriveTime") RequestBody ArriveTime,
            @Part("StartTime") RequestBody StartTime,
            @Part("EndTime") RequestBody EndTime,
            @Part("ActualTime") RequestBody ActualTime,
            @Part("ActualVolume") RequestBody ActualVolume,
            @Part("ReviewRemark") RequestBody ReviewRemark,
            @Part("Remark") RequestBody Remark
    );

    /**
     * 订单回单审核
     */

    @Multipart
    @POST("NonAuth/AppRecordUpdateOfReviewOld")
    Observable<BaseResult<OrderCheckBean>> mrutCheckOrder(
            @Part("Id") RequestBody Id,
            @Part("UserId") RequestBody UserId,
            @Part List<MultipartBody.Part> files,
            @Part("DateTime") RequestBody DateTime,
            @Part("ReceiptCode") RequestBody ReceiptCode,
            @Part("ArriveTime") RequestBody ArriveTime,
            @Part("StartTime") RequestBody StartTime,
            @Part("EndTime") RequestBody EndTime,
            @Part("ActualTime") RequestBody ActualTime,
            @Part("ActualVolume") RequestBody ActualVolume,
            @Part("ReviewRemark") RequestBody ReviewRemark
    );

    /**
     * 订单已审核列表
     */
    @POST("Order/ConfirmListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<OrderCheckedBean>> getOrderCheckedList(
            @Header("Token") String Token,
            @Field("CompanyId") int CompanyId,
            @Field("Id") int Id,
            @Field("StartTime") String StartTime,
            @Field("EndTime") String EndTime,
            @Field("PageNumber") int PageNumber,
            @Field("PageSize") int PageSize
    );

    /**
     * 订单统计分析
     */

    @POST("Order/AppGetAnalysisByOrderTypeOld")
    @FormUrlEncoded
    Observable<BaseResult<VehicleAnalyzeBean>> getOrderTypeAnalysis(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("StartTime") String StartTime,
            @Field("EndTime") String EndTime
    );

    /**
     * 经理首页表格统计
     */

    @POST("Order/AppGetAnalysisByMoneyOld")
    @FormUrlEncoded
    Observable<BaseResult<ManagerChartResultBean>> getManagerChartData(
            @Header("Token") String token,
            @Field("CompanyId") int CompanyId,
            @Field("StartTime") String StartTime,
            @Field("EndTime") String EndTime
    );

}
