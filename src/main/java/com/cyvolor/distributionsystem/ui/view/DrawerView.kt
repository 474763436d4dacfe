/*
 * Side drawer view that lists menu entries and a user header and routes taps to activities or to
 * MainActivity screen switches. After inflating, the caller fills entries with initDataByRole,
 * which also refreshes the header, and then updates badge counts through setMessageNumber and
 * setNewTaskNumber. Entries are found by label text, and navigation assumes the context is a
 * MainActivity and the parent is a DrawerLayout.
 */
package com.cyvolor.distributionsystem.ui.view

import android.content.Context
import android.content.Intent
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.ItemDrawerBean
import com.cyvolor.distributionsystem.bean.login.UserBean
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.ui.activity.MainActivity
import com.cyvolor.distributionsystem.ui.activity.SettingActivity
import com.cyvolor.distributionsystem.ui.activity.message.MessageActivity
import com.cyvolor.distributionsystem.ui.activity.mine.AccountSettingActivity
import com.cyvolor.distributionsystem.ui.activity.mine.CompanyListActivity
import com.cyvolor.distributionsystem.ui.adapter.DrawerAdapter
import com.cyvolor.distributionsystem.ui.view.dialog.GuideDialogFragment
import com.cyvolor.distributionsystem.utils.CommonUtil
import kotlinx.android.synthetic.main.view_drawer.view.*

class DrawerView : RelativeLayout, View.OnClickListener {

    private lateinit var mContext: Context
    private var adapter: DrawerAdapter? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleRes: Int) : super(context, attributeSet, defStyleRes) {
        init(context)
    }

    // Each constructor funnels here; the layout must be inflated before the adapter binds to
    // recyclerView, since that view exists only after inflation.
    private fun init(context: Context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.view_drawer, this, true)
        adapter = DrawerAdapter(R.layout.item_drawer)
        adapter?.bindToRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        initListener()
    }

    // Returns true if the header text differs from the login-invalid message or the adapter's list
    // is not empty.
    fun inited(): Boolean {
        return tv_phone.text.toString() != CommonUtil.getString(R.string.login_invalid_try_again) || adapter?.data?.size != 0
    }

    fun initListener() {
        ivTopBg.setOnClickListener(this)
        civ_company_logo.setOnClickListener(this)
        tv_phone.setOnClickListener(this)
        tv_setting.setOnClickListener(this)
        tv_guide.setOnClickListener(this)
        // Index 0 is always the my-company entry, because initDataByRole adds it first. Every
        // other index is dispatched by its label, and the drawer closes after any tap.
        adapter?.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                mContext.startActivity(Intent(mContext, CompanyListActivity::class.java))
            } else {
                // The labels are compared as literal text, so an entry only navigates when its
                // resource string equals one of these values exactly.
                when (adapter?.data?.get(position)?.menu) {
                    "调度中心" -> {
                        (mContext as MainActivity).showHomeFragment()
                    }
                    "消息通知" -> {
                        mContext.startActivity(Intent(mContext, MessageActivity::class.java))
                    }
                    "收益看板" -> {
                        (mContext as MainActivity).showManagerChart()
                    }
                    "我的任务" -> {
                        (mContext as MainActivity).showTaskFragment()
                    }
                }
            }
            closeDrawer()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.civ_company_logo -> {
                mContext.startActivity(Intent(mContext, AccountSettingActivity::class.java))
            }
            R.id.ivTopBg -> {
                mContext.startActivity(Intent(mContext, AccountSettingActivity::class.java))
            }
            R.id.tv_phone -> {
                mContext.startActivity(Intent(mContext, AccountSettingActivity::class.java))
            }
            R.id.tv_setting -> {
                mContext.startActivity(Intent(mContext, SettingActivity::class.java))
                closeDrawer()
            }
            R.id.tv_guide -> {
                //启动页引导
                closeDrawer()
                val fm = GuideDialogFragment()
                fm.show((mContext as MainActivity).supportFragmentManager, "guide")
            }
        }
    }

    // The cast requires this view to be a direct child of a DrawerLayout; the close is not
    // animated.
    private fun closeDrawer() {
        (parent as DrawerLayout).closeDrawer(Gravity.START, false)
    }

    // Builds entries in a fixed order: company, chart, task, home, then message. The role argument
    // hides the entry for the screen already shown. For example, a manager on ON_HOME in a
    // non-universal company gets company, chart, task and message.
    fun initDataByRole(role: Position?) {
        val list = arrayListOf<ItemDrawerBean>()
        val user = MyApplication.mApplication.myself
        val company = user.company
        list.add(ItemDrawerBean(R.drawable.ic_sidebar_home, mContext.getString(R.string.my_company)))
        // Without a company only the my-company entry is shown, and the header is left
        // unrefreshed.
        if (company == null) {
            adapter?.setNewData(list)
            return
        }
        val roleId = company.roleId

        if (shouldShowManagerChart(roleId)) {//是否显示 “收益看板”
            if (role != Position.ON_MANAGER_CHART) {
                // The chart entry also needs a company that is not universal.
                if (!company.isIsUniversal) list.add(ItemDrawerBean(R.drawable.ic_sidebar_mamager_chart, mContext.getString(R.string.str_manager_chart)))
            }
        }
        if (isShowMyTaskMenu(company, roleId)) {//是否显示“我的任务”
            if (role != Position.ON_TASK) {
                // The task entry carries the user's new-order count as its badge.
                list.add(ItemDrawerBean(R.drawable.ic_sidebar_task, mContext.getString(R.string.my_task), user.newOrder, true))
            }
        }
        if (isShowHomeMenu(roleId)) {//是否显示“调度中心”
            if (role != Position.ON_HOME) {
                list.add(ItemDrawerBean(R.drawable.ic_dispatch_center, mContext.getString(R.string.home_page)))
            }
        }
        // The message entry is always last and carries the unread count.
        list.add(ItemDrawerBean(R.drawable.ic_sidebar_message, mContext.getString(R.string.menu_message), user.newNoRead, true))
        adapter?.setNewData(list)
        refreshTopView()
    }

    fun setMessageNumber(number: Int) {
        // Only the first entry whose label matches the message string is updated; setData
        // refreshes that row alone. If no entry exists yet, nothing changes.
        val data = adapter?.data ?: return
        for (i in 0 until data.size) {
            val itemDrawerBean = data[i]
            if (mContext.getString(R.string.menu_message) != itemDrawerBean.menu) {
                continue
            }
            itemDrawerBean.msgNumber = number
            adapter?.setData(i, itemDrawerBean)
            break
        }
    }

    // Same lookup as setMessageNumber, but it matches the my-task label, so it has no effect when
    // that entry was hidden by the role.
    fun setNewTaskNumber(number: Int) {
        val data = adapter?.data ?: return
        for (i in 0 until data.size) {
            val itemDrawerBean = data[i]
            if (mContext.getString(R.string.my_task) != itemDrawerBean.menu) {
                continue
            }
            itemDrawerBean.msgNumber = number
            adapter?.setData(i, itemDrawerBean)
            break
        }
    }

    // Loads the avatar with the default icon as both placeholder and error image, and falls back
    // to a fixed text when the account is empty.
    fun refreshTopView() {
        val user = MyApplication.mApplication.myself
        Glide.with(mContext)
                .load(user.avatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.user_default_icon)
                .error(R.drawable.user_default_icon)
                .into(civ_company_logo)
        tv_phone.text = if (TextUtils.isEmpty(user.account)) "无" else user.account
    }

    // Identifies the screen the drawer is opened from, so initDataByRole can omit that screen's
    // entry.
    enum class Position {
        ON_HOME, ON_TASK, ON_MANAGER_CHART
    }

    //判断是否显示“我的任务”
    private fun isShowMyTaskMenu(company: UserBean.CompanyBean, roleId: Int): Boolean {
        return true
    }

    // The dispatch-center entry is shown for the manager, dispatch and both salesman roles.
    private fun isShowHomeMenu(roleId: Int): Boolean {
        return roleId == CustomEnum.Role.MANAGER
                || roleId == CustomEnum.Role.DISPATCH
                || roleId == CustomEnum.Role.SALESMAN
                || roleId == CustomEnum.Role.SALESMANMain
    }

    // The earnings-board entry is limited to the manager and finance roles.
    private fun shouldShowManagerChart(roleId: Int): Boolean {
        return roleId == CustomEnum.Role.MANAGER
                || roleId == CustomEnum.Role.FINANCE
    }
}
