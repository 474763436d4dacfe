/*
 * Declares the Retrofit HTTP endpoints for delivery tasks. These cover paged task lists and
 * history, one task's detail, accepting or refusing a task, changing its delivery state, finishing
 * it with signature and site images, uploading delivery photos, driver task lists and statistics,
 * monthly fuel details and a vehicle's track. Each method only describes a request: a Retrofit
 * instance turns the interface into a client. The returned RxJava Observable sends the POST,
 * relative to the configured base URL, each time it is subscribed, and emits the server reply
 * wrapped in BaseResult or ListBaseResult.
 */
package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.OilStatisticsDetailsRst;
import com.cyvolor.distributionsystem.bean.VehicleTrack;
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskFinishBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskListBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskStateBean;
import com.cyvolor.distributionsystem.bean.task.MyTaskStatisticsBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface TaskManager {

    /**
     * 根据起始时间获取历史任务信息
     */
    @FormUrlEncoded
    @POST("Order/GetOrderByDateOld")
    Observable<ListBaseResult<HomeTaskBean>> getHistoryTask(
            @Field("UserId") String userId, @Field("CompanyId") int companyId,
            @Field("PageNumber") int pageNumber, @Field("PageSize") int pageSize,
            @Header("Token") String token,
            @Field("StartTime") String startTime, @Field("Key") String key);

    /**
     * 获取首页任务列表
     * @param token 访问令牌
     * @param companyId 公司id
     * @param pageIndex 页码
     * @param pageSize 每页条数
     * @param type 状态
     * @param userId 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("Order/GetNewAppOrderOld")
    Observable<BaseResult<HomeTaskListBean>> getHomeTaskList(
            @Field("Id") String userId, @Field("CompanyId") int companyId,
            @Field("PageNumber") int pageIndex, @Field("PageSize") int pageSize,
            @Field("Status") String type,
            @Header("Token") String token, @Field("Key") String key);

    /**
     * 任务详情
     * @param taskId 任务id
     * @param token Token
     * @return
     */
    @FormUrlEncoded
    @POST("Order/GetAppOrderByIdOld")
    Observable<BaseResult<HomeTaskDetailBean>> getTaskDetail(
                                                            @Field("Id") int taskId, @Header("Token") String token);

    /**
     * 更新任务接单状态
     * @param taskId 任务id
     * @param token 令牌
     * @param userId 用户id
     * @param companyId 公司id
     * @param isAccept 是否接单，true-接单，false-拒单
     * @return
     */
    @FormUrlEncoded
    @POST("Order/AppUpdateOrderOld")
    Observable<BaseResult<HomeTaskDetailBean>> getUpdateOrder(@Header("Token") String token,
                                                              @Field("Id") int taskId,
                                                              @Field("UserId") String userId,
                                                              @Field("CompanyId") int companyId,
                                                              @Field("IsAccept") boolean isAccept);

    /**
     * 修改运单状态
     * @param token 令牌
     * @param companyId 公司Id
     * @param userId 用户id
     * @param taskId 运单id
     * @param type 运单状态
     * @param startTime 开始配送时间
     * @param arriveTime 到达时间
     * @param finishTime 完成时间
     * @param remarks 完成备注
     * @param signImgFile 签收人
     * @return
     */
    @Multipart
    @POST("NonAuth/AppNewUpdateOrderStatusOld")
    Observable<BaseResult<HomeTaskStateBean>> submitTaskState(@Header("Token") String token,
                                                              @Part("CompanyId") RequestBody companyId,
                                                              @Part("UserId") RequestBody userId,
                                                              @Part("Id") RequestBody taskId,
                                                              @Part("State") RequestBody type,
                                                              @Part("ActualArriveTime") RequestBody arriveTime,
                                                              @Part("ActualWorkTime") RequestBody startTime,
                                                              @Part("ActualCompleteTime") RequestBody finishTime,
                                                              @Part("CompleteRemark") RequestBody remarks,
                                                              @Part MultipartBody.Part signImgFile);

    /**
     * 设置运单完成
     * @param token 令牌
     * @param companyId 公司Id
     * @param userId 用户id
     * @param taskId 运单id
     * @param startTime 开始配送时间
     * @param arriveTime 到达时间
     * @param finishTime 完成时间
     * @param remarks 完成备注
     * @param site 工地
     * @param actualVolume 实际方量
     * @param orderNo 补登单号
     * @param signImgFile 签收人
     * @param noFile 签收单号
     * @param constructionSiteImgFile site
     * @return
     */
    @Multipart
    @POST("NonAuth/AppUpdateOrderOfFinishOld")
    Observable<BaseResult<HomeTaskFinishBean>> setTaskFinish(@Part("Id") RequestBody taskId,
                                                             @Part MultipartBody.Part signImgFile,
                                                             @Part MultipartBody.Part constructionSiteImgFile,
                                                             @Part MultipartBody.Part noFile,
                                                             @Part("CompleteRemark") RequestBody remarks,
                                                             @Part("UserId") RequestBody userId,
                                                             @Part("CompanyId") RequestBody companyId,
                                                             @Header("token") String token,
                                                             @Part("ActualCompleteTime") RequestBody finishTime,
                                                             @Part("ActualArriveTime") RequestBody arriveTime,
                                                             @Part("ActualWorkTime") RequestBody startTime,
                                                             @Part("ConstructionSite") RequestBody site,
                                                             @Part("ReceiptCode") RequestBody orderNo,
                                                             @Part("ActualVolume") RequestBody actualVolume);

    /**
     * 上传配送图
     * @param token 令牌
     * @param taskId 任务id
     * @param startTime 开始配送时间
     * @param arriveTime 到达时间
     * @param finishTime 完成时间
     */
    @Multipart
    @POST("Order/AppUploadDispatchExecutionImg")
    Observable<BaseResult> uploadPic(@Header("Token") String token,
                                     @Part("Id") int taskId,
                                     @Part MultipartBody.Part startTime,
                                     @Part MultipartBody.Part arriveTime,
                                     @Part MultipartBody.Part finishTime);

    /**
     * Fetches one page of a driver's own tasks. The token goes in the header, and UserId,
     * CompanyId, PageNumber, PageSize, State, Key and Day go as form fields, with the reply read
     * as BaseResult<HomeMyTaskBean>. Unlike getHomeTaskList, which sends its filter as a Status
     * string, this method sends an int State. A null key or day is dropped from the form rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("Order/GetAppOrderOfDriverOld")
    Observable<BaseResult<HomeMyTaskBean>> GetOrderOfDriver(@Header("Token") String token, @Field("UserId") String userId, @Field("CompanyId") int compangyId,
                                                             @Field("PageNumber") int pageNo, @Field("PageSize") int pageSize, @Field("State") int state,
                                                             @Field("Key") String key, @Field("Day") String day);

    /**
     * 获取我的任务统计
     */
    @FormUrlEncoded
    @POST("Order/GetAppMyMissionStatisticsOld")
    Observable<BaseResult<MyTaskStatisticsBean>> getMyTaskStatistics(@Header("Token")String token, @Field("UserId")String userId, @Field("CompanyId")int companyId, @Field("StartTime")String startTime);

    /*
     * 获取车辆月度油耗详情
     *
     * */
    @FormUrlEncoded
    @POST("OilConsumption/AppGetMonthOilConsumptionByVehicleId")
    Observable<BaseResult<OilStatisticsDetailsRst>> getOilStatisticsDetails(@Header("Token") String token, @Field("StartTime") String startTime, @Field("VehicleId") int vehicleId);

    /**
     * 获取车辆轨迹
     *
     */
    @FormUrlEncoded
    @POST("Vehicle/GetAppVehicleReplayOld")
    Observable<ListBaseResult<VehicleTrack>> getTracksByVehicle(@Header("Token") String token, @Field("CompanyId") int companyId, @Field("Id") int id, @Field("StartTime") String startTime, @Field("EndTime") String endTime);

}
