/*
 * Shows a paged, searchable list of clients inside a LinearLayout that acts as a popup by toggling
 * its own visibility. init inflates the content at a fixed width, and initData wires the list,
 * paging, tap and long-press handlers, then loads page 1 with an empty key. Each response from
 * loadData either replaces or appends rows, records the total in length and resizes the view
 * through setHeight. updateKey restarts paging for a new search. A failed request sets isError,
 * which makes showPopup hide the view instead.
 */
package com.cyvolor.distributionsystem.ui.view.popupwindow

import android.content.Context
import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.ListBaseResult
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.SchedulersTransformer
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.project_manage.EditProjectActivity
import com.cyvolor.distributionsystem.ui.adapter.ClientManagementAdapter
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration

import io.reactivex.android.schedulers.AndroidSchedulers

class ProjectSearchPopupWindow(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Both sizes are fixed from the display at construction, e.g. a 1080×1920 screen gives width
     * 1080/2.75*2 = 785 and height 1920/3.3*2 = 1163; wm!! throws if the window service is
     * missing.
     */
    private val wm = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    private val viewHeight = (wm?.defaultDisplay?.height!! / 3.3 * 2.0).toInt()
    private val viewWidth = (wm!!.defaultDisplay.width / 2.75 * 2.0).toInt()
    /**
     * One-based page index; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private var pageNumber: Int = 1 //当前页
    private var pageSize: Int = 15 //每页条数
    private var key: String = ""
    private var mContext: Context? = null
    /**
     * Set by the last request's outcome and read only by showPopup.
     */
    private var isError = false
    private var adapter: ClientManagementAdapter? = null
    var onItemClickListener: OnItemClickListener? = null

    init {
        mContext = context
        val from = LayoutInflater.from(context)
        val popupView = from.inflate(R.layout.popup_window_project_search, null, false)
        val params = android.widget.LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupView.layoutParams = params
        addView(popupView)
        initData()
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initData() {
        findViewById<RecyclerView>(R.id.rcy_content).layoutManager = LinearLayoutManager(context)
        val decoration = RectDecoration.Builder(context)
                .setMarginBottom(1, 1)
                .setBackground(Color.LTGRAY)
                .setWithoutLast(false)
                .build()
        findViewById<RecyclerView>(R.id.rcy_content).addItemDecoration(decoration)
        adapter = ClientManagementAdapter(context)
        adapter!!.setPopup(true)
        adapter!!.bindToRecyclerView(findViewById(R.id.rcy_content))
        // Load-more requests the next page, so pageNumber must move first for loadData to send the
        // new page number.
        adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pageNumber++
            loadData(true)
        }, findViewById(R.id.rcy_content))
        loadData(false)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val data = this.adapter!!.data
            // Ignores taps at positions beyond the loaded rows.
            if (position >= data.size) return@setOnItemClickListener
            val bean = data[position]
            // A client whose state is false only gets a toast; enabled ones reach the listener,
            // and the popup hides only when a listener is set.
            if (!bean.state) {
                ToastUtils.show("该工程已停用!")
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItem(bean)
                    hidePopup()
                }
            }
        }
        // Opens the edit screen with the row's id and position; the context must be a
        // FragmentActivity or the cast throws. Returning true marks the long press as handled.
        adapter!!.setOnItemLongClickListener { adapter, _, position ->
            EditProjectActivity.show(context as FragmentActivity, 5, (adapter.data[position] as ClientManagementBean).id, position)
            true
        }
    }

    /**
     * hidePopup uses INVISIBLE, so a hidden popup still takes its layout space but reports false
     * here.
     */
    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Total rows held by the adapter after the last successful load, read by setHeight.
     */
    private var length = 0
    private fun setHeight() {
        val layoutParams = layoutParams
        // length is the total number of rows loaded. Zero rows collapses the
        // view, fewer than 7 wraps, otherwise the fixed two-thirds height is used.
        layoutParams?.height = if (length == 0) 0 else if (length < 7) ViewGroup.LayoutParams.WRAP_CONTENT else viewHeight
        setLayoutParams(layoutParams)
    }

    fun showPopup() {
        if (!isError)
            visibility = View.VISIBLE
        else hidePopup()
    }

    fun hidePopup() {
        visibility = View.INVISIBLE
    }

    /**
     * The context must be a BaseActivity for the transformer cast, and results are delivered on
     * the main thread.
     */
    private fun loadData(loadMore: Boolean) {
        RetrofitClient.getProjectManager()
                .getClientList(MyApplication.mApplication.token, MyApplication.mApplication.companyId, pageNumber, pageSize, 1, key)
                .compose(SchedulersTransformer.thread_getBean_Exception<ListBaseResult<ClientManagementBean>, List<ClientManagementBean>>(mContext as BaseActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<ClientManagementBean>>() {
                    override fun onSuccess(bean: List<ClientManagementBean>) {
                        isError = false
                        length = bean.size
                        if (loadMore) { //加载更多
                            adapter?.onLoadMoreCompeted(bean)
                            adapter?.addData(bean)
                            // A short page means the server has no more, e.g. 9 rows with pageSize
                            // 15 ends load-more.
                            if (bean.size < pageSize) {
                                adapter?.loadMoreEnd()
                            }
                        } else {
                            adapter?.setNewData(bean)
                            findViewById<RecyclerView>(R.id.rcy_content).adapter.notifyDataSetChanged()
                            // An empty first page hides the popup, and setHeight then collapses it
                            // to zero height.
                            if (bean.isEmpty()) hidePopup()
                            if (bean.size < pageSize) {
                                adapter?.loadMoreEnd()
                            }
                        }
                        // Counts every loaded row, not just this page, e.g. 15+15+4 = 34 rows,
                        // which is at least 7, so the view gets viewHeight.
                        length = adapter?.data?.size ?: bean.size
                        setHeight()
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Only a failed load-more rolls the page back; a failed first load leaves
                        // the current rows and size unchanged.
                        isError = true
                        if (loadMore) {
                            pageNumber--
                            adapter?.loadMoreFail()
                        }
                    }

                    override fun onFiles(value: Any?) {

                    }
                })
    }

    /**
     * Restarts from page 1 and replaces the list with the first page matching the new key.
     */
    fun updateKey(key: String, context: Context) {
        this.key = key
        pageNumber = 1
        loadData(false)
    }

    /**
     * Called with the tapped client when it is enabled, just before the popup hides.
     */
    interface OnItemClickListener {
        fun onItem(bean: ClientManagementBean)
    }
}
