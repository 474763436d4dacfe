/*
 * Runs the home screen: a map child fragment and a dispatch child fragment share the upper area
 * through two stacked containers, while a vehicles child fragment sits in a panel that moves with
 * a bottom sheet. onCreateView reuses one inflated root, binds the views, then sets up the
 * vehicles panel, toolbar and bottom sheet, subscribes to sticky login and company events, and
 * starts a throttled refresh-time label. Bottom menu clicks switch between the map and the
 * dispatch fragments through showFragment, which records the active tag in mCurrFragmentTag so the
 * task button can toggle between the two. Child fragments other than the vehicles one are fetched
 * from FragmentFactory, and FragmentFactory.removeAll is called in onDestroy.
 */
package com.cyvolor.distributionsystem.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean;
import com.cyvolor.distributionsystem.bean.login.CompanyBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.factory.FragmentFactory;
import com.cyvolor.distributionsystem.function.DispatchOperator;
import com.cyvolor.distributionsystem.interf.IMenuClickListener;
import com.cyvolor.distributionsystem.ui.activity.GetVehicleList;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.AddNewOrderActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.AddNewOrderActivity1;
import com.cyvolor.distributionsystem.ui.view.dialog.GuideDialogFragment;
import com.cyvolor.distributionsystem.ui.view.dialog.HomeMenuDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.HomeTipDialog;
import com.cyvolor.distributionsystem.ui.view.oneDrawable.OneDrawable;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;
import com.cyvolor.distributionsystem.utils.ButtonUtils;
import com.cyvolor.distributionsystem.utils.RolePermission;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.rx.RxBus;
import com.cyvolor.distributionsystem.utils.rx.RxView;

import dev.xesam.android.toolbox.timer.CountTimer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements IMenuClickListener {
    /**
     * Holds the map child fragment; showFragment makes it visible only for the "map" tag.
     */
    @BindView(R.id.flt_content)
    FrameLayout mFltContent;
    /**
     * Holds every child fragment whose tag is not "map", such as the dispatch one; after each
     * showFragment call exactly one of the two containers is visible.
     */
    @BindView(R.id.flt_content2)
    FrameLayout mFltContent2;
    /**
     * Rotated by the bottom sheet callback: 180 degrees when expanded, 0 when collapsed.
     */
    @BindView(R.id.iv_top_arrow)
    ImageView mIvTopArrow;
    @BindView(R.id.tv_vehicle)
    TextView mTvVehicle;
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    /**
     * A TextView despite the name: its text is the hour from refreshUpdateTime and its background
     * is set in initVehicleView.
     */
    @BindView(R.id.iv_refresh)
    TextView mIvRefresh;
    @BindView(R.id.iv_add_order)
    ImageView mIvAddOrder;
    /**
     * Hosts VehiclesFragment; lifted with the bottom sheet and shown or hidden by the vehicle
     * button.
     */
    @BindView(R.id.vehicle_view)
    FrameLayout mVehicleView;
    /**
     * Public and replaceable through setToolbar, so every use checks it for null.
     */
    @BindView(R.id.map_toolbar)
    public CustomCommonToolbar mMapToolbar;
    /**
     * Assigned on each onCreateView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Inflated on the first onCreateView only and returned again on later calls.
     */
    private View mRootView;
    private Context mContext;
    private BottomSheetBehavior<LinearLayout> mBehavior;
    /**
     * Tag from the last showFragment call; null before the first one, which is why the task branch
     * compares with "dispatch".equals(mCurrFragmentTag).
     */
    private String mCurrFragmentTag;
    /**
     * True while resumed: set in onResume and cleared in onPause.
     */
    private boolean isfrist = true;
    /**
     * Created on the first menu click and reused afterwards.
     */
    private HomeMenuDialog mDialog;
    /**
     * Created on the first little-menu click and reused; its cancel listener clears the toolbar
     * selection.
     */
    private HomeTipDialog mTipDialog;

    /**
     * Request code for both order creation screens; results go on to DispatchOperator in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_NEW = 1;
    private VehiclesFragment mVehiclesFragment;
    private boolean isLive = true;

    @Override
    public void onResume() {
        super.onResume();
        isfrist = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        isfrist = false;
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the root and everything added to it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // A reused root can still sit in the container it was attached to before; adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Binding must come before the init calls below, because they all read bound fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initVehicleView();
        initToolbar();
        initBottomMenuView();
        onLoginEvent();
        onCompanyChange();
        // showGuide defaults to true, so the guide dialog appears on the first creation only; the
        // flag is written false before the dialog is shown.
        if(SpUtil.get("showGuide", true)) {
            SpUtil.put("showGuide", false);
            new GuideDialogFragment().show(getChildFragmentManager(), "guide");
        }
        // Takes the first click in each one-second window and ignores the rest; each accepted
        // click rewrites the time label.
        RxView.clicks(mIvRefresh)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   refreshUpdateTime();
                               }
                           }

                );
        refreshUpdateTime();

        return mRootView;
    }

    /**
     * 公司切换
     */
    @SuppressLint("CheckResult")
    public void onCompanyChange() {
        // A sticky subscription, so a CompanyBean posted before this call arrives at once. Each
        // company change reloads the dispatch fragment if the factory returns one, and
        // bindToLifecycle ends the subscription with this fragment.
        RxBus.getDefault().toObservableStickyOnMain(CompanyBean.class)
                .compose(this.<CompanyBean>bindToLifecycle())
                .subscribe(new Consumer<CompanyBean>() {
                    @Override
                    public void accept(CompanyBean companyBean) throws Exception {
                        // The cast assumes the "dispatch" entry is a DispatchFragment.
                        BaseFragment fragment = FragmentFactory.getFragment("dispatch");
                        if (fragment != null) {
                            ((DispatchFragment) fragment).loadData();
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void initVehicleView() {
        mIvRefresh.setBackground(OneDrawable.createBgDrawable(mActivity, R.drawable.ic_map_refresh));
        mVehiclesFragment = new VehiclesFragment();
        // replace keeps a single VehiclesFragment in vehicle_view each time the view is set up;
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.vehicle_view, mVehiclesFragment).commitAllowingStateLoss();
    }

    /**
     * 接收用户登录时发送的事件。
     */
    @SuppressLint("CheckResult")
    private void onLoginEvent() {
        // With no sticky UserBean the map is shown at once and no subscription is made; otherwise
        // the stored UserBean arrives at once and shows the map, as does each later one while the
        // fragment lives.
        if (RxBus.getDefault().getStickyEvent(UserBean.class) == null) {
            showFragment("map");
        } else {
            RxBus.getDefault().toObservableStickyOnMain(UserBean.class)
                    .compose(this.<UserBean>bindToLifecycle())
                    .subscribe(new Consumer<UserBean>() {
                        @Override
                        public void accept(UserBean person) throws Exception {
                            showFragment("map");
                        }
                    });
        }
    }

    /**
     * Tag "map" goes into flt_content and any other tag into flt_content2, and the other container
     * is hidden. A fragment is added under its tag on first use and only shown afterwards; other
     * fragments in the same container are left as they are. Example: showFragment("dispatch")
     * hides flt_content, shows flt_content2 and adds the dispatch fragment on the first call.
     */
    private void showFragment(String fragmentTag) {
        // Stored before the transaction so the caller can read the new tag right after this
        // returns.
        mCurrFragmentTag = fragmentTag;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (fragmentTag.equals("map")) {
            mFltContent.setVisibility(View.VISIBLE);
            mFltContent2.setVisibility(View.GONE);
            if (!FragmentFactory.getFragment(fragmentTag).isAdded()) {
                transaction.add(R.id.flt_content, FragmentFactory.getFragment(fragmentTag), fragmentTag);
            } else {
                transaction.show(FragmentFactory.getFragment(fragmentTag));
            }
        } else {
            mFltContent.setVisibility(View.GONE);
            mFltContent2.setVisibility(View.VISIBLE);
            if (!FragmentFactory.getFragment(fragmentTag).isAdded()) {
                transaction.add(R.id.flt_content2, FragmentFactory.getFragment(fragmentTag), fragmentTag);
            } else {
                transaction.show(FragmentFactory.getFragment(fragmentTag));
            }
        }
        // commitNow runs the transaction before returning, so isAdded is already true on the next
        // call for the same tag.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void initToolbar() {
        if (mMapToolbar != null) {
            mMapToolbar.revertCenterViewToTextView(getString(R.string.dispatch_center));
            // The left icon shows the notice variant when the application reports new orders or
            // messages, otherwise the normal one.
            mMapToolbar.setLeftTitleDrawable(mApplication.isHasNewOrderOrMessageCount() ? R.drawable.home_personage_new_notice : R.drawable.home_personage_normal);
            mMapToolbar.setMenuDrawable(R.drawable.ic_home_more_option_normal);
            mMapToolbar.setLittleMenuRes(R.drawable.ic_menu_tip_normal);
            mMapToolbar.setLittleMenuShow(true);
            mMapToolbar.setOnCustomToolBarClickListener(new CustomCommonToolbar.OnCustomToolBarClickListener() {
                @Override
                public void onLeftTitleClick() {
                    ((MainActivity) mActivity).drawerToggle();
                }

                @Override
                public void onCenterTitleClick() {
                }


                @Override
                public void onMenuClick() {
                    HomeFragment.this.onMenuClick();
                }

                @Override
                public void onLittleMenuClick() {
                    onClickLittleMenu();
                }
            });
        }
    }

    public void refreshUpdateTime() {
        mIvRefresh.setText(TimeUtils.getNowHour());
    }

    private void initBottomMenuView() {
        // BottomSheetBehavior.from throws unless mLlBottomMenu is a direct child of a
        // CoordinatorLayout using that behavior.
        mBehavior = BottomSheetBehavior.from(mLlBottomMenu);
        // The sheet starts expanded, so the arrow and panel are placed as they would be at
        // slideOffset 1.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        final int hideHeight = getResources().getDimensionPixelSize(R.dimen.size_bottom_menu_hide);
        ViewCompat.setRotation(mIvTopArrow, 180);
        ViewCompat.setTranslationY(mVehicleView, -hideHeight);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {

            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // slideOffset is 0 when collapsed and 1 when expanded; at 0.5 with a hideHeight of
                // 100px the arrow sits at 90 degrees and the panel is lifted 50px.
                ViewCompat.setRotation(mIvTopArrow, 180 * slideOffset);
                ViewCompat.setTranslationY(mVehicleView, -hideHeight * slideOffset);
            }
        });
    }

    public void setToolbar(CustomCommonToolbar toolbar) {
        // Later toolbar calls go to this toolbar; the click listener from initToolbar stays on the
        // one it was set on.
        mMapToolbar = toolbar;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Child fragments do not get onHiddenChanged when their parent is hidden or shown, so each
        // one is passed the same flag.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean onBack() {
        return false;
    }

    @OnClick({R.id.iv_top_arrow, R.id.tv_vehicle, R.id.tv_task, R.id.iv_add_order, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_arrow:
                // Collapsed switches to expanded; any other state, including a settling one,
                // switches to collapsed.
                mBehavior.setState(mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ?
                        BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.tv_vehicle:
                // The map must be the visible fragment whenever the vehicle panel is toggled.
                showFragment("map");
                // INVISIBLE keeps the panel's space in the layout; only the task branch uses GONE.
                mVehicleView.setVisibility(mVehicleView.getVisibility() == View.VISIBLE ?
                        View.INVISIBLE : View.VISIBLE);
                mTvVehicle.setSelected(mVehicleView.getVisibility() == View.VISIBLE);
                if (mVehicleView.getVisibility() == View.VISIBLE) {
                    showFragment("map");
                    mTvTask.setSelected(false);
                    // The fetcher is created once, and the vehicle list is requested again each
                    // time the panel opens.
                    if(mGetVehicleList == null){
                        mGetVehicleList =  new GetVehicleList();
                    }
                    mGetVehicleList.getVehicleLists(mActivity);

                    }
                break;
            case R.id.tv_task:
                // Users with the SALESMANMain role get a toast and cannot switch to dispatch.
                if (RolePermission.getRolePermission() == CustomEnum.Role.SALESMANMain) {
                    ToastUtils.show("业务员/财务/仓管->不可操作");
                    return;
                }
                // Switches between the two: from "dispatch" back to "map", and from "map" or a
                // null tag to "dispatch".
                showFragment("dispatch".equals(mCurrFragmentTag) ? "map" : "dispatch");
                // When dispatch is now shown the vehicle panel is removed and its button cleared;
                // when the map is back the vehicle list is requested again and the panel keeps its
                // visibility.
                boolean sel = mCurrFragmentTag.equals("dispatch");
                if (sel) {
                    mVehicleView.setVisibility(View.GONE);
                    mTvVehicle.setSelected(false);
                } else {
                    if (mGetVehicleList == null) {

                    mGetVehicleList = new GetVehicleList();

                    }
                            mGetVehicleList.getVehicleLists(mActivity);

                }

                mTvTask.setSelected(sel);
                break;
            case R.id.iv_add_order:
                // The same role check as the task button, with the message from resources.
                if (RolePermission.getRolePermission() == CustomEnum.Role.SALESMANMain) {
                    ToastUtils.show(getString(R.string.salesmen_can_no_assign_order));
                    return;
                }
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_add_order)) {
                    try {
                        // Universal companies open AddNewOrderActivity1, all others
                        // AddNewOrderActivity; any exception on the way, such as a null user or
                        // company, is printed and no screen opens.
                        if (mApplication.getMyself().getCompany().isIsUniversal()) {
                            startActivityForResult(new Intent(getContext(), AddNewOrderActivity1.class), REQUEST_CODE_ADD_NEW);
                        } else {
                            startActivityForResult(new Intent(getContext(), AddNewOrderActivity.class), REQUEST_CODE_ADD_NEW);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_refresh:
                break;

        }
    }


    public void onClickLittleMenu() {
        // The cancel listener clears the selection when the dialog is cancelled, for example by a
        // back press.
        if (mTipDialog == null) {
            mTipDialog = new HomeTipDialog(mActivity);
            mTipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    mMapToolbar.setLittleMenuSelected(false);
                }
            });
        }
        if (mMapToolbar != null && !mTipDialog.isShowing()) {
            mMapToolbar.setLittleMenuSelected(true);
            mTipDialog.show();
        } else if (mTipDialog.isShowing()) {
            // dismiss does not call the cancel listener, so the selection is cleared here by hand.
            mTipDialog.dismiss();
            mMapToolbar.setLittleMenuSelected(false);
        }
    }

    /**
     * Results are passed on for every request code; DispatchOperator decides what to do with them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更新派工页面
        DispatchOperator.Companion.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The views bound in onCreateView are released here, when the fragment is destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        FragmentFactory.removeAll();
        super.onDestroy();
    }

    List<HomeVehicleBean> homeVehicleBeans = new ArrayList<>();
    private GetVehicleList mVehicleListFetcher;
    private CountTimer countTimer;
    private boolean isClear = true;

    @Override
    public void onMenuClick() {
        // Created once; the dismiss listener unselects the menu icon however the dialog closes.
        if (mDialog == null) {
            mDialog = new HomeMenuDialog(mActivity, R.style.CustomDialog);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (mMapToolbar != null) mMapToolbar.setMenuSelected(false);
                }
            });
        }
        // A dialog cannot be shown once the fragment is detached or its activity is destroyed, so
        // it is not shown in those cases.
        if (!isDetached() && !mActivity.isDestroyed() && null != mDialog) {
            mDialog.show();
        }
        if (mMapToolbar != null) {
            mMapToolbar.setMenuSelected(true);
        }
    }

    /**
     * Created on the first vehicle or task click and reused for later vehicle-list requests.
     */
    GetVehicleList mGetVehicleList;
}
