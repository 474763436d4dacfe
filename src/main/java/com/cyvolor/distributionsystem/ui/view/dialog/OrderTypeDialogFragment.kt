/*
 * Shows a bottom sheet that lists order types fetched from the server and passes taps on them to a
 * listener supplied by the host. onCreateDialog builds the sheet, its list and the adapter.
 * onCreateView, which DialogFragment calls after onCreateDialog, starts the request whose result
 * fills that adapter. The click listener is copied into the adapter when the adapter is built, so
 * setOnItemClickListener has to be called before the dialog is created. An added type is appended
 * both to the adapter and to a JSON list stored through SpUtil under the key orderTypeJson.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.OrderTypeBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.StringAdapter
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration
import com.cyvolor.distributionsystem.utils.CommonUtil
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.inflate
import com.cyvolor.distributionsystem.utils.JSONUtil
import com.cyvolor.distributionsystem.utils.SpUtil

class OrderTypeDialogFragment : DialogFragment() {
    private var adapter: BaseAdapter<OrderTypeBean>? = null
    private var onItemClickListener: BaseQuickAdapter.OnItemClickListener? = null

    /**
     * Returning super's result leaves the content view empty, so the dialog built in
     * onCreateDialog keeps its sheet. By this point adapter has already been assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getOrderTypes()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The response arrives asynchronously, and on success it replaces the adapter's data. The safe
     * call drops the result if no adapter exists.
     */
    private fun getOrderTypes() {
        RetrofitClient.getOrderManager()
                .getOrderType(getToken(), getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultReally())
                .subscribe(object:BaseObserver<List<OrderTypeBean>>(){
                    override fun onSuccess(list: List<OrderTypeBean>) {
                        adapter?.apply { setNewData(list) }

                    }

                    override fun onFiles(o: Any?) {}

                })
    }

    /**
     * Holds the working copy of cached order types. addVehicleGroup replaces it with the parsed
     * cache when one is stored, then appends to it.
     */
    private var list: ArrayList<OrderTypeBean> = arrayListOf()

    /**
     * This only affects adapters built after the call, because getAdapter reads the field once.
     */
    fun setOnItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(activity!!)
        val view = inflate(R.layout.view_dialog_list)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        // The adapter is created here, before onCreateView issues the request, so the response
        // always has an adapter to fill.
        adapter = getAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(LineDecoration.Builder(view.context).setBackground(CommonUtil.getColor(R.color.gray_vertical_line)).build())
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        tvTitle.text = view.context.getString(R.string.plz_choose_order_type)

        dialog.setContentView(view)
        return dialog
    }

    /**
     * Each row shows only the type's name, in the view with id text.
     */
    private fun getAdapter(): StringAdapter<OrderTypeBean> {
        return object : StringAdapter<OrderTypeBean>() {
            override fun convert(helper: BaseViewHolder?, item: OrderTypeBean?) {
                helper?.setText(R.id.text, item?.name)
            }
        }.apply {
            // The qualified this selects the fragment's stored listener rather than the adapter's
            // own setter argument.
            setOnItemClickListener(this@OrderTypeDialogFragment.onItemClickListener)
        }

    }

    private fun addFootView(adapter: StringAdapter<OrderTypeBean>) {
        val footView = Button(context)
        footView.apply {
            setBackgroundColor(CommonUtil.getColor(R.color.white))
            text = "+ 新增"
            gravity = Gravity.CENTER
            textSize = 18f
            setTextColor(CommonUtil.getColor(R.color.normal_gradient_end))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                        inputVehicleGroup()
                }

            });
        }
        adapter.addFooterView(footView)
    }

    /**
     * Asks for a name in an editable CommonDialog that does not accept empty input. On
     * confirmation, the text and the dialog are handed to addVehicleGroup so the dialog can be
     * closed after a successful save.
     */
    private fun inputVehicleGroup() {
        val dialog = CommonDialog(activity)
        dialog.setEditable(true)
                .setTitle(getString(R.string.plz_input_order_type))
                .setEtHint(getString(R.string.plz_input_order_type))
                .setAllowEditTextNull(false)
                .setOnBtnClickListener(object : CommonDialog.SimpleOnClickListener() {
                    override fun onOk(et: String?) {
                        addVehicleGroup(dialog,et)
                    }
                })
                .show()
    }

    /**
     * On success, this closes the input dialog and then merges the new type into the cache. If the
     * stored JSON is not empty, it is parsed into list; the new item is then appended, the list is
     * written back as JSON, and the item is added to the adapter. Example: a cached list of two
     * types becomes three, and the sheet shows one more row.
     */
    private fun addVehicleGroup(dialog: CommonDialog,typeName: String?) {
        RetrofitClient.getVehicleManager()
                .addVehicleType(getToken(),getCompanyId(),typeName,"")
                .compose(CustomSchedulers.judgeBaseResultReally())
                .subscribe(object:BaseObserver<OrderTypeBean>(){
                    override fun onSuccess(t: OrderTypeBean?) {
                        dialog.dismiss()
                        val json: String? = SpUtil.get("orderTypeJson")
                        if(json != ""){
                            list = JSON.parseObject(json, object :TypeReference<ArrayList<OrderTypeBean>>(){})
                        }
                        list.add(t!!)
                        SpUtil.put("orderTypeJson",JSONUtil.toJson(list))
                        adapter?.addData(t)
                    }

                    override fun onFiles(o: Any?) {}

                })
    }
}
