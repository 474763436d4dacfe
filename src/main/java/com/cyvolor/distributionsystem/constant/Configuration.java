/*
 * Holds the app's server addresses, one port number and the relative path of each remote operation
 * as constants, grouped by area: tracks, orders, vehicles, customers, employees, oil records,
 * messages, tenants and statistics. Nothing here builds or sends a request; other code reads each
 * value by name. Every field is a public static final String or int with a constant value, so the
 * Java compiler copies the value into each class that uses it, and an edit here takes effect only
 * after those classes are rebuilt.
 */
package com.cyvolor.distributionsystem.constant;

/**
 * Used only through its static fields. It has no methods and no instance state, and no field is
 * computed at run time.
 */
public class Configuration {
    /**
     * Root address of the main server. It holds a scheme, host and port. Most constants below are
     * bare paths with no scheme or host.
     */
    public final static String BASE_URL = "http://203.0.113.1:890";
    /**
     * Download prefix that ends in a slash, so a relative file name can be added straight after
     * it. downloadPre and getApkInfo further down use the same host and port and go one folder
     * deeper.
     */
    public final static String DOWNLOAD_APK_PRE = "http://203.0.113.2:80/";

    /**
     * Holds the same address as VIDEO_SERVER below, so changing the host means updating both
     * constants.
     */
    public final static String HOST = "203.0.113.3";
    /**
     * Kept as a plain int, apart from HOST, not inside a URL string, so a port change is made here
     * alone.
     */
    public final static int PORT = 8670;
    /**
     * Same value as HOST. It is kept as a separate constant, so the two can differ without
     * renaming any callers.
     */
    public final static String VIDEO_SERVER = "203.0.113.3";
    /**
     * Despite its name, this is a relative path like the other endpoint constants, not a full
     * address.
     */
    public final static String LOGIN_URL = "NonAuth/LoginOld";

    //上传轨迹
    public final static String uploadGpsArgument = "Gps/InsertGpsOld";

    //批量上传
    public final static String uploadMultiGps = "Gps/InsertMoreGpsOld";

    //获取不接受订单（已分配未接单）列表
    public final static String getWaitAcceptOrderList = "Order/GetAppNoAcceptOrderListOld";

    //获取接单列表
    public static final String getOrderVehicles = "Order/GetAppOrderVehicleOld";

    //分配任务
    public static final String assignTask = "Order/AppAssignOld";

    //获取订单列表
    public static final String getOrderList = "Order/GetAppOrderManagerOld";

    //获取任务详情
    public static final String getTaskDetail = "Order/GetAppOrderByIdOld";

    //获取客户列表
    public final static String getClientList = "Customer/AppGetCustomerListOld";

    //修改订单状态为完成
    public final static String finishOrder = "Order/AppUpdateStateOld";

    //根据id获取车辆定位信息
    public final static String getVehicleById = "Vehicle/GetAppVehicleGpsByIdOld";

    //获取司机和管理员订单列表
    public final static String getGetHomeTaskList = "Order/GetAppOrderVehicleListOld";

    //地图页面查询位置信息
    public final static String getTracksByVehicle = "Vehicle/GetAppVehicleReplayOld";

    //地图页面查询车辆位置信息
    public final static String getHomeVehicleList = "Vehicle/AppGetMapDatasOld";

    //获取车辆列表
    public final static String getVehicleList = "Vehicle/AppGetListOld";
    //获取车辆详情
    public final static String getVehicleDetail = "Vehicle/AppGetVehicleByIdOld";
    //编辑车辆
    public final static String editVehicle = "Vehicle/AppEditOld";

    //新增车辆
    public final static String addVehicle = "Vehicle/AppCreateOld";
    //运营（调度）查询一段时间的任务列表
    public final static String getDispatchList = "Order/GetAppNewOrderListOld";

    //运营（调度)统计
    public final static String getTaskStatistics = "Order/GetOrderStatisticsOld";

    //运营 调度根据订单号新增关联订单
    public final static String addOrderVehicle = "Order/AddOrderBySameCodeOld";

    //获取车辆类型列表
    public final static String getVehicleTypes = "VehicleType/AppGetVehicleTypeList";

    //修改订单状态 加强版
    public static final String submitTaskState = "NonAuth/AppNewUpdateOrderStatusOld";
    //设置任务完成 加强版
    public static final String setTaskFinish = "NonAuth/AppUpdateOrderOfFinishOld";

    //运营 删除订单
    public final static String deleteOrder = "Order/AppDeleteOld";

    //更新订单
    public final static String getUpdateOrder = "Order/AppUpdateOrderOld";

    //添加订单
    public final static String addNewOrder = "NonAuth/AppOrderCreateOld";

    //加强版 添加订单
    public final static String addOrder_v2 = "NonAuth/AppNewOrderCreateOld";

    //加强版编辑订单
    public final static String editOrder_v2 = "NonAuth/AppNewOrderEditOld";


    /**
     * Vehicle group paths, create and list, under the Group segment. Neither has a comment of its
     * own in the source.
     */
    public final static String addVehicleGroup = "Group/AppCreateGroupOld";
    /**
     * Lists groups. getVehicleGroupPerson and getGroupVehicle below use other segments to fetch
     * members and vehicles.
     */
    public final static String getVehicleGroup = "Group/AppGetGroupListOld";

    //获取请求验证码
    public final static String getMobileCode = "Users/AppSendMobileCodeOld";


    //验证手机号是否存在
    public final static String checkHasRegistered = "Users/AppCheckMobileCodeOld";

    //企业入驻
    public final static String companySettled = "Users/AppRegisterOld";

    //我的页面，修改头像
    public final static String changeAccountInfo = "Users/ChangeAvatarOld";

    //修改密码
    public final static String modifyPassword = "Users/ChangePasswordOld";
    //获取车辆组成员
    public final static String getVehicleGroupPerson = "Employee/AppGetEmployeeByIdsOld";
    //获取员工列表
    public final static String getEmployeeList = "Employee/AppEmployeeOld";
    //获取审核订单列表
    public final static String getOrderCheckList = "Order/AppGetOrderRecordListOld";

    //获取轨迹车辆
    public final static String getVehicleGps = "Vehicle/GetVehicleByGpsOld";
    //轨迹获取
    public final static String getVehicleTracks = "Vehicle/GetNewAppVehicleReplayOld";
    //获取系统消息
    public final static String getSystemMessage = "EnterpriseDynamic/GetSysMessageOld";

    //获取动态消息
    public final static String getEnterpriseNotification = "EnterpriseDynamic/GetEnterpriseDynamicByCompanyOld";
    //审核订单列表
    public final static String getOrderCheckedList = "Order/ConfirmListOld";
    //审核订单详情
    public final static String getOrderCheckDetail = "Order/AppGetOrderRecordById";
    //审核订单
    public final static String checkOrder = "NonAuth/AppRecordUpdateOfReviewOld";
    //获取加油记录列表
    public final static String getOilRecordList = "OilConsumption/GetAppOilConsumptionListOfDriverOld";

    //获取历史订单
    public final static String getHistoryTask = "Order/GetOrderByDateOld";
    //编辑订单
    public final static String editOrder = "NonAuth/AppOrderEditOld";

    //获取员工的车辆
    public final static String getPersonVehcie = "OilConsumption/AppGetVehicleByEmployeeIdOld";

    //撤销
    public final static String revokedOrder = "Order/AppCancelEditOld";

    //新建加油记录
    public final static String addOilRecord = "OilConsumption/AppCreateOilConsumptionOld";
    //编辑加油记录详情
    public final static String editOilRecord = "OilConsumption/AppEditOilConsumptionOld";
    //删除加油记录
    public final static String deleteOilRecord = "OilConsumption/AppDeleteOld";

    //获取加油记录详情
    public final static String getOilRecordDetail = "OilConsumption/GetAppOilConsumptionByIdOld";
    //获取管理员加油记录列表
    public final static String getAdminList = "OilConsumption/GetAppOilConsumptionListOld";

    //切换企业
    public final static String cutOverCompany = "Company/GetCompanyByIdOld";

    //获取管理员，分析，经营状况-金额，饼图表
    public final static String getManagerChartData = "Order/AppGetAnalysisByMoneyOld";

    /**
     * Unlike its neighbours, this path lacks the trailing suffix that most endpoint paths here
     * share, so it is not a renamed copy of another entry.
     */
    public final static String getManagerChartRecordList = "Order/GetCustomerRecordByVehicleId";

    //获取图表数据
    public final static String getChartData = "Order/GetAppNewOrderTaskOld";

    //项目统计
    public final static String projectStatistics = "Order/AppGetStatisticsByCustomerOld";

    //获取软件下载页面
    public final static String downloadUrl = "http://www.dispatch-app.example/down7.html";
    /**
     * Shares the host, port and folder with getApkInfo below, so moving that server folder touches
     * both constants.
     */
    public final static String downloadPre = "http://203.0.113.2:80/Andriod/pg/";

    //微信、QQ开放平台的应用id：本工程没有登记的id，留作占位
    public final static String WX_APP_ID = "";
    /**
     * Belongs to the same comment as WX_APP_ID just above. Both are placeholders with no
     * registered id.
     */
    public final static String QQ_APP_ID = "";

    //获取最新检测更新文件路径
    public final static String getApkInfo = "http://203.0.113.2:80/Andriod/pg/ApkVersion.txt";

    //提交意见反馈
    public final static String submitAdvice = "Users/AdviceOld";
    //创建租户
    public final static String createTenant = "Tenant/AppCreateTenantOld";
    //获取租户列表
    public final static String getAllTenant = "Tenant/GetAppAllTenantOld";
    //获取订单类型
    public static final String getOrderType = "OrderType/GetAppOrderTypeOld";
    //客户及项目--获取联系人列表
    public static final String getProjectContacts = "CustomerContact/GetAppDataByCustomerId";

    //我的任务统计
    public static final String GetMyTaskStatistics = "Order/GetAppMyMissionStatisticsOld";
    //有关车辆
    //获取车辆组
    public static final String getGroupVehicle = "Vehicle/GetGroupVehicleOld";

    //新增员工
    public static final String addEmployee = "Employee/AppAddToOld";

    //编辑员工
    public static final String editEmployee = "Employee/AppEditOld";
    //删除员工
    public static final String deleteEmployee = "Employee/AppDeleteOld";

    //查看员工详情
    public static final String getEmployeeDetail = "Employee/GetAppByIdOld";

    //车辆统计
    public static final String getVehicleOilStatistics = "Order/AppGetStatisticsOfVehicleOld";
    //获取企业列表
    public static final String getCompanyList = "Company/GetCompanyListOld";
    //有关客户
    //查看客户详情
    public static final String getCustomerDetail = "Customer/GetAppByIdOld";

    //车辆统计
    public static final String vehicleStatistics = "Order/AppGetStatisticsByVehicleNewOld";
    //订单类型统计
    public static final String vehicleTypeTaskStatistics = "Order/AppGetStatisticsByOrderTypeOld";
    //有关员工分配任务
    //获取员工下拉列表
    public static final String getAllEmployeeList = "Employee/GetAppEmployeesOld";
    /**
     * Role list path in the employee section. It sits beside getAllEmployeeList and has no comment
     * of its own.
     */
    public static final String getRoles = "Employee/GetAppRolesOld";
    //获取车牌号列表
    public static final String getVehicleCodeList = "Vehicle/GetAppCodeByCompanyId";

    //添加订单类型
    public static final String addVehicleType = "OrderType/AppCreateOrderTypeOld";
    //添加客户
    public static final String addNewCustomer = "Customer/AppCreateOld";
    //编辑客户
    public static final String editCustomer = "Customer/AppEditOld";
    //销售统计
    public static final String salesStatistics = "Order/AppGetStatisticsBySaleOld";
    //租户统计
    public static final String customerStatistics = "Order/AppGetStatisticsByTenantOld";
    //员工任务统计
    public static final String employeeTaskStatistics = "Order/AppGetStatisticsByEmployeeOld";
    //有关租户
    //获取租户列表
    public final static String getAllClientList = "Tenant/GetAppAllTenantOld";
    //开通租户
    public static final String createClient = "Tenant/AppCreateTenantOld";
    //获取租户详情
    public static final String getClientDetail = "Tenant/GetAppTenantById";
    //编辑租户
    public static final String editClient = "Tenant/AppEditTenant";

    //租户分析
    public static final String getEmployAnalysis = "Order/AppGetAnalysisByEmployeeOld";
    /**
     * Continues the analysis group begun by getEmployAnalysis: vehicle, order type and customer
     * each have their own path under the Order segment.
     */
    public static final String getVehicleAnalysis = "Order/AppGetAnalysisByVehicleOld";
    /**
     * Order type analysis. It parallels vehicleTypeTaskStatistics, which uses a statistics path
     * instead of an analysis one.
     */
    public static final String getOrderTypeAnalysis = "Order/AppGetAnalysisByOrderTypeOld";
    /**
     * Customer analysis, the last of the four analysis paths in this group.
     */
    public static final String getCustomerAnalysis = "Order/AppGetAnalysisByCustomerOld";

    //客户及项目列表
    public static final String getAllProjects = "Customer/GetAppAllListOld";
    //获取客户列表
    public static final String getCustomerList = "/Customer/AppGetList4NewOrderOld";
    /**
     * This path and getCustomerList above begin with a slash, while nearly every other path here
     * is relative with no leading slash.
     */
    public static final String isExistByName = "/Customer/AppIsExistByNameOld";

    //获取租户下的项目列表
    public static final String getClientProjectList = "Tenant/GetAppProjectByTenantIdOld";

    //租户协议
    public static final String getProtocol = "http://203.0.113.1:891/User/Agreement.html";

    //对话框广告接口
    public static final String DIALOG_ADVERTISING = "Dialog/GetDiaLogMessage";
    //获取消息未读信息数
    public static final String getMessageNoReadCount = "EnterpriseDynamic/GetMessageCountOld";

    //设置已读
    public static final String setHaveRead = "EnterpriseDynamic/UpdateIsReadOld";

    //获取司机任务列表
    public static final String getHomeTaskList4 = "Order/GetAppOrderOfDriverOld";

    //获取首页任务列表
    public static final String getHomeTaskList3 = "Order/GetNewAppOrderOld";
    //获取短信验证码
    public static final String getSmsCode = "NonAuth/ForgotPasswordSendOld";
    //找回密码
    public static final String findbackPassword = "NonAuth/ForgotPasswordOld";

    //获取外部车辆列表
    public static final String getOutSideDataList = "OutSideVehicle/AppGetOutSideDataListOld";

    //新增外部车辆
    public static final String saveNewOutSideVehicle = "OutSideVehicle/AppOutSideSaveOld";
}
