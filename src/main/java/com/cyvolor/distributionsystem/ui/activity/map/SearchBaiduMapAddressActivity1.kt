/*
 * Runs an AMap POI keyword search as the user types and returns the chosen place to the caller.
 * Each text change stores seekText and starts an asynchronous PoiSearch limited to the "city"
 * intent extra. MyOnPoiSearchListener drops failed or stale responses, filters the POIs and hands
 * them to SearchMapAddressAdapter. Tapping a row, or "send" on the empty view, puts a PoiItem
 * extra named "PoiItem" on this activity's intent, sets result code 1002 and finishes.
 */
package com.cyvolor.distributionsystem.ui.activity.map

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.gyf.barlibrary.ImmersionBar
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity

class SearchBaiduMapAddressActivity1() : BaseActivity() {

    /**
     * Latest field text. It is compared with each response's query string, and it becomes the
     * title of a manually sent address.
     */
    private var seekText: String? = null
    /**
     * Set in initData and only checked for null before searching; the search region comes from
     * mCity.
     */
    private var city: String? = null
    /**
     * The list most recently passed to the adapter after filtering.
     */
    private var filterNot: List<PoiItem>? = null
    /**
     * Empty-state view built by initEmpty and attached when a search returns no POIs.
     */
    private var view: View? = null
    /**
     * Read from the launching intent on first use, which is the first search.
     */
    private val mCity:String by lazy { intent.getStringExtra("city")}
    private val mAapter: SearchMapAddressAdapter by lazy { SearchMapAddressAdapter(R.layout.item_choose_map_address) }
    /**
     * Assigned in initData; onTouchEvent and onPause dereference it with !!, so initData has to
     * run in onCreate first.
     */
    private var imm: InputMethodManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_baidu_address)
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            this@SearchBaiduMapAddressActivity1.finish()
        }
        initData()
        initEmpty()
        // Casts the tapped row to PoiItem and returns it through this activity's own intent with
        // result code 1002.
        mAapter.setOnItemClickListener { adapter, view, position ->
            var  item = mAapter.data[position] as PoiItem
            this@SearchBaiduMapAddressActivity1.intent.putExtra("PoiItem",item)
            this@SearchBaiduMapAddressActivity1.setResult(1002,intent)
           this@SearchBaiduMapAddressActivity1.finish()
        }

    }

    private fun initEmpty() {
        val inflate = LayoutInflater.from(this)
        view = inflate.inflate(R.layout.item_searchmap_empty, null, false)
        view?.findViewById<TextView>(R.id.send)?.setOnClickListener {
            // Builds a PoiItem with an empty id, coordinates 0.0/0.0, seekText as title and an
            // empty snippet, so the typed text goes back as a place without a location.
            this@SearchBaiduMapAddressActivity1.intent.putExtra("PoiItem",PoiItem("", LatLonPoint(0.0,0.0),seekText,""))
            this@SearchBaiduMapAddressActivity1.setResult(1002,intent)
            this@SearchBaiduMapAddressActivity1.finish()
        }
    }


    private fun initData() {
        city = "广东省"//参数
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm!!.showSoftInput(findViewById<EditText>(R.id.et_address), 0)
        findViewById<EditText>(R.id.et_address).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
            }

            // Every edit, deletions included, starts a new search with the full text. City was
            // made non-null just above, so this check always passes.
            override fun afterTextChanged(s: Editable) {
                seekText = s.toString()
                if (city != null) {
                    doSearchQuery(seekText!!, mCity)
                }
            }
        })


    }

    /**
     * Hides the keyboard when a press reaches the activity, such as a tap on empty space.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null) {
                if (currentFocus!!.windowToken != null) {
                    imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Hides the keyboard before the screen pauses so it does not stay open over the next one.
     */
    override fun onPause() {
        imm!!.hideSoftInputFromWindow(this.currentFocus?.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        super.onPause()
    }

    /**
     * 开始进行poi搜索
     */
    private fun doSearchQuery(key: String, city: String) {
        val query = PoiSearch.Query(key, "", mCity)// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        val search = PoiSearch(this, query)
        query.pageSize = 50// 设置每页最多返回多少条poiitem
        query.pageNum = 0// 设置查第一页
        // A new PoiSearch and listener are created per keystroke, so responses can arrive out of
        // order; onPoiSearched handles that with its seekText check.
        search.setOnPoiSearchListener(MyOnPoiSearchListener())
        search.searchPOIAsyn()
    }


    override fun showTitleBar(): Boolean {
        return false
    }

    private inner class MyOnPoiSearchListener : PoiSearch.OnPoiSearchListener {

        override fun onPoiItemSearched(poiItem: PoiItem, i: Int) {}

        override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
            // Ignores failed searches and null results.
            if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) return
            // Drops stale responses. Typing "ab" then "abc" leaves seekText as "abc", so a late
            // reply for "ab" is discarded.
            if (poiResult.query?.queryString != seekText) return
            // The RecyclerView's size flag, layout manager and adapter are set again on every
            // accepted response.
            findViewById<RecyclerView>(R.id.rcy_address).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.rcy_address).layoutManager = LinearLayoutManager(this@SearchBaiduMapAddressActivity1, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.rcy_address).adapter = mAapter
            // Sets distance 0 on every POI, so the adapter's rule checks only row 0.
            for (item in poiResult.pois) {
                item.distance=0
            }

            val pois = poiResult.pois
            // With more than one result, removes every POI whose title equals the first one's,
            // including the first itself; titles A, B, A, C become B, C. A single result is kept
            // as is.
            if (pois.size > 1) {
                val title = pois!![0].title
             filterNot = pois.filter { it.title != title }
            } else {
                filterNot = pois
            }
            mAapter.setNewData(filterNot!!)
            // Tests the unfiltered list, so the empty view is attached only when the search itself
            // returned nothing.
            if (poiResult.pois.size == 0) {
                mAapter.setEmptyView(view)
            }
        }
    }
}
