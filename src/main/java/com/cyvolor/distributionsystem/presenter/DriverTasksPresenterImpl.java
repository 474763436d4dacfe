/*
 * Loads the driver's task list page by page for the chosen state and passes each page or error to
 * the view. Page loading uses mState and mPageNumber: a state change or refresh resets to page 1,
 * and load-more advances the page and steps it back if the request fails. The three event methods
 * each add an RxBus subscription, bound to the fragment's lifecycle, that reloads page 1 of the
 * current state. If the view is not a BaseFragment, every method returns without doing anything.
 */
package com.cyvolor.distributionsystem.presenter;

import com.baidu.mapapi.model.LatLng;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.PushNotificationBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskBean;
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskDetailBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.function.OrderHelper;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.contract.DriverTaskContract;
import com.cyvolor.distributionsystem.ui.model.DriverTasksModelImpl;
import com.cyvolor.distributionsystem.utils.NavigationUtils;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;
import com.cyvolor.distributionsystem.utils.rx.RxBus;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Driver task list: pages of the current state (all, new, not completed) from the model, task
 * acceptance, navigation, and reloads on pushed tasks, login and company change. The attached view
 * is the DriverTaskListFragment, whose lifecycle bounds every request.
 */
public class DriverTasksPresenterImpl extends DriverTaskContract.Presenter<DriverTaskContract.View> {
    /**
     * Used both as the page size requested and as the threshold for deciding whether more pages
     * exist.
     */
    private static final int PAGE_SIZE = 15;
    private final DriverTaskContract.DriverTasksModel mModel;
    /**
     * The state being shown; reloads triggered by refresh and by events reuse it.
     */
    private int mState = DriverTaskContract.Companion.getSTATE_GET_ALL_DATA();
    /**
     * One-based page index, reset to 1 whenever the state is set.
     */
    private int mPageNumber = 1;

    public DriverTasksPresenterImpl(DriverTasksModelImpl model) {
        mModel = model;
    }

    private BaseFragment fragment() {
        // Returns null when no view is attached or the view is not a BaseFragment; callers then
        // skip the request.
        return mView instanceof BaseFragment ? (BaseFragment) mView : null;
    }

    @Override
    public void getTaskList(int state, boolean showDialog) {
        // Changing state always restarts at page 1, so load-more never continues a different
        // state's pages.
        mState = state;
        mPageNumber = 1;
        load(false, showDialog);
    }

    /**
     * Reloads the first page of the state shown now.
     */
    public void getCurrentStateNewestTaskList() {
        getTaskList(mState, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getCurrentStateNewestTaskList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is sent; onFiles below steps it back if the request
        // fails.
        mPageNumber++;
        load(true, false);
    }

    private void load(final boolean loadMore, boolean showDialog) {
        BaseFragment fragment = fragment();
        if (fragment == null) {
            return;
        }
        mModel.getTaskList(mPageNumber, PAGE_SIZE, mState, "")
                .subscribe(new BaseObserver<HomeMyTaskBean>(fragment.getActivity(), showDialog) {
                    @Override
                    protected void onSuccess(HomeMyTaskBean value) {
                        // The response can arrive after the view has detached; in that case it is
                        // dropped.
                        if (isViewAttached()) {
                            List<HomeMyTaskDetailBean> list = value.getOrderList();
                            // A null or short list marks the end: with PAGE_SIZE 15, 9 items means
                            // no more pages, while exactly 15 allows one more request, which may
                            // come back empty.
                            mView.setNewData(value, loadMore, list == null || list.size() < PAGE_SIZE);
                        }
                    }

                    @Override
                    protected void onFiles(Object e) {
                        if (loadMore) {
                            // Stepping back lets the next load-more request the same page again
                            // rather than skipping it.
                            mPageNumber--;
                        }
                        if (isViewAttached()) {
                            mView.onLoadError((Throwable) e, loadMore);
                        }
                    }
                });
    }

    @Override
    public void acceptNewTask(HomeMyTaskDetailBean item, final int position) {
        BaseFragment fragment = fragment();
        if (fragment == null) {
            return;
        }
        OrderHelper.acceptTask(fragment, item.getId())
                .subscribe(new BaseObserver<HomeTaskDetailBean>(fragment.getActivity(), true) {
                    @Override
                    protected void onSuccess(HomeTaskDetailBean value) {
                        if (isViewAttached()) {
                            mView.onAcceptNewTaskSuccess(value, position);
                        }
                    }

                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }

    /**
     * A pushed task reloads the list shown.
     */
    @Override
    public void onHasNewTaskEvent() {
        BaseFragment fragment = fragment();
        if (fragment == null) {
            return;
        }
        // Each call adds another subscriber, so calling it twice makes every push reload the list
        // twice. The subscription ends with the fragment's lifecycle.
        RxBus.getDefault().toObservableOnMain(PushNotificationBean.class)
                .compose(fragment.<PushNotificationBean>bindToLifecycle())
                .subscribe(new Consumer<PushNotificationBean>() {
                    @Override
                    public void accept(PushNotificationBean bean) {
                        getCurrentStateNewestTaskList();
                    }
                });
    }

    /**
     * A new login (a user posted after this screen opened) reloads the list.
     */
    @Override
    public void onLoginEvent() {
        BaseFragment fragment = fragment();
        if (fragment == null) {
            return;
        }
        RxBus.getDefault().toObservableOnMain(UserBean.class)
                .compose(fragment.<UserBean>bindToLifecycle())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean user) {
                        // A posted UserBean reloads the list only while someone is logged in.
                        if (LoginActivity.isLogined()) {
                            getCurrentStateNewestTaskList();
                        }
                    }
                });
    }

    /**
     * The company switch event ("10009") reloads the list for the new company.
     */
    @Override
    public void onCompanyChange() {
        BaseFragment fragment = fragment();
        if (fragment == null) {
            return;
        }
        RxBus.getDefault().toObservableOnMain(String.class)
                .compose(fragment.<String>bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) {
                        // Every String posted on the bus reaches this subscriber; only "10009"
                        // causes a reload.
                        if ("10009".equals(event)) {
                            getCurrentStateNewestTaskList();
                        }
                    }
                });
    }

    /**
     * Navigates to the task address in the Gaode app (the task keeps Baidu coordinates).
     */
    @Override
    public void beginNavigate(HomeMyTaskDetailBean homeTaskBean) {
        BaseFragment fragment = fragment();
        if (fragment == null) {
            return;
        }
        // Coordinates of exactly (0, 0) are treated as "no address": the user gets a toast and
        // navigation does not start.
        if (homeTaskBean.getLatitude() == 0 && homeTaskBean.getLongitude() == 0) {
            ToastUtils.show("没有地址,无法为您导航!");
            return;
        }
        // LatLng takes latitude first; the point is converted from Baidu to Gaode coordinates
        // before being passed to NavigationUtils.
        LatLng gaode = TransBaiduGaodePoint.baidu_to_gaode(new LatLng(homeTaskBean.getLatitude(), homeTaskBean.getLongitude()));
        NavigationUtils.Navigation(fragment.getActivity(), gaode);
    }
}
