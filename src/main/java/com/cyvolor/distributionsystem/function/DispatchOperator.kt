/*
 * Routes taps and long presses on dispatch list rows to screens and popup menus, and relays an
 * order returned from another screen. Each list entry point reads the row from
 * DispatchAdapter.data by position and returns early when the position is past the end. Row clicks
 * open VehicleMapActivity with the order and a show_location code, and long presses show a menu
 * only for DISPATCH and MANAGER roles. State lives in the companion object, so all calls share one
 * lazily created ShareUtil.
 */
package com.cyvolor.distributionsystem.function

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.OrderCheckListBean
import com.cyvolor.distributionsystem.bean.order.ListOrderBean
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.ui.activity.map.VehicleMapActivity
import com.cyvolor.distributionsystem.ui.activity.order_manage.AddNewOrderActivity
import com.cyvolor.distributionsystem.ui.activity.order_manage.AddNewOrderActivity1
import com.cyvolor.distributionsystem.ui.activity.order_manage.AssignOrderActivity
import com.cyvolor.distributionsystem.ui.adapter.DispatchAdapter
import com.cyvolor.distributionsystem.ui.view.popupwindow.CustomPopWindow
import com.cyvolor.distributionsystem.utils.ShareUtil
import com.cyvolor.distributionsystem.utils.rx.RxBus

public class DispatchOperator {

    companion object {
        /**
         * Held in the companion, so one instance outlives each menu and is reused by every later
         * share tap.
         */
        private var mShareUtil: ShareUtil? = null
        /**
         * Must be forwarded from the hosting Activity; a missing Intent or any result other than
         * RESULT_OK is dropped before the request code is checked.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (data == null) {
                return
            }
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            if (requestCode == 1) {
                // Only request code 1 is handled; without an order_bean extra the result is
                // ignored, otherwise the order is posted as a sticky event on RxBus rather than
                // returned.
                val listOrderBean = data.getParcelableExtra<ListOrderBean>("order_bean") ?: return
                RxBus.getDefault().postSticky(listOrderBean)
            }
        }

        /**
         * 全系列列表子类item点击事件
         */
        fun onItemChildClick(context: Context, mAdapter: DispatchAdapter, position: Int, view: View) {
            // Stops before indexing past the end of the adapter's list.
            if(position >= mAdapter.data.size){
                return
            }
            val listOrderBean = mAdapter.data[position]
            val intent = Intent(context, VehicleMapActivity::class.java)
            // The row is sent whole under order_bean; the cast throws ClassCastException if the
            // row is not Parcelable.
            intent.putExtra("order_bean", listOrderBean as android.os.Parcelable)
            // show_location tells the map which point to show: 1 for the company icon, 2 for the
            // destination icon, 3 for either vehicle label; any other view id builds the Intent
            // but starts nothing.
            when (view.id) {
                R.id.iv_company -> {
                    intent.putExtra("show_location", 1)
                    context.startActivity(intent)
                }
                R.id.iv_destination -> {
                    intent.putExtra("show_location", 2)
                    context.startActivity(intent)
                }
                R.id.tv_vehicle_on_company, R.id.tv_vehicle_on_destination -> {
                    intent.putExtra("show_location", 3)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * 全系列列表item长按点击事件
         */
        fun onItemLongClick(context: Context, mAdapter: DispatchAdapter, position: Int, view: View, isStatus: Boolean) {
            // A user without a company gets a toast and nothing more; a role other than DISPATCH
            // or MANAGER matches no branch and has no effect.
            when (MyApplication.mApplication.myself.company?.roleId ?: run {
                ToastUtils.show(MyApplication.mApplication.getString(R.string.plz_regist_company_first))
                return
            }) {
                CustomEnum.Role.DISPATCH -> {
                    if (position >= mAdapter.data.size) {
                        return
                    }
                    val item = mAdapter.data[position]
                    // When isStatus is true, no menu is shown for either role.
                    if (!isStatus) {
                        showLongClickMenu(context,view, item as ListOrderBean)
                    }
                }
                CustomEnum.Role.MANAGER -> {
                    if (position >= mAdapter.data.size) {
                        return
                    }
                    val item = mAdapter.data[position]
                    if (!isStatus) {
                        showLongClickMenu(context,view, item as ListOrderBean)
                    }
                }
            }
        }

        /**
         * Passes the order time and startFrom as separate extras as well as the whole bean; the
         * cast throws if the row holds another type.
         */
        fun toAssignOrderActivity(activity: Activity, mAdapter: DispatchAdapter, position: Int) {
            val intent = Intent(activity, AssignOrderActivity::class.java)
            if (position >= mAdapter.data.size) {
                return
            }
            val item = mAdapter.data[position] as ListOrderBean
            intent.putExtra("order_time", item.orderTime)
            intent.putExtra("order_bean", item as android.os.Parcelable)
            intent.putExtra("StartFrom", item.startFrom)
            activity.startActivity(intent)
        }

        /**
         * 显示弹出菜单
         */
        private fun showLongClickMenu(context: Context, view: View, listOrderBean: ListOrderBean) {
            val width = context.resources.getDimensionPixelSize(R.dimen.y150)
            val height = context.resources.getDimensionPixelSize(R.dimen.y120)
            val contentView = LayoutInflater.from(context).inflate(R.layout.view_dispatch_menu, null, false)
            val popupWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create()
            // showAsDropDown anchors at the view's bottom-left, so these offsets center the popup
            // on the view: with a 300x100 view and a 150x120 popup, x = 150 - 75 = 75 and y = -50
            // - 60 = -110, so the popup's center sits 50 px above the view's bottom, at the view's
            // center.
            popupWindow.showAsDropDown(view, view.width / 2 - width / 2, -view.height / 2 - height / 2)
            contentView.setOnClickListener {
                // 非全系公司时分享下载页到微信
                if (!MyApplication.mApplication.myself.company.isIsUniversal) {
                    if (mShareUtil == null) {
                        mShareUtil = ShareUtil()
                    }
                    mShareUtil?.shareToWxWebPage(
                            "http://download.example/down7.html",
                            MyApplication.mContext.getString(R.string.app_name),
                            "派工调度好帮手",
                            R.mipmap.app_icon,
                            1
                    )
                }
            }
        }

        /**
         * 显示弹出菜单
         */
        fun showLongClickMenu(activity: Activity, view: View, item: OrderCheckListBean) {
            val width = activity.resources.getDimensionPixelSize(R.dimen.y150)
            val height = activity.resources.getDimensionPixelSize(R.dimen.y120)
            val contentView = LayoutInflater.from(activity).inflate(R.layout.view_dispatch_menu, null, false)
            val popupWindow = CustomPopWindow.PopupWindowBuilder(activity).setView(contentView).create()
            popupWindow.showAsDropDown(view, view.width / 2 - width / 2, -view.height / 2 - height / 2)
            contentView.setOnClickListener {
                // Universal companies edit in AddNewOrderActivity1, which also receives the start
                // and address details; others use AddNewOrderActivity with the bean alone. Both
                // use request code 1000, and the popup is dismissed once the screen is launched.
                when (MyApplication.mApplication.myself.company.isIsUniversal) {
                    true -> {//全系
                        val intent = Intent(activity, AddNewOrderActivity1::class.java)
                        intent.putExtra("order_bean", item as Parcelable)
                        intent.putExtra("StartFrom", item.startFrom)
                        intent.putExtra("StartFromDetail", item.startFromDetail)
                        intent.putExtra("AddressDetail", item.addressDetail)
                        activity.startActivityForResult(intent, 1000)
                        popupWindow.dissmiss()
                    }
                    false -> {//独立
                        val intent = Intent(activity, AddNewOrderActivity::class.java)
                        intent.putExtra("order_bean", item as Parcelable)
                        activity.startActivityForResult(intent, 1000)
                        popupWindow.dissmiss()
                    }
                }
            }
        }
    }
}
