package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ChooseEmployeeBean;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.RoleBean;
import com.cyvolor.distributionsystem.bean.StatisticsBean;
import com.cyvolor.distributionsystem.bean.VehicleAnalyzeBean;
import com.cyvolor.distributionsystem.bean.employee_management.EmployeeDetailBean;
import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

//3.用户管理（员工管理）
public interface EmployeeManager {

    //---------------用户管理-------------------
    //员工列表
    @POST("Employee/AppEmployeeOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ListEmployeeBean>> getEmployeeList(@Header("Token") String token,
                                                                 @Field("CompanyId") int companyId,
                                                                 @Field("PageNumber") int pageNumber,
                                                                 @Field("PageSize") int pageSize,
                                                                 @Field("Key") String key);

    //获取员工所有信息
    @POST("Employee/GetAppEmployeesOld")
    @FormUrlEncoded
    Observable<ListBaseResult<ChooseEmployeeBean>> getAllEmployeeList(@Header("Token") String token,
                                                                       @Field("CompanyId") int companyId,
                                                                       @Field("Key") String key);

    //员工详情
    @POST("Employee/GetAppByIdOld")
    @FormUrlEncoded
    Observable<BaseResult<EmployeeDetailBean>> getEmployeeDetail(@Header("Token") String token,
                                                                 @Field("Id") int id);

    //员工角色列表
    @POST("Employee/GetAppRolesOld")
    Observable<ListBaseResult<RoleBean>> getRoles(@Header("Token") String token);

    //添加员工
    @POST("Employee/AppAddToOld")
    @FormUrlEncoded
    Observable<BaseResult<EmployeeDetailBean>> addEmployee(@Header("Token") String token,
                                                     @Field("CompanyId") int companyId, @Field("Name") String name,
                                                     @Field("Tel") String tel,@Field("OtherTel") String otherTel,
                                                     @Field("Remark") String remark, @Field("Position") String position,
                                                     @Field("RoleIds") String roleIds, @Field("IsLoacte") boolean isLoacte);

    //编辑员工
    @POST("Employee/AppEditOld")
    @FormUrlEncoded
    Observable<BaseResult<EmployeeDetailBean>> editEmployee(@Header("Token") String token, @Field("Id") int id,
                                              @Field("CompanyId") int companyId, @Field("Name") String name,
                                              @Field("Tel") String tel,@Field("OtherTel") String otherTel,
                                              @Field("Remark") String remark, @Field("Position") String position,
                                              @Field("RoleIds") String roleIds, @Field("IsValid") boolean isValid,
                                              @Field("IsLoacte") boolean isLoacte,
                                              @Field("IsOnlyMonitoredWorkTime") boolean isOnlyMonitoredWorkTime);

    //删除员工
    @POST("Employee/AppDeleteOld")
    @FormUrlEncoded
    Observable<BaseResult> deleteEmployee(@Header("Token") String token, @Field("Id") int id);

    //员工绩效分析统计
    @POST("Order/AppGetStatisticsByEmployeeOld")
    @FormUrlEncoded
    Observable<BaseResult<StatisticsBean>> employeeTaskStatistics(@Header("Token") String token,
                                                               @Field("CompanyId") int companyId,
                                                               @Field("StartTime") String startTime,
                                                               @Field("EndTime") String endTime);
    //员工绩效分析
    @POST("Order/AppGetAnalysisByEmployeeOld")
    @FormUrlEncoded
    Observable<BaseResult<VehicleAnalyzeBean>> getEmployAnalysis(@Header("Token") String token,
                                                                  @Field("CompanyId") int companyId,
                                                                  @Field("StartTime") String startTime,
                                                                  @Field("EndTime") String endTime);


}
