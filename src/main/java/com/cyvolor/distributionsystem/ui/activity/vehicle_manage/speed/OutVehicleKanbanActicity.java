/*
 * Shows a table of vehicle dispatch records for a date range, loaded page by page from the server
 * and drawn with LockTableView, which keeps the first row and first column fixed. onCreate sets
 * the range to today and requests page 1. The today, week and month buttons change the range and
 * request page 1 again. Pull-to-refresh reloads page 1, and load-more asks for the next page. A
 * page 1 reply replaces the shared list and builds a new table through initSetData. A later page
 * drops its header row, appends to that list and hands it back to the existing table.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResultTwo;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.utils.DataTimeUtils;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出车看板：用LockTableView显示锁定首行首列的表格，支持分页加载
 */
public class OutVehicleKanbanActicity extends BaseActivity implements View.OnClickListener {
    private LockTableView mLockTableView;
    private LinearLayout mContentView;
    private ArrayList<ArrayList<String>> mTableDatas = new ArrayList<ArrayList<String>>();
    ArrayList<String> mfristData=new ArrayList<>();
    ArrayList<String> mRowDatas=new ArrayList<>();
    /**
     * Page last asked for by load-more. It is reset to 1 whenever page 1 is requested, and stepped
     * back by one when a later page of the current generation fails.
     */
    int PageNumber=1;
    /**
     * Goes up with every page 1 request, so that later pages started before it can be told apart.
     */
    private int requestGeneration;
    String PageSize="15";
    /**
     * Rows gathered across pages, with the server's header row first. Page 1 clears it, later
     * pages append to it, and the whole list is handed to the table each time.
     */
    private ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
    private TextView tv_Week;
    private TextView tv_today;
    private TextView tv_month;
    /**
     * Current query range, compared in onClick to skip reloading when a button would not change
     * it.
     */
    private String startTimes;
    private String endTimes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outvehiclekanban);
        initView();
        startTimes = TimeUtils.getTodayDate();
        endTimes = TimeUtils.getTodayDate();
        initListener();
        // PageNumber is 1 here, so this first request raises requestGeneration to 1.
        initQuestData(startTimes,endTimes,PageNumber,PageSize);
    }

    private void initQuestData(String startTimes, String endTimes, final int loadMore, String pageSize) {
       // Any page number of 1 or less counts as a fresh load. Example: page 1 runs under
       // generation 1 and load-more sends page 2 under generation 1; tapping Week then sends page
       // 1 under generation 2, so the reply for page 2 is dropped at the check below.
       if(loadMore<=1){
           requestGeneration++;
       }
       final int generation = requestGeneration;
       RetrofitClient.getMessageManager()
               .getOutVehicleLookData(mApplication.getToken(),String.valueOf(mApplication.getCompanyId()),
                       startTimes,endTimes,String.valueOf(loadMore),"15")
               .compose(CustomSchedulers.<BaseResultTwo>io_main_and_exception(this))
               .subscribe(new BaseObserver<BaseResultTwo>(this) {
                   @Override
                   protected void onSuccess(BaseResultTwo baseResultTwo) {
                       // Only later pages are filtered; a page 1 reply is always applied.
                       if(loadMore>1 && generation!=requestGeneration){
                           return;
                       }
                       List<List<String>> data = baseResultTwo.getData();
                       if(loadMore>1){
                           // 后续页的第一行是表头，去掉
                           if(data!=null) {
                               // Requires the page to hold at least its header row; an empty list
                               // would make remove(0) throw IndexOutOfBoundsException.
                               data.remove(0);
                           }
                       }else {
                           // Page 1 starts over, and its first row becomes the table's locked
                           // header.
                           list.clear();
                       }
                       if(data!=null){
                       for (List<String> datum : data) {
                           // Each row is copied into an ArrayList because LockTableView takes
                           // ArrayList<ArrayList<String>>.
                           ArrayList<String> _list=new ArrayList<>();
                           for (String s : datum) {
                               _list.add(s);
                           }
                           list.add(_list);
                       }
                       }
                       if(loadMore>1){
                           // Later pages reuse the table already on screen, passing it the full
                           // accumulated list, not just the new rows.
                           mLockTableView.setTableDatas(list);
                       }else{
                           initSetData(list);
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       // A failed stale page is ignored here because the page 1 request that made
                       // it stale already reset PageNumber. Example: page 3 of the current range
                       // fails, so PageNumber goes back to 2 and the next load-more asks for page
                       // 3 again.
                       if(loadMore>1 && generation==requestGeneration){
                           PageNumber--;
                       }
                       ToastUtils.show(e.getMessage());
                       // Keeps the latest error message under the key "error" through SpUtil.
                       SpUtil.put("error",e.getMessage());
                   }

                   @Override
                   protected void onFiles(Object t) {

                   }
               });
    }

    /**
     * 控件初始化
     */
    private void initView() {
        tv_today = findViewById(R.id.tv_today);
        tv_today.setOnClickListener(this);
        tv_Week = findViewById(R.id.tv_Week);
        tv_Week.setOnClickListener(this);
        tv_month = findViewById(R.id.tv_month);
        tv_month.setOnClickListener(this);
        mContentView = this.findViewById(R.id.contentView);
        // Fills DisplayUtil's static screen fields before any table is built in initSetData.
        initDisplayOpinion();
    }

    /**
     * 初始化表格数据
     */
    private void initData() {
        //第一行的表格数据（表头）
        mTableDatas = new ArrayList<ArrayList<String>>();
        ArrayList<String> mfristData = new ArrayList<String>();
        mfristData.add("日期");
        // The loop index picks one label per pass, so the header is the date column plus nine
        // labels, ten columns in all.
        for (int i = 0; i < 9; i++) {
            if (i == 0) {
                mfristData.add("用车工地");
            }
            if (i == 1) {
                mfristData.add("订车人");
            }
            if (i == 2) {
                mfristData.add("预定车型");
            }
            if (i == 3) {
                mfristData.add("用车时间");
            }
            if (i == 4) {
                mfristData.add("计划作业量");
            }
            if (i == 5) {
                mfristData.add("实际派车");
            }
            if (i == 6) {
                mfristData.add("跟单人");
            }
            if (i == 7) {
                mfristData.add("联系电话");
            }
            if (i == 8) {
                mfristData.add("备注");
            }
        }
        mTableDatas.add(mfristData);
        // Twenty sample rows, each opening with a date cell.
        for (int i = 0; i < 20; i++) {
            ArrayList<String> mRowDatas = new ArrayList<String>();
            mRowDatas.add("7月" + i + "日");
            for (int j = 0; j < 9; j++) {
                if (j == 0) {
                    mRowDatas.add("中央天城");
                }
                if (j == 1) {
                    mRowDatas.add("张三");
                }
                if (j == 1) {
                    mRowDatas.add("48米天泵");
                }
                if (j == 1) {
                    mRowDatas.add("2018-08-09");
                }
                if (j == 1) {
                    mRowDatas.add("300方");
                }
                if (j == 1) {
                    mRowDatas.add("60米天泵");
                }
                if (j == 1) {
                    mRowDatas.add("李四");
                }
                if (j == 1) {
                    mRowDatas.add("13900000000");
                }
                if (j == 1) {
                    mRowDatas.add("没有");
                }
            }
            mTableDatas.add(mRowDatas);
        }
        Gson gson = new Gson();
        String s = gson.toJson(mTableDatas);
        initSetData(mTableDatas);
    }

    private void initSetData(ArrayList<ArrayList<String>> mTableDatas) {
        // A new LockTableView is built over mContentView on every page 1 load, so the first row
        // and the date column stay visible while scrolling.
        mLockTableView = new LockTableView(this, mContentView, mTableDatas);
        Log.e("表格加载开始", "当前线程：" + Thread.currentThread());
        // Column width is kept between 80 and 120, and rows are fixed at 30 because the minimum
        // and maximum height match.
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(120) //列最大宽度
                .setMinColumnWidth(80) //列最小宽度
                .setMinRowHeight(30) //最小行高
                .setMaxRowHeight(30)//最大行高
                .setTextViewSize(13) //单元格字体大小
                .setFristRowBackGroudColor(R.color.biaotouyanse)//表头背景色
                .setTableHeadTextColor(R.color.border_color) //表头字体颜色
                .setTableContentTextColor(R.color.border_color) //单元格字体颜色
                .setCellPadding(1).setNullableString("") //空值替换值
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }).setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
            @Override
            public void onLeft(HorizontalScrollView view) {
                Log.e("滚动边界", "滚动到最左边");
            }

            @Override
            public void onRight(HorizontalScrollView view) {
                Log.e("滚动边界", "滚动到最右边");

            }
        }).setOnLoadingListener(new LockTableView.OnLoadingListener() {
            @Override
            public void onRefresh(XRecyclerView view, ArrayList<ArrayList<String>> mlist) {
                Log.e("onRefresh", Thread.currentThread().toString());
                // Reloads page 1 of the current range. The reply comes back later through the
                // observer, while refreshComplete closes the spinner right away.
                initQuestData(startTimes,endTimes,1,"15");
                PageNumber=1;
                view.refreshComplete();
            }

            @Override
            public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<String>> mList) {
                // Raised before the request so it asks for the next page; onError lowers it again
                // if that page fails.
                PageNumber++;
                initQuestData(startTimes,endTimes,PageNumber,PageSize);
                view.loadMoreComplete();
            }
        }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
            @Override
            public void onItemClick(View item, int position) {
                Log.e("点击事件", "" + position);
            }
        }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
            @Override
            public void onItemLongClick(View item, int position) {
                Log.e("长按事件", "" + position);
            }
        }).setOnItemSeletor(R.color.dashline_color)
                .show(); //显示表格

        // Turns on the XRecyclerView's pull-to-refresh and load-more, which fire the
        // OnLoadingListener callbacks above.
        mLockTableView.getTableScrollView().setPullRefreshEnabled(true);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(true);
        mLockTableView.getTableScrollView().setRefreshProgressStyle(4);
        mLockTableView.getTableScrollView().setLoadingMoreProgressStyle(4);
        mLockTableView.getTableScrollView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e("刷新", dy + "");
                // A positive dy means the list scrolled down and sets scrollDirection to 0; zero
                // or negative dy sets it to 1.
                if (dy > 0) {
                    //向下滚动
                    scrollDirection = 0;
                } else {
                    //向上滚动或未滚动
                    scrollDirection = 1;
                }
            }
        });
        Log.e("每列最大宽度(dp)", mLockTableView.getColumnMaxWidths().toString());
        Log.e("每行最大高度(dp)", mLockTableView.getRowMaxHeights().toString());
        Log.e("表格所有的滚动视图", mLockTableView.getScrollViews().toString());
        Log.e("表格头部固定视图(锁列)", mLockTableView.getLockHeadView().toString());
        Log.e("表格头部固定视图(不锁列)", mLockTableView.getUnLockHeadView().toString());
    }

    private void initListener() {

    }

    @Override
    protected String getToolbarTitle() {
        return "出车看板";
    }

    /**
     * Last scroll direction seen by onScrolled: 0 for down, 1 for up or no movement.
     */
    private int scrollDirection = 0;

    @Override
    public void onClick(View view) {
        // Each button highlights itself with the rounded drawable and white text and clears the
        // other two, then reloads page 1 if the range changed.
        switch (view.getId()){
            case R.id.tv_Week:
                tv_today.setBackground(null);
                tv_today.setTextColor(ContextCompat.getColor(mContext,R.color.colorH2));
                tv_Week.setBackground(ContextCompat.getDrawable(mContext,R.drawable.radius_button_unenable_shape3));
                tv_Week.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                tv_month.setBackground(null);
                tv_month.setTextColor(ContextCompat.getColor(mContext,R.color.colorH2));
                // Week range runs from the week's start to the current date.
                if(!startTimes.equals(DataTimeUtils.getWeekStart())||!endTimes.equals(TimeUtils.getNowDate())){
                    endTimes = TimeUtils.getNowDate();
                    startTimes = DataTimeUtils.getWeekStart();
                    initQuestData(startTimes,endTimes,1,"15");
                    PageNumber=1;
                }
                break;
            case R.id.tv_month:
                tv_today.setBackground(null);
                tv_today.setTextColor(ContextCompat.getColor(mContext,R.color.colorH2));
                tv_Week.setBackground(null);
                tv_Week.setTextColor(ContextCompat.getColor(mContext,R.color.colorH2));
                tv_month.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                tv_month.setBackground(ContextCompat.getDrawable(mContext,R.drawable.radius_button_unenable_shape3));
                // Month range runs from the month's first day to its last day.
                if(!startTimes.equals(DataTimeUtils.getMonthStart())||!endTimes.equals(DataTimeUtils.getMonthEnd())){
                    startTimes = DataTimeUtils.getMonthStart();
                    endTimes = DataTimeUtils.getMonthEnd();
                    initQuestData(startTimes,endTimes,1,"15");
                    PageNumber=1;
                }
                break;
            case R.id.tv_today:
                tv_today.setBackground(ContextCompat.getDrawable(mContext,R.drawable.radius_button_unenable_shape3));
                tv_today.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                tv_Week.setBackground(null);
                tv_Week.setTextColor(ContextCompat.getColor(mContext,R.color.colorH2));
                tv_month.setBackground(null);
                tv_month.setTextColor(ContextCompat.getColor(mContext,R.color.colorH2));
                // Today range uses the current date for both ends.
                if (!startTimes.equals(TimeUtils.getNowDate())||!endTimes.equals(TimeUtils.getNowDate())) {
                    startTimes = TimeUtils.getNowDate();
                    endTimes = TimeUtils.getNowDate();
                    initQuestData(startTimes,endTimes,1,"15");
                    PageNumber=1;
                }
                break;
        }
    }

    private void initDisplayOpinion() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Copies density, DPI and screen size in pixels, then converts the pixel sizes to dip with
        // px2dip.
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);

    }
}
