/*
 * Shows a bottom-sheet list of vehicle types loaded from the server and passes row taps to a
 * caller-supplied listener. onCreateDialog builds the sheet and keeps its adapter in a field.
 * onCreateView starts the request, and the response fills that adapter. The click listener is
 * copied into the adapter when the adapter is built, so setOnItemClickListener has to be called
 * before the dialog is created.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.cyvolor.distributionsystem.utils.CommonUtil
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.inflate

class VehicleTypeDialogFragment : DialogFragment() {
    private var onItemClickListener: BaseQuickAdapter.OnItemClickListener? = null
    private var adapter: BaseAdapter<CarGroupBean>? = null
    /**
     * Returns the superclass view (none by default), so the sheet's content is only the view built
     * in onCreateDialog; this override exists just to start the load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getVehicleGroup()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Sends the token and company id; the result goes through the list-unwrapping transformer. On
     * success it replaces the adapter's rows; if no adapter exists yet, adapter?. drops the data.
     */
    private fun getVehicleGroup() {
        RetrofitClient.getVehicleManager().getVehicleTypes(getToken(), getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultReally<CarGroupBean>())
                .subscribe(object : BaseObserver<List<CarGroupBean>?>() {
                    override fun onSuccess(bean: List<CarGroupBean>?) {
                        adapter?.setNewData(bean)
                    }

                    override fun onFiles(value: Any?) {
                    }

                })
    }

    /**
     * Only takes effect if called before onCreateDialog, since the Adapter getter reads the field
     * once while building the adapter.
     */
    fun setOnItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val dialog = BottomSheetDialog(activity!!)
        val view = inflate(R.layout.view_dialog_list)
        val rvGroup = view.findViewById<View>(R.id.rv_group) as RecyclerView
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        // The Adapter getter makes a new instance on every read, so it is read once here and kept
        // in the field for getVehicleGroup to fill.
        adapter = this.Adapter as BaseAdapter<CarGroupBean>
        rvGroup.adapter = adapter
        rvGroup.addItemDecoration(LineDecoration.Builder(view.context)
                .setBackground(CommonUtil.getColor(R.color.gray_vertical_line))
                .build())
        rvGroup.layoutManager = LinearLayoutManager(view.context)
        tvTitle.text = view.context.getString(R.string.plz_choose_vehicle_type)
        dialog.setContentView(view)
        return dialog
    }

    /**
     * Each row shows the group's name in R.id.text; the getter attaches whatever listener is set
     * at the moment it is read.
     */
    private val Adapter: StringAdapter<CarGroupBean>
        get() {
            val value = object : StringAdapter<CarGroupBean>() {
                override fun convert(helper: BaseViewHolder?, item: CarGroupBean?) {
                    helper?.setText(R.id.text, item?.name)
                }
            }
            value.setOnItemClickListener(onItemClickListener)
            return value
        }
}
