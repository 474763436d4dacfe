/*
 * Shows the current company's vehicles as a paged grid, 18 per page, inside a ViewPager. The list
 * is refetched on resume, on each tick of a 25000 ms timer, whenever a CompanyBean arrives on
 * RxBus, and when the empty view is tapped; GetVehicleList does the fetching. Lists passed to the
 * FunctionManager function registered as "onVehicleClickss" rebuild the pages through setNewData,
 * switch between pager and empty view, and are forwarded under "onGetVehicleList". Tapping a
 * vehicle hands its bean on under "onVehicleClick_List". The timer is cancelled on pause, stop and
 * destroy, and destroy also unregisters the named functions.
 */
package com.cyvolor.distributionsystem.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean;
import com.cyvolor.distributionsystem.bean.login.CompanyBean;
import com.cyvolor.distributionsystem.factory.FragmentFactory;
import com.cyvolor.distributionsystem.ui.activity.GetVehicleList;
import com.cyvolor.distributionsystem.ui.adapter.HomeVehicleAdapter;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionManager;
import com.cyvolor.distributionsystem.ui.fragment.manager.FunctionWithParams;
import com.cyvolor.distributionsystem.ui.fragment.map.VehiclesMapFragments;
import com.cyvolor.distributionsystem.ui.view.AutoHeightViewPager;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import dev.xesam.android.toolbox.timer.CountTimer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

//车辆列表Fragment，分页显示车辆
public class VehiclesFragment extends BaseFragment implements View.OnClickListener{



    private static final String TAG = "VehiclePopupWindow";
    /**
     * 每一页对应一个RecyclerView
     */
    private ArrayList<RecyclerView> mViewContains;
    /**
     * Created once in onViewCreated; setNewData later swaps its page list and notifies it.
     */
    private VehiclePageAdapter mPageAdapter;
    Unbinder unbinder;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.viewpager)
    AutoHeightViewPager mViewpager;
    /**
     * Periodic refresh timer, created anew in every onResume and cancelled in onPause, onStop and
     * onDestroy.
     */
    private CountTimer countTimer;
    /**
     * Root view from onCreateView, kept so the list callback can find the empty view again.
     */
    private View view;
    public static final String onNettyConnect = VehiclesFragment.class.getSimpleName() + "onNettyConnect";
    /**
     * Holds only the page most recently built by getRecyclerView; each call overwrites it.
     */
    private RecyclerView recyclerView;
    private Gson gson;
    /**
     * Created on first use by getVehicleList or the company-change handler, then reused.
     */
    private GetVehicleList mVehicleListFetcher;
    /**
     * Looked up from FragmentFactory under the key "map" on the first company change.
     */
    private VehiclesMapFragments mapFragment;
    public List<HomeVehicleBean> mValue;
    /**
     * Found with findViewById rather than ButterKnife, so unbind does not clear this field.
     */
    LinearLayout mLlDataEmpty;
    public List<HomeVehicleBean> aValue = new ArrayList<>();
    @BindView(R.id.tv_emprt)
    TextView tv_Emprt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_home_vehicle_list, container, false);
        LogUtil.e("meihualionCreateView");
        mLlDataEmpty = view.findViewById(R.id.ll_data_empty);
        // Binding must follow inflation; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.e("meihualionViewCreated");
        mPageAdapter = new VehiclePageAdapter();
        mViewpager.setAdapter(mPageAdapter);
        mLlDataEmpty.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        // The RxBus subscriptions end with the fragment's lifecycle through bindToLifecycle.
        onCompanyChange();

        // Registered under the name "onVehicleClickss"; any caller that invokes this name with a
        // list rebuilds the pages, and onDestroy removes the function by the same name.
        FunctionManager.getInstance().addFunction(new FunctionWithParams<List<HomeVehicleBean>>("onVehicleClickss") {          //车辆列表 刷新界面动作
            @Override
            public void funcWithParams(List<HomeVehicleBean> list) {
                //刷新分页数据
                setNewData(list);
                // An empty list makes setNewData build no pages, so the pager is hidden and the
                // empty view is shown with its prompt; tapping that view refetches.
                if (list.size()==0){
                    if (mLlDataEmpty == null) {
                        mLlDataEmpty = view.findViewById(R.id.ll_data_empty);
                    }
                    mLlDataEmpty.setVisibility(View.VISIBLE);
                    tv_Emprt.setText("该公司没有车辆，请添加");
                    mViewpager.setVisibility(View.GONE);
                    // Both branches forward the same list, empty or not, to the function
                    // registered as "onGetVehicleList".
                    FunctionManager.getInstance().invokeWithParams("onGetVehicleList",list);

                }else{
                    if (mLlDataEmpty == null) {
                        mLlDataEmpty = view.findViewById(R.id.ll_data_empty);
                    }
                    mLlDataEmpty.setVisibility(View.GONE);
                    mViewpager.setVisibility(View.VISIBLE);
                    FunctionManager.getInstance().invokeWithParams("onGetVehicleList",list);
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @SuppressLint("CheckResult")
    public void onCompanyChange() {
        // Each CompanyBean delivered on the main thread clears the map fragment and refetches the
        // vehicle list.
        RxBus.getDefault().toObservableStickyOnMain(CompanyBean.class).compose(VehiclesFragment.this.<CompanyBean>bindToLifecycle()).subscribe(new Consumer<CompanyBean>() {
            @Override
            public void accept(CompanyBean bean) throws Exception {
                // The map fragment and the fetcher are created on the first company change and
                // reused on later ones.
                if (mapFragment == null) {
                    mapFragment = (VehiclesMapFragments) FragmentFactory.getFragment("map");
                }
                mapFragment.restMapClear();
                if (mVehicleListFetcher == null) {
                    mVehicleListFetcher = new GetVehicleList();
                }
                mVehicleListFetcher.getVehicleLists(mActivity);
            }
        });

        RxBus.getDefault().toObservableStickyOnMain(String.class).compose(VehiclesFragment.this.<String>bindToLifecycle()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String state) throws Exception {
                state.equals("10008");
            }
        });

    }


    /**
     * Builds one page: a new RecyclerView with its own HomeVehicleAdapter in a grid of ROWS_COUNT
     * (6) columns, so a full page of 18 vehicles fills 3 rows. Clicking an item passes that item's
     * bean to the function registered as "onVehicleClick_List".
     */
    private RecyclerView getRecyclerView() {
        recyclerView = new RecyclerView(mActivity);
        HomeVehicleAdapter adapter = new HomeVehicleAdapter(R.layout.item_home_vehicle);
        adapter.bindToRecyclerView(recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), ROWS_COUNT);
        recyclerView.setLayoutManager(manager);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //通知点击了车辆列表中的车辆
                FunctionManager.getInstance().invokeWithParams("onVehicleClick_List",adapter.getData().get(position));
                LogUtil.e("showInfoWindow 被掉几次1层");
            }
        });
        return recyclerView;
    }
    /**
     * Creates the fetcher on the first call and asks it to load the list for mActivity; nothing is
     * returned here.
     */
    public void getVehicleList() {
        if (mVehicleListFetcher == null) {
            mVehicleListFetcher = new GetVehicleList();
        }
        mVehicleListFetcher.getVehicleLists(mActivity);
    }

    /**
     * Span count for each page's GridLayoutManager.
     */
    public static final int ROWS_COUNT = 6;



    /**
     * 设置数据
     *
     * @param listData
     */
    private void setNewData(List<HomeVehicleBean> listData) {
        // Splits the list into pages of 18. For 40 vehicles, pageCount is ceil(40/18) = 3 and the
        // pages cover indices 0–17, 18–35 and 36–39. An empty list gives 0 pages.
        int totalCount = listData.size();
        //一共需要几页
        int pageCount = (int) Math.ceil(1.0 * totalCount / 18);
        // A fresh set of RecyclerViews is built on every call, so no page from the previous list
        // is reused.
        mViewContains = new ArrayList<>();
        //每一页显示18辆车
        int position = 0;
        for (int z = 0; z < pageCount; z++) {                       //代表第几页
            if (mViewContains.size() < pageCount) {
                mViewContains.add(getRecyclerView());
            }
            position = z * 18;
            //如果是最后一页
            int lastMax = Math.min(18 + position, totalCount);
            // subList returns a view backed by listData, so each page shows a slice of the
            // caller's list, not a copy.
            List<HomeVehicleBean> itemList = listData.subList(position, lastMax);
            HomeVehicleAdapter adapter = (HomeVehicleAdapter) mViewContains.get(z).getAdapter();
            adapter.setNewData(itemList);
        }

        // The pager adapter copies the new pages. Because getItemPosition returns POSITION_NONE,
        // this notify makes the ViewPager drop and re-create every page.
        mPageAdapter.setViewContainer(mViewContains);
        mPageAdapter.notifyDataSetChanged();
    }

    /**
     * Serves the prebuilt RecyclerViews as pages. instantiateItem adds the page for a position to
     * the container and returns the view itself as the key, which isViewFromObject matches by
     * identity.
     */
    class VehiclePageAdapter extends PagerAdapter {
        private List<RecyclerView> datas = new ArrayList<>();

        /**
         * Replaces the pages with a copy of the given list; the caller must call
         * notifyDataSetChanged afterwards.
         */
        public void setViewContainer(List<RecyclerView> pages) {
            datas.clear();
            datas.addAll(pages);
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = datas.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the RecyclerView stays in datas and can be added again if
            // the pager asks for that position.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    //左右切换
    @Override
    public void onClick(View v) {
        // The arrows move one page. ViewPager clamps the index, so pressing past the first or last
        // page leaves the current page in place.
        switch (v.getId()) {
            case R.id.iv_right:
                mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
                break;
            case R.id.iv_left:
                mViewpager.setCurrentItem(mViewpager.getCurrentItem() - 1);
                break;
            case R.id.ll_data_empty:
                // Tapping the empty view retries the fetch.
                getVehicleList();

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Fetches once right away, then again on each tick of a new 25000 ms CountTimer. The timer
        // is recreated on every resume because pause cancels it.
        getVehicleList();
        countTimer = new CountTimer(25000) {
            @Override
            protected void onTick(long millisUntilFinished) {
                getVehicleList();
            }

            @Override
            protected void onCancel(long millisUntilFinished) {
                super.onCancel(millisUntilFinished);
            }
        };
        countTimer.start();
        super.onResume();
    }

    @Override
    public void onStop() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        // Clears the ButterKnife-bound views, which are then null for any later use.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregisters the named functions, including the "onVehicleClickss" callback added in
        // onViewCreated, so FunctionManager stops calling into this fragment.
        FunctionManager.getInstance().removeFunction("onGetVehicleList");
        FunctionManager.getInstance().removeFunction("monitor");
        FunctionManager.getInstance().removeFunction("onVehicleClickss");
        super.onDestroy();
        if (gson != null) {
            gson = null;
        }
    }
}
