/*
 * Declares the Retrofit POST calls behind the message screens: unread counts, paged system
 * messages and enterprise notices, and marking one read. It also holds a dispatch-board query and
 * an alert-setting toggle. Each method sends the session token in the Token header and
 * form-encodes its arguments, one key=value pair per @Field, and Retrofit leaves out any field
 * whose value is null. Paged calls take PageNumber and PageSize straight from the caller; nothing
 * here computes them. UserId is a String in the read queries but an int in setHaveRead, so one
 * user id may need converting between the two.
 */
package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.BaseResultTwo;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.message.EnterpriseNotificationBean;
import com.cyvolor.distributionsystem.bean.message.MessageNoReadCount;
import com.cyvolor.distributionsystem.bean.message.SystemMessageBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

//6.消息（系统消息/企业通知）
public interface MessageManager {
    //---------------------消息------------------------
    //未读数量
    @POST("EnterpriseDynamic/GetMessageCountOld")
    @FormUrlEncoded
    Observable<BaseResult<MessageNoReadCount>> getNoReadCount(@Header("Token") String token,
                                                               @Field("CompanyId") int companyId,
                                                               @Field("UserId") String userId);

    //系统消息
    @POST("EnterpriseDynamic/GetSysMessageOld")
    @FormUrlEncoded
    Observable<ListBaseResult<SystemMessageBean>> getSystemMessage(@Header("Token") String token,
                                                                   @Field("PageNumber") int pageNumber,
                                                                   @Field("PageSize") int pageSize,
                                                                   @Field("CompanyId") int companyId,
                                                                   @Field("UserId") String userId);

    //企业通知
    @POST("EnterpriseDynamic/GetEnterpriseDynamicByCompanyOld")
    @FormUrlEncoded
    Observable<ListBaseResult<EnterpriseNotificationBean>> getEnterpriseNotification(@Header("Token") String token,
                                                        @Field("CompanyId") int companyId,
                                                        @Field("PageNumber") int pageNumber,
                                                        @Field("PageSize") int pageSize,
                                                        @Field("UserId") String userId);

    //更新已读
    @POST("EnterpriseDynamic/UpdateIsReadOld")
    @FormUrlEncoded
    Observable<BaseResult> setHaveRead(@Header("Token") String token,
                                          @Field("Id") int id,
                                          @Field("CompanyId") int companyId,
                                          @Field("UserId") int userId);

    /**
     * Posts to an Order path although it sits with the message calls. Every field here is a
     * String, even CompanyId, PageNumber and PageSize, so callers pass numbers as text: page 1 of
     * 20 becomes PageNumber=1 and PageSize=20. The reply is the non-generic BaseResultTwo, so this
     * interface leaves the board data unparsed.
     */
    @POST("Order/GetCarDispatchBoardOld")
    @FormUrlEncoded
    Observable<BaseResultTwo> getOutVehicleLookData(@Header("Token") String token,
                                                           @Field("CompanyId") String companyId,
                                                           @Field("StartTime") String startTime,
                                                           @Field("EndTime") String endTime,
                                                           @Field("PageNumber") String pageNumber,
                                                           @Field("PageSize") String pageSize);

    //开启/关闭某个项目
    @POST("Company/SettingAlertEditOld")
    @FormUrlEncoded
    Observable<BaseResult> getSpeedSttings(@Header("Token") String Token,
                                          @Field("AlertId") String alertId,
                                          @Field("CompanyId") String companyId,
                                          @Field("OpenOn") boolean OpenOn,
                                          @Field("Value") String Value);
}
