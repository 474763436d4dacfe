/*
 * Bottom-sheet picker of vehicle groups. onCreateDialog builds the list and its adapter, then
 * onCreateView fetches the groups and fills that adapter. A footer button opens an input dialog,
 * and a confirmed name is posted as a new group and appended on success. The item click listener
 * is read only when the adapter is built, so setOnItemClickListener has to be called before the
 * dialog is created; failures of either request are ignored by empty onFiles handlers.
 */
package com.cyvolor.distributionsystem.vew.dialog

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

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.car_management.CarGroupBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.StringAdapter
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog
import com.cyvolor.distributionsystem.utils.CommonUtil
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.inflate

class VehicleGroupDialogFragment : DialogFragment() {

    /**
     * Created in onCreateDialog and null until then, so the network callbacks reach it through
     * safe calls.
     */
    private var adapter: BaseAdapter<CarGroupBean>? = null
    private var onItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the request starts here; the visible content is the view set in onCreateDialog, and
        // the superclass result is returned unchanged.
        getVehicleGroup()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun getVehicleGroup() {
        RetrofitClient.getVehicleManager().getVehicleGroup(getToken(), getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultReally<CarGroupBean>())
                .subscribe(object : BaseObserver<List<CarGroupBean>>() {
                    override fun onSuccess(t: List<CarGroupBean>?) {
                        // Replaces the whole list with the fetched groups; a null result is passed
                        // to setNewData as is.
                        adapter?.setNewData(t)
                    }

                    override fun onFiles(o: Any?) {
                    }
                })
    }

    fun setOnItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bottom sheet needs a host activity, so a detached fragment throws here.
        val activity = this.activity ?: throw NullPointerException()
        val dialog = BottomSheetDialog(activity)
        val view = inflate(R.layout.view_dialog_list)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        adapter = getAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(LineDecoration.Builder(view.context).setBackground(CommonUtil.getColor(R.color.gray_vertical_line)).build())
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        tv_title.text = view.context.getString(R.string.plz_choose_vehicle_group)
        dialog.setContentView(view)
        return dialog
    }

    private fun getAdapter(): StringAdapter<CarGroupBean> {
        val adapter = object : StringAdapter<CarGroupBean>() {
            override fun convert(helper: BaseViewHolder?, item: CarGroupBean?) {
                helper?.setText(R.id.text, item?.name)
            }
        }
        addFootView(adapter)
        // Passes the listener held at this moment, possibly null; a later setOnItemClickListener
        // call does not reach this adapter.
        adapter.setOnItemClickListener(onItemClickListener)
        return adapter
    }

    private fun addFootView(adapter: StringAdapter<CarGroupBean>) {
        // The footer is a full-width button shown after all group rows, including rows added later
        // through addData.
        val btn = Button(context)
        btn.setBackgroundColor(CommonUtil.getColor(R.color.white))
        btn.text = "+ 新增"
        btn.gravity = Gravity.CENTER
        btn.textSize = 18f
        btn.setTextColor(CommonUtil.getColor(R.color.normal_gradient_end))
        btn.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        btn.setOnClickListener {
            inputVehicleGroup()
        }
        adapter.addFooterView(btn)
    }

    private fun inputVehicleGroup() {

        val dialog = CommonDialog(activity)
        dialog.setEditable(true)
            .setTitle(getString(R.string.tip_input_vehicle_group))
            .setEtHint(getString(R.string.tip_input_vehicle_group))
            .setAllowEditTextNull(false)
            .setOnBtnClickListener(object : CommonDialog.SimpleOnClickListener() {
                // The entered text goes to addVehicleGroup together with the input dialog, which
                // stays open until the request succeeds.
                override fun onOk(content: String?) {
                    addVehicleGroup(dialog,content)
                }
            })
            .show()

    }

    private fun addVehicleGroup(dialog:CommonDialog,name:String?) {
        RetrofitClient.getVehicleManager().addVehicleGroup(getToken(),getCompanyId(),name)
                .compose(CustomSchedulers.judgeBaseResultReally())
                .subscribe(object :BaseObserver<CarGroupBean>(){
            override fun onSuccess(t: CarGroupBean?) {
                // On success the input dialog closes and the returned group is appended; a null
                // body closes the dialog without adding a row.
                dialog.dismiss()
                t?.let {
                    adapter?.addData(it)
                }
            }

            // A failed request leaves the input dialog open and the list unchanged.
            override fun onFiles(o: Any?) {
            }

        })
    }
}
