/*
 * Builds a search screen with a search box over a list, leaving the adapter, data loading and
 * reactions to typing, submitting and item taps to subclasses. onCreate sets the layout and status
 * bar, wires the back button and search view, then binds the adapter from getRvAdapter to the
 * recycler view. Only after that does it call initData, so subclasses can fill the adapter there.
 * Non-empty typed text goes to onTextChange, while empty text clears the list, and submitting goes
 * to onTextSubmit. Load-more paging is wired only when getEnableLoadMore returns true.
 */
package com.cyvolor.distributionsystem.base

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.barlibrary.ImmersionBar
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_base_search.*

abstract class AbstractSearchListActivity<T>: BaseActivity() {
    // Set from getRvAdapter in initRecyclerView and null until then; while it is null, the
    // empty-text branch of the query listener does nothing.
    private var adapter: BaseQuickAdapter<T,BaseViewHolder>? = null

    protected fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>? {
        return adapter
    }

    // Only swaps the stored reference: the new adapter is not bound to the recycler view and gets
    // no click or load-more listeners.
    protected fun setAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>?) {
        this.adapter = adapter
    }

    // The layout brings its own back button and search view in place of a title bar.
    override fun showTitleBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_search)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true,0.2f)
            .fitsSystemWindows(true)
            .init()
        removeSearchViewBottomLine()
        initTitleBar()
        initRecyclerView()
        // Runs last, after the adapter is bound, so data loaded here has a list to land in.
        initData()
    }

    private fun removeSearchViewBottomLine(){
        try {
            // Reaches the search view's private mSearchPlate field by reflection to clear its
            // underline; if the field is missing or not a View, the exception is caught and the
            // default underline stays.
            val mSearchPlateField = searchView.javaClass.getDeclaredField("mSearchPlate")
            mSearchPlateField.isAccessible = true
            val mSearchPlateView = mSearchPlateField.get(searchView)
            (mSearchPlateView as View).setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTitleBar(){
        ivBack.setOnClickListener {
            finish()
            hideSoftInput()
        }

        initSearchView()
    }

    protected fun hideSoftInput(){
        searchView.clearFocus()
        hideSoftInput(searchView)
    }

    private fun initSearchView(){
        // Expands the search view at once, so the text box is open without tapping the search icon
        // first.
        searchView.onActionViewExpanded()
        //修改字体
        val editText = searchView.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete
        editText.setHintTextColor(CommonUtil.getColor(R.color.hint_text_gray))
        editText.setTextColor(CommonUtil.getColor(R.color.main_text_color))
        editText.textSize = 14f

        searchView.queryHint = getString(R.string.normal_search_hint)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                onTextSubmit(query)
                // Returning true marks the submit as handled here.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                when {
                    // Null or empty text clears the list instead of reaching onTextChange, so
                    // subclasses only ever receive non-empty text from this listener.
                    TextUtils.isEmpty(newText) -> {
                        adapter?.setNewData(null)
                        return true
                    }
                    else -> onTextChange(newText)
                }
                return true
            }
        })
    }

    private fun initRecyclerView(){
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = getRvAdapter()
        val enableLoadMore = getEnableLoadMore()
        adapter?.bindToRecyclerView(recyclerView)
        adapter?.setEnableLoadMore(enableLoadMore)
        if (enableLoadMore){
            // Keeps load-more from firing when the first page does not fill the screen.
            adapter?.disableLoadMoreIfNotFullPage()
            adapter?.setOnLoadMoreListener({
                onLoadMore()
            },recyclerView)
        }
        // The listener is attached to this same adapter, so the field is already set when a click
        // arrives and the cast holds.
        adapter?.setOnItemClickListener { _, view, position ->
            onItemClick(adapter as BaseQuickAdapter<T, BaseViewHolder>, view, position)
        }
    }

    open fun onLoadMore(){}

    open fun getEnableLoadMore():Boolean {
        return false
    }

    abstract fun getRvAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun initData()

    abstract fun onTextChange(newText: String?)

    abstract fun onTextSubmit(query: String?)

    abstract fun onItemClick(adapter: BaseQuickAdapter<T, BaseViewHolder>, view: View?, position: Int)

}
