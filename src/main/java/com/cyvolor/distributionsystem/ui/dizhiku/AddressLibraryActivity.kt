/*
 * Shows a refreshable list of saved addresses, with a search box in the header, and opens
 * NewAddLocationActivity to add or edit entries. Every load goes through iniDatas, which stamps
 * the request with a rising sequence number so that only the newest reply replaces the list. The
 * first display, each text change, a pull-to-refresh and a matching result from the editor all
 * trigger a load. The editor is always started with request code 21539, and the list reloads only
 * when the editor also returns result code 21539.
 */
package com.cyvolor.distributionsystem.ui.dizhiku

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.bean.AddLocationListBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver

import java.io.Serializable

/**
 *@explain    : 地址库页面
 */
class AddressLibraryActivity : BaseListWithRefreshActivity<AddLocationListBean>() {

    /**
     * key never changes, so refresh and reload after editing use it rather than the text typed in
     * the search box.
     */
    private val key = ""

    private var requestSeq = 0

    override fun initData() {
        iniDatas(key, true)
    }

    private fun iniDatas(key: String, isResft: Boolean) {
        // For example, typing two characters starts requests with seq 1 and seq 2. If reply 1
        // arrives after reply 2, then 1 != requestSeq (2), so the stale list is dropped.
        val seq = ++requestSeq
        RetrofitClient.getVehicleManager().getAddAddressList(mApplication.token, key)
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<AddLocationListBean>>(this, isResft) {
                override fun onSuccess(value: List<AddLocationListBean>?) {
                    if (seq == requestSeq) mAdapter.setNewData(value)
                    // This runs even for dropped stale replies, so the loading state still ends.
                    onLoadCompeted()
                }

                override fun onFiles(value: Any?) {

                }
            })
    }

    override fun getAdapter(): BaseAdapter<AddLocationListBean> {
        return AddressLibraryAdapter(R.layout.item_address_library)
    }

    @SuppressLint("InflateParams")
    override fun getHeaderView(): View {
        val view = layoutInflater.inflate(R.layout.activity_address_library, null)
        val text = view.findViewById<EditText>(R.id.et_search)
        text?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit starts a new request with the trimmed text.
                iniDatas(s.toString().trim(), false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        return view
    }

    override fun onSubRefreshing() {
        iniDatas(key, false)
    }

    override fun onMenuClick(v: View?) {
        super.onMenuClick(v)
        startActivityForResult(Intent(this, NewAddLocationActivity::class.java), 21539)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 21539 && resultCode == 21539) {
            iniDatas(key, true)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSubItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this, NewAddLocationActivity::class.java)
        // A null adapter throws here instead of opening the editor.
        val list = adapter?.data ?: throw NullPointerException()
        val listBean = list[position] as AddLocationListBean
        // Edit mode passes statusCode 1 and the serialized row, while the menu's add path passes
        // neither.
        intent.putExtra("statusCode",1)
        intent.putExtra("AddLocationListBean",listBean as Serializable)
        startActivityForResult(intent, 21539)
        super.onSubItemClick(adapter, view, position)
    }

    override fun getToolbarTitle() = "定位记录"

    override fun showTopLine() = false

    override fun getMenuIconResId() = R.drawable.ic_map_add

}
