/*
 * Declares the account-level HTTP calls (login, registration checks, company lookup and switching,
 * GPS upload, feedback, password and avatar changes) as a Retrofit service interface. Retrofit
 * builds the implementation, and each method returns an RxJava Observable that carries the parsed
 * response body, usually wrapped in BaseResult or ListBaseResult. Most calls send form-encoded
 * fields. A few send multipart bodies made of RequestBody parts and a file part. Some calls pass
 * the session token as a "Token" header, while submitAdvice sends it as a form field named
 * "token". getApkInfo uses an absolute URL, which Retrofit calls instead of the base URL.
 */
package com.cyvolor.distributionsystem.net.apiservice;

import com.cyvolor.distributionsystem.base.ForgetPasswordBean;
import com.cyvolor.distributionsystem.bean.AccountSettingBean;
import com.cyvolor.distributionsystem.bean.ApkVersionInfo;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CompanySettledUserBean;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.login.CompanyBean;
import com.cyvolor.distributionsystem.bean.login.CompanyBean1;
import com.cyvolor.distributionsystem.bean.login.UserBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PersonManager {

    @FormUrlEncoded
    @POST("NonAuth/LoginOld")
    Observable<BaseResult<UserBean>> login(
            @Field("Account") String account,
            @Field("Password") String password,
            @Field("PlatForm") String platForm
    );

    /**
     * 获取apk最新信息
     */

    @GET("http://203.0.113.10:80/Andriod/pg/ApkVersion.txt")
    Observable<ApkVersionInfo> getApkInfo();


    /**
     * 企业入驻（添加新账号）
     */
    @Multipart
    @POST("Users/AppRegisterOld")
    Observable<BaseResult> companySettled(
            @Part("Name") RequestBody Username,
            @Part("Account") RequestBody Account,
            @Part("Password") RequestBody Password,
            @Part("CompanyName") RequestBody CompanyName,
            @Part("ProvinceCode") RequestBody ProvinceCode,
            @Part("CityCode") RequestBody CityCode,
            @Part("Address") RequestBody Address,
            @Part MultipartBody.Part Licence,
            @Part("Latitude") RequestBody Latitude,
            @Part("Longitude") RequestBody Longitude,
            @Part("Mold") RequestBody Mold,
            @Part("IndustryId") RequestBody IndustryId
    );

    /**
     * 检查手机号是否被注册
     */
    @FormUrlEncoded
    @POST("Users/AppCheckMobileCodeOld")
    Observable<BaseResult<CompanySettledUserBean>> checkHasRegistered(
            @Field("Account") String Account,
            @Field("SmsCode") String SmsCode
    );

    /**
     * 获取用户绑定的公司
     */
    @POST("Company/GetCompanyListOld")
    @FormUrlEncoded
    Observable<ListBaseResult<CompanyBean>> getCompanyList(
            @Field("Id") String Id,
            @Header("Token") String Token
    );

    /**
     * 切换公司
     */
    @FormUrlEncoded
    @POST("Company/GetCompanyByIdOld")
    Observable<BaseResult<CompanyBean1>> cutOverCompany(
            @Header("Token") String Token,
            @Field("CompanyId") int companyId,
            @Field("Id") int Id
    );

    /**
     * 上传Gps参数
     */
    @FormUrlEncoded
    @POST("Gps/InsertGpsOld")
    Observable<BaseResult> uploadGpsArgument(
            @Header("Token") String Token,
            @Field("Account") String Account,
            @Field("CompanyId") int CompanyId,
            @Field("DeviceCode") String DeviceCode,
            @Field("Longitude") double Longitude,
            @Field("Latitude") double Latitude,
            @Field("Speed") float Speed,
            @Field("CreationTime") String CreationTime
    );

    /**
     * 批量上传定位数据
     */

    @FormUrlEncoded
    @POST("Gps/InsertMoreGpsOld")
    Observable<BaseResult> uploadMultiGps(
            @Header("Token") String Token,
            @Field("Json") String Json
    );

    /**
     * 提交意见反馈
     */

    @FormUrlEncoded
    @POST("Users/AdviceOld")
    Observable<BaseResult> submitAdvice(
            @Field("Id") String userId,
            @Field("Content") String content,
            @Field("Name") String name,
            @Field("CompanyId") int CompanyId,
            @Field("Account") String Account,
            @Field("token") String token
    );

    /**
     * 修改密码
     */

    @FormUrlEncoded
    @POST("Users/ChangePasswordOld")
    Observable<BaseResult> modifyPassword(
            @Field("Id") String Id,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword
    );

    /**
     * 账号设置上传修改头像+手机账号
     */
    @Multipart
    @POST("Users/ChangeAvatarOld")
    Observable<BaseResult<AccountSettingBean>> changeAccountInfo(
            @Header("Token") String token,
            @Part("Id") RequestBody Id,
            @Part("Name") RequestBody Name,
            @Part MultipartBody.Part file
    );


    /**
     * 获取忘记密码的验证码
     */
    @FormUrlEncoded
    @POST("NonAuth/ForgotPasswordSendOld")
    Observable<BaseResult<ForgetPasswordBean>> getSmsCode(
            @Field("Account") String Account
    );

    /**
     * 忘记密码，找回密码
     */
    @FormUrlEncoded
    @POST("NonAuth/ForgotPasswordOld")
    Observable<BaseResult> findbackPassword(
            @Field("Account") String Account,
            @Field("Code") String code,
            @Field("NewPassword") String newPassword
    );

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("Users/AppSendMobileCodeOld")
    Observable<BaseResult> getMobileCode(
            @Field("Account") String Account
    );

}
