/*
 * Shows one page of expenditure categories in a pull-to-refresh list, fetched from the server and
 * filtered by a state value. onViewCreated reads the page index from the arguments, wires the view
 * and listeners, then loads state 1. Later refreshes and every returning child screen reload using
 * pageIndex: 0 maps to 1, 1 to 0 and 2 to -1. loadData is public so the hosting activity can call
 * it when its pages change. Tapping a row opens the edit screen with that bean, and the floating
 * button opens the search screen.
 */
package com.cyvolor.distributionsystem.ui.activity.taskVehicleType

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.KaiZhiLeiBieBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.kaizhileibie.ExpenditureCategorySearchActivity
import com.cyvolor.distributionsystem.ui.fragment.EmployeeListFragment
import kotlinx.android.synthetic.main.activity_expenditure.*

import java.io.Serializable

class ExpenditureCategoryFragment : BaseFragment() {

    /**
     * Created on first use with the row layout item_expenditure, and kept for the life of this
     * fragment instance.
     */
    private val mExpenditureCategoryAdapter by lazy { ExpenditureCategoryAdapter(R.layout.item_expenditure) }

    //record the current page num
    private var pageIndex: Int = 0
    private var mIsChooseType = false
    private var rootView: View? = null
    private var isViewCreated: Boolean = false
    private var isUIVisible = false
    private var key = ""
    private var state = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept and returned again if onCreateView runs a second time, rather
        // than being inflated anew.
        if (rootView == null) rootView = inflater.inflate(R.layout.activity_expenditure, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments must be set before the view is created, or the !! throws; a missing agr_page
        // key gives 0.
        mIsChooseType = arguments!!.getBoolean("is_choose_type", false)
        pageIndex = arguments!!.getInt("agr_page")
        initView()
        initListener()
        // This runs after initView, which enables load more, so load more ends up disabled;
        // swapping the order would leave it on.
        refresh_layouts?.isEnableLoadMore = false
        isViewCreated = true
        // The first load always requests state 1, whatever pageIndex holds.
        loadData(1)
    }

    /**
     * initial listener
     */
    private fun initListener() {
        refresh_layouts?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Uses the same mapping as the activity; for example, pageIndex 1 refreshes with
                // state 0.
                when(pageIndex){
                    0 -> loadData(1)
                    1 -> loadData(0)
                    2 -> loadData(-1)
                }
            }
        })

        mExpenditureCategoryAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                var bean = adapter.data[position] as KaiZhiLeiBieBean
                //跳转到编辑页面，获取bean
                var intent = Intent(activity, NewAddExpenditureCategoryActivity::class.java)
                // The bean must be Serializable or this cast throws; 2185 is also the result code
                // the activity checks.
                intent.putExtra("mTaskVehicleTypeBean", bean as Serializable)
                startActivityForResult(intent, 2185)
            }
        })

        iv_float_action_buttons?.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context, ExpenditureCategorySearchActivity::class.java)
                intent.putExtra("is_choose_type", mIsChooseType)
                startActivityForResult(intent, EmployeeListFragment.REQUEST_CODE_SEARCH)
            }

        })
    }


    /**
     * Reloads for any request and result code, so both the edit screen and the search screen
     * refresh this page on return, even when cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(pageIndex){
            0 -> loadData(1)
            1 -> loadData(0)
            2 -> loadData(-1)
        }
    }

    fun loadData(mstate: Int?) {
        // mstate!! throws for null. key is sent with every request and is not changed anywhere in
        // this class.
        val observable = RetrofitClient.getVehicleManager().getKaiZhiLeiBie(mApplication?.token,key,mstate!!)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
        // activity!! requires the fragment to be attached when loadData runs, including when the
        // activity's page listener calls it.
        observable.subscribe(object : BaseObserver<List<KaiZhiLeiBieBean>>(activity!!, true) {
            override fun onFiles(value: Any?) {
                refresh_layouts?.finishRefresh(false)
            }

            override fun onSuccess(value: List<KaiZhiLeiBieBean>?) {
                // The fetched list replaces the adapter's whole data set instead of being
                // appended, which fits load more being disabled.
                mExpenditureCategoryAdapter.setNewData(value)
                // The refresh indicator is finished here on success, and in onFiles on failure.
                refresh_layouts?.finishRefresh(true)
            }
        })
    }

    /**
     * initial view
     */
    private fun initView() {
        //初始化RecyclerView
        recyclerViews?.adapter = mExpenditureCategoryAdapter
        // The default LinearLayoutManager lays the rows out as a vertical list.
        recyclerViews?.layoutManager = LinearLayoutManager(context)
        refresh_layouts?.isEnableLoadMore = true
    }
}
