/*
 * Wraps the task and order endpoints and maps task state codes to labels, colours and button
 * backgrounds. Public methods take a BaseActivity or a BaseFragment and build the request through
 * a private method. That method turns the arguments, plus the logged-in driver's ids and token
 * from MyApplication, into form parts. A scheduler transformer then unwraps the result and ties
 * the call to that screen. The lookup methods share one rule: a state's position in
 * HomeTaskBean.TaskStates picks the entry at the same position in TaskStateStrs, btnBGs or colors.
 */
package com.cyvolor.distributionsystem.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskFinishBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskListBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskStateBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.ui.view.oneDrawable.OneDrawable;
import com.cyvolor.distributionsystem.utils.HttpUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 任务 辅助类
 */

public class OrderHelper {

    /**
     * Button background for each state position, where index i matches HomeTaskBean.TaskStates[i];
     * indices 2 to 4 share the blue image.
     */
    private static int[] btnBGs = {R.drawable.ic_half_round_red,
            R.drawable.ic_half_round_yellow,
            R.drawable.ic_half_round_blue,
            R.drawable.ic_half_round_blue,
            R.drawable.ic_half_round_blue,
            R.drawable.ic_half_round_green,
    };

    /**
     * Colour for each state position, as #RRGGBB strings that getColorFromState and
     * getTouchColorFromState parse.
     */
    private static String[] colors = {"#FF0000",
            "#FF8A00",
            "#0CB6EE",
            "#0CB6EE",
            "#0CB6EE",
            "#05D600"};

    /*============从rx转换层------------修改任务状态==============*/
    public static Observable<HomeTaskStateBean> changeTaskState(BaseActivity activity, int nextStateFromCurrent, int lineOrderId, String remark,
                                                                String taskImg, String cu_loc_addr, String vehicle_num, String vehicle_mileage) {
        // The caller passes the current state and the request carries the next one; remark is sent
        // as given, unlike in the fragment overload.
        return changeTaskState(getNextTaskState(nextStateFromCurrent), lineOrderId, remark, taskImg, cu_loc_addr, vehicle_num, vehicle_mileage)
                .compose(SchedulersTransformer.thread_getBean_Exception(activity));
    }

    /*============从rx转换层------------修改任务状态==============*/
    public static Observable<HomeTaskStateBean> changeTaskState(BaseFragment activity, int nextStateFromCurrent, int lineOrderId, String remark,
                                                                String taskImg, String cu_loc_addr, String vehicle_num, String vehicle_mileage) {
        // Fragment overload: a null remark becomes an empty string before the form is built, and
        // judgeBaseResultWithLife binds the result to the fragment.
        return changeTaskState(getNextTaskState(nextStateFromCurrent), lineOrderId, remark == null ? "" : remark,
                taskImg, cu_loc_addr, vehicle_num, vehicle_mileage)
                .compose(CustomSchedulers.judgeBaseResultWithLife(activity));
    }

    /*===============本地数据转换层----------修改任务状态==============*/
    private static Observable<BaseResult<HomeTaskStateBean>> changeTaskState(int taskState, int id, String remark,
                                                                             String taskImg, String cu_loc_addr, String vehicle_num, String vehicle_mileage) {
        RequestBody task_state = HttpUtil.createRequestBody(taskState + "");//上传转换后的状态码
        RequestBody line_order_id = HttpUtil.createRequestBody(id + "");
        RequestBody driver_company_id = HttpUtil.createRequestBody(MyApplication.mApplication.getCompanyId() + "");
        RequestBody driver_id = HttpUtil.createRequestBody(MyApplication.mApplication.getId() + "");
        RequestBody cul_addr = HttpUtil.createRequestBody(cu_loc_addr);
        RequestBody v_num = HttpUtil.createRequestBody(vehicle_num);
        RequestBody v_mil = HttpUtil.createRequestBody(vehicle_mileage);
        RequestBody task_remark = HttpUtil.createRequestBody(remark);
        // With no image path the part is null and no file is attached; otherwise the file at
        // taskImg goes under the field name CompleteImage.
        MultipartBody.Part imageFile = TextUtils.isEmpty(taskImg) ? null : HttpUtil.createMultipartBody("CompleteImage", new File(taskImg));

        return RetrofitClient.getTaskManager()
                .submitTaskState(MyApplication.mApplication.getToken(), driver_company_id, driver_id, line_order_id, task_state,
                        cul_addr, v_num, v_mil, task_remark, imageFile);
    }

    /*===============本地数据转换层----------强制完成任务==============*/
    public static Observable<HomeTaskFinishBean> setTaskFinish(BaseActivity activity, int taskId, String remarks, List<String> urlList,
                                                               String arriveTime, String workTime, String completeTime, String constructionSite,
                                                               String receiptCode, String actualVolume) {
        // Activity overload of the forced finish; both overloads forward the same arguments and
        // differ only in the screen the transformer is bound to.
        return setTaskFinish(taskId, remarks, urlList, arriveTime, workTime, completeTime, constructionSite, receiptCode, actualVolume)
                .compose(SchedulersTransformer.thread_getBean_Exception(activity));
    }

    public static Observable<HomeTaskFinishBean> setTaskFinish(BaseFragment activity, int taskId, String remarks, List<String> urlList,
                                                               String arriveTime, String workTime, String completeTime, String constructionSite,
                                                               String receiptCode, String actualVolume) {
        return setTaskFinish(taskId, remarks, urlList, arriveTime, workTime, completeTime, constructionSite, receiptCode, actualVolume)
                .compose(SchedulersTransformer.thread_getBean_Exception(activity));
    }

    /**
     * Sends the finish form: task id, driver and company ids, the three times, site, receipt code,
     * volume, remarks and up to three photos.
     */
    private static Observable<BaseResult<HomeTaskFinishBean>> setTaskFinish(int taskId, String remarks, List<String> urlList,
                                                                            String arriveTime, String workTime, String completeTime, String constructionSite,
                                                                            String receiptCode, String actualVolume) {
        RequestBody taskIdBody = HttpUtil.createRequestBody(taskId + "");//上传任务id
        RequestBody requstBodyDCompanyId = HttpUtil.createRequestBody(MyApplication.mApplication.getCompanyId() + "");
        RequestBody requstBodyDriverId = HttpUtil.createRequestBody(MyApplication.mApplication.getId() + "");
        RequestBody arriveTimeBody = HttpUtil.createRequestBody(arriveTime);
        RequestBody workTimeBody = HttpUtil.createRequestBody(workTime);
        RequestBody completeTimeBody = HttpUtil.createRequestBody(completeTime);
        RequestBody remarksBody = HttpUtil.createRequestBody(remarks);
        RequestBody constructionSiteBody = HttpUtil.createRequestBody(constructionSite);
        RequestBody receiptCodeBody = HttpUtil.createRequestBody(receiptCode);
        RequestBody actualVolumeBody = HttpUtil.createRequestBody(actualVolume);

        MultipartBody.Part imageFile1 = null;
        MultipartBody.Part imageFile2 = null;
        MultipartBody.Part imageFile3 = null;
        // Photos are taken in list order. One entry fills CompleteImage1, and two fill 1 and 2.
        // The third is attached only when the list has exactly three entries, and a null or empty
        // list sends none.
        if (urlList != null) {
            if (urlList.size() >= 1) {
                imageFile1 = HttpUtil.createMultipartBody("CompleteImage1", new File(urlList.get(0)));
            }
            if (urlList.size() >= 2) {
                imageFile2 = HttpUtil.createMultipartBody("CompleteImage2", new File(urlList.get(1)));
            }
            if (urlList.size() == 3) {
                imageFile3 = HttpUtil.createMultipartBody("CompleteImage3", new File(urlList.get(2)));
            }
        }
        return RetrofitClient.getTaskManager()
                .setTaskFinish(taskIdBody, imageFile1, imageFile2, imageFile3, remarksBody, requstBodyDriverId,
                        requstBodyDCompanyId, MyApplication.mApplication.getToken(), completeTimeBody,
                        arriveTimeBody, workTimeBody, constructionSiteBody,
                        receiptCodeBody, actualVolumeBody);
    }

    /*==============从本地层---改变任务接单状态=================*/
    public static Observable<HomeTaskDetailBean> acceptTask(BaseFragment activity, int orderId) {
        // The accept request uses the token, id and company id of the cached user object rather
        // than MyApplication's own getters, and always sends true as the last argument.
        return RetrofitClient.getTaskManager()
                .getUpdateOrder(MyApplication.mApplication.getMyself().getToken(),
                        orderId,
                        MyApplication.mApplication.getMyself().getId(),
                        MyApplication.mApplication.getMyself().getCompanyId(),
                        true)
                .compose(CustomSchedulers.judgeBaseResultWithLife(activity));
    }

    /*==============从本地层---改变任务接单状态=================*/
    public static Observable<HomeTaskDetailBean> acceptTask(BaseActivity activity, int orderId) {
        return RetrofitClient.getTaskManager()
                .getUpdateOrder(MyApplication.mApplication.getMyself().getToken(),
                        orderId,
                        MyApplication.mApplication.getMyself().getId(),
                        MyApplication.mApplication.getMyself().getCompanyId(),
                        true)
                .compose(CustomSchedulers.judgeBaseResultWithLife(activity));
    }

    /*==============从本地层---请求任务列表=================*/
    public static Observable<HomeTaskListBean> getTaskList(BaseActivity activity, int nextPageIndex, int eachPageCounts, String type,
                                                           String searchKey) {
        // Page fetch bound to an activity; the private builder below adds the retries.
        return getTaskList(nextPageIndex, eachPageCounts, type, searchKey)
                .compose(SchedulersTransformer.thread_getBean_Exception(activity));
    }

    private static Observable<BaseResult<HomeTaskListBean>> getTaskList(int nextPageIndex, int eachPageCounts, String type,
                                                                        String searchKey) {
        // The driver id comes from MyApplication.getId while the company id comes from the cached
        // user. retry(3) resubscribes up to three more times after an error, so one failing page
        // load can make four requests before the error reaches the transformer.
        return RetrofitClient.getTaskManager()
                .getHomeTaskList(
                        MyApplication.mApplication.getId(),
                        MyApplication.mApplication.getMyself().getCompanyId(),
                        nextPageIndex,
                        eachPageCounts,
                        type,
                        MyApplication.mApplication.getToken(),
                        searchKey)
                .retry(3L);  //自动重试3次
    }


    /*==================从当前任务状态,获得下一个任务状态---返回状态码====================*/
    public static int getNextTaskState(int currentState) {
        // Linear search for the current state: the entry after it is returned, the last state maps
        // to itself, and an unknown code gives -1. Example: if TaskStates were {a, b, c}, b
        // returns c and c returns c.
        for (int i = 0; i < HomeTaskBean.TaskStates.length; i++) {
            if (currentState == HomeTaskBean.TaskStates[i]) {
                if (i == HomeTaskBean.TaskStates.length - 1) {
                    return HomeTaskBean.TaskStates[i];
                } else {
                    return HomeTaskBean.TaskStates[i + 1];
                }
            }
        }
        return -1;
    }

    /*===============从当前状态获得下一状态Str---返回状态String==============*/
    public static String getNextStateStrFromState(int currentState) {
        // Returns TaskStateStrs at the current state's own index, while getCurrentStrFromState
        // reads index i - 1 for the same state; so each label sits one position before the state
        // it names as current.
        for (int i = 0; i < HomeTaskBean.TaskStates.length; i++) {
            if (currentState == HomeTaskBean.TaskStates[i]) {
                return HomeTaskBean.TaskStateStrs[i];
            }
        }
        return "";
    }

    /*===============从状态获得当前状态Str---返回状态String==============*/
    public static String getCurrentStrFromState(int state) {
        for (int i = 0; i < HomeTaskBean.TaskStates.length; i++) {
            if (state == HomeTaskBean.TaskStates[i]) {
                // The first state has no earlier label, so it gets an empty string, as do unknown
                // codes.
                if (i == 0) {
                    return "";
                } else {
                    return HomeTaskBean.TaskStateStrs[i - 1];
                }
            }
        }
        return "";
    }

    /*=================从状态获得背景色[图]------------img===============*/
    public static int getBtnBgState(int state) {
        for (int i = 0; i < HomeTaskBean.TaskStates.length; i++) {
            if (state == HomeTaskBean.TaskStates[i]) {
                // Unknown states give -1 rather than a resource id, so callers must check before
                // using the value.
                return btnBGs[i];
            }
        }
        return -1;
    }

    /*==================从状态获得背景颜色----------color==================*/
    public static int getColorFromState(int state) {
        for (int i = 0; i < HomeTaskBean.TaskStates.length; i++) {
            if (state == HomeTaskBean.TaskStates[i]) {
                // Color.parseColor turns #RRGGBB into an opaque ARGB int; an unmatched state
                // returns -1, which as a colour int is opaque white.
                return Color.parseColor(colors[i]);
            }
        }
        return -1;
    }

    /*==================从状态获得点击背景颜色-----------color==================*/
    public static int getTouchColorFromState(int state) {
        for (int i = 0; i < HomeTaskBean.TaskStates.length; i++) {
            if (state == HomeTaskBean.TaskStates[i]) {
                // Puts alpha bb in front of the RGB digits for the pressed colour: "#FF0000"
                // becomes "#bbFF0000", red at about 73% opacity.
                return Color.parseColor("#bb" + colors[i].substring(1, colors[i].length()));
            }
        }
        return -1;
    }

    /*======================从本地层---删除任务接单=========================*/
    public static Observable<BaseResult> delelteOrder(BaseActivity activity, int orderId, String reason) {
        // Deletes an order with a reason; the result stays a raw BaseResult rather than being
        // unwrapped to a bean.
        return RetrofitClient.getOrderManager()
                .deleteOrder(MyApplication.mApplication.getToken(),
                        orderId,
                        MyApplication.mApplication.getId(),
                        reason)
                .compose(SchedulersTransformer.io_main_and_exception(activity));
    }

    /*======================从本地层---删除任务接单=========================*/
    public static Observable<BaseResult> delelteOrder(BaseFragment activity, int orderId, String reason) {
        return RetrofitClient.getOrderManager()
                .deleteOrder(MyApplication.mApplication.getToken(),
                        orderId,
                        MyApplication.mApplication.getId(),
                        reason)
                .compose(SchedulersTransformer.io_main_and_exception(activity));
    }

    /*==================从本地层---强制完成任务接单==========================*/
    public static Observable<BaseResult> finishOrder(BaseFragment activity, int orderId) {
        // Forced finish of an order: only the token, the order id and the driver id are sent, with
        // no photos or remarks.
        return RetrofitClient.getOrderManager()
                .finishOrder(MyApplication.mApplication.getToken(), orderId, MyApplication.mApplication.getId())
                .compose(SchedulersTransformer.io_main_and_exception(activity));
    }

    /**
     * Builds a background drawable from the state's half-round image with a 0.5f factor for dark
     * mode; unknown states fall back to the red image used for the first position.
     */
    public static Drawable getBtnSelectorBg(int state) {
        for (int i = 0; i < HomeTaskBean.TaskStates.length; i++) {
            if (state == HomeTaskBean.TaskStates[i]) {
                return OneDrawable.createBgDrawableWithDarkMode(BaseApplication.mContext, btnBGs[i], 0.5f);
            }
        }
        return OneDrawable.createBgDrawableWithDarkMode(BaseApplication.mContext, R.drawable.ic_half_round_red, 0.5f);
    }
}
