/*
 * Hosts the main screen: a drawer layout whose content frame shows one of three fragments (home,
 * driver task list or manager chart), picked from the company role, with the side DrawerView kept
 * in step. onCreate builds the fragments and picks the first screen. A two-second timer then
 * registers RxBus listeners for login, profile, push and count events, starts or stops
 * LocationService by role, and fetches an announcement. Push and server results write newOrder and
 * newMessageCount into mApplication.myself, and updateNewOrderCount and updateMessageCount read
 * those fields back into the drawer badges. Two back presses within three seconds hide the app
 * instead of finishing it.
 */
package com.cyvolor.distributionsystem.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.gyf.barlibrary.ImmersionBar
import com.hjq.toast.ToastUtils
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.AccountSettingBean
import com.cyvolor.distributionsystem.bean.AdvertisingBean
import com.cyvolor.distributionsystem.bean.NewMessageSum
import com.cyvolor.distributionsystem.bean.NewOrderCount
import com.cyvolor.distributionsystem.bean.PushNotificationBean
import com.cyvolor.distributionsystem.bean.login.UserBean
import com.cyvolor.distributionsystem.bean.message.MessageNoReadCount
import com.cyvolor.distributionsystem.bean.message.SystemMessageBean
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.function.DispatchOperator
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.apiservice.ProjectManager
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.service.LocationService
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity
import com.cyvolor.distributionsystem.ui.fragment.HomeFragment
import com.cyvolor.distributionsystem.ui.fragment.task.DriverTaskListFragment
import com.cyvolor.distributionsystem.ui.view.DrawerView
import com.cyvolor.distributionsystem.ui.view.chartview.ManagerChartFragment
import com.cyvolor.distributionsystem.ui.view.dialog.MessageDialog
import com.cyvolor.distributionsystem.utils.bindView
import com.cyvolor.distributionsystem.utils.CommonUtil
import com.cyvolor.distributionsystem.utils.LogUtil
import com.cyvolor.distributionsystem.utils.PermissionUtil
import com.cyvolor.distributionsystem.utils.RolePermission
import com.cyvolor.distributionsystem.utils.ServiceUtils
import com.cyvolor.distributionsystem.utils.rx.RxBus
import com.cyvolor.distributionsystem.utils.rx.RxPermissions
import com.cyvolor.distributionsystem.utils.third.JpushUtil

import dev.xesam.android.toolbox.timer.CountTimer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class MainActivity : BaseActivity() {
    /**
     * These views are looked up lazily through bindView, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val mCdlContent by bindView<FrameLayout>(R.id.cdl_content)
    private val mDrawerView by bindView<DrawerView>(R.id.drawer_view)
    private val mDrawerLayout by bindView<DrawerLayout>(R.id.drawerLayout)
    /**
     * Time in milliseconds of the last back press that did not hide the app; starting at 0 means
     * the first press only records a time.
     */
    private var lastBackTime = 0L
    /**
     * Created lazily on first use; onBackPressed also reads it to let the home fragment consume
     * back presses.
     */
    private val mHomeFragment: HomeFragment by lazy {
        HomeFragment()
    }

    private lateinit var mMyTaskFragment: DriverTaskListFragment

    private lateinit var mManagerChartFragment: ManagerChartFragment

    /**
     * The full set that showFragment shows or hides; it is assigned in onCreate before any
     * fragment is shown.
     */
    private lateinit var fragments: List<BaseFragment>

    companion object {
        // Milliseconds; onBackPressed compares it with the gap between two
        // System.currentTimeMillis readings.
        val INTERVALS_LEAVE_APP = 3 * 1000
        val TAG = "MainActivity"
    }

    /**
     * Drawer entry matching the role. showByRole and getPositionByRole set it, and onResume passes
     * it to initDataByRole; it stays null until one of them matches a role.
     */
    private var currentPosition: DrawerView.Position? = null
    private lateinit var countTimer: CountTimer
    /**
     * Holds the pending delayed notification request so that a repeated login can cancel the
     * earlier one, and onDestroy can too.
     */
    private var mNotificationDisposable: Disposable? = null

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
        // Both fragments must exist before the fragments list is built, because lateinit fields
        // would throw if read first.
        mManagerChartFragment = ManagerChartFragment()
        mMyTaskFragment = DriverTaskListFragment()
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .init()
        // Must come before showByRole, which reaches showFragment and iterates this list.
        fragments = listOf(mHomeFragment, mMyTaskFragment, mManagerChartFragment)
        // The first screen is chosen at once; listeners and network calls wait for the timer
        // started by initSleep.
        showByRole()
        onCompanyChange()
        initSleep()
    }

    /**
     * 延迟两秒后注册监听并初始化数据
     */
    private fun initSleep() {
        // The first onTick cancels the timer, so the setup below runs once, roughly two seconds
        // after onCreate.
        countTimer = object : CountTimer(2 * 1000) {
            override fun onTick(millisFly: Long) {
                countTimer.cancel()
                //判断登录状态
                onLoginEvent()
                onUserInfoChange()
                onReceiveTaskEvent()
                taskOrMessageCountChangeListener()
                // Only salesmen request location permissions, and the location service starts once
                // they are granted.
                if (mApplication.roleId == CustomEnum.Role.SALESMAN) {
                    initData()
                }
                // Other roles stop the service if it is running; the class-name string must match
                // LocationService's fully qualified name for the check to find it.
                if (mApplication.roleId != CustomEnum.Role.SALESMAN && ServiceUtils.isServiceRunning(mContext, "com.cyvolor.distributionsystem.service.LocationService")) {
                    stopService(Intent(this@MainActivity, LocationService::class.java))
                }
                initDialog()
            }

            override fun onCancel(millisFly: Long) {
                super.onCancel(millisFly)
            }
        }
        countTimer.start()
    }


    /**
     * 获取公告并弹框显示
     */
    private fun initDialog() {

        val projectManager: ProjectManager =
            RetrofitClient.getProjectManager()
        // Fetches the announcement list bound to this activity; failures are ignored and no
        // progress UI is requested (second observer argument false).
        projectManager.getAdvertising(mApplication.token, "2").compose(
            CustomSchedulers.judgeListBaseResultWithLife(this)
        ).subscribe(object : BaseObserver<List<AdvertisingBean>>(
            this@MainActivity,
            false
        ) {
            override fun onSuccess(t: List<AdvertisingBean>?) {
                val rolePermission = RolePermission.getRolePermission()
                // Role comes from RolePermission here, not from mApplication.roleId; only dispatch
                // and manager users see the announcement.
                if (rolePermission == CustomEnum.Role.DISPATCH || rolePermission == CustomEnum.Role.MANAGER) {
                    if (!t!!.isEmpty()) {
                        // Only the first entry counts, and it is shown just when its code is 1 and
                        // its content is non-empty; an entry with code 0, or an empty list, shows
                        // nothing.
                        if (t[0].code==1&&!TextUtils.isEmpty(t[0].content)){
                            showDialog(t[0].content)
                        }
                    }
                }
            }

            override fun onFiles(e: Any?) {}
        })
    }

    private fun showDialog(content:String) {
        // Turns each literal backslash-n pair in the text into a real line break, so "a\nb" typed
        // as four characters shows on two lines.
        var replace = content.replace("\\n", "\n")
        val contentDialog = MessageDialog(this)
        // The dialog cannot be dismissed by cancel gestures and offers only a confirm button; both
        // click callbacks are empty, so confirming starts no further action here.
        contentDialog.setTitle("公告").setDialogCancelable(false)
            .setShowConfirmOrCancel("确认", null)
            .setMessage(replace)
            .setOnBtnClickListener(object : MessageDialog.OnBtnClickListener {
                override fun onCancel() {
                }

                override fun onOk() {
                }
            }).show()
    }

    /**
     * 开始获取定位信息
     */
    private fun initData() {
        // Requests location, storage and phone-state permissions together; the single Boolean
        // result decides between starting the service and PermissionUtil's location-permission
        // handling.
        RxPermissions(this).request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        ).subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean?) {
                if (t!!) {
                    startService(Intent(applicationContext, LocationService::class.java))
                    // Logs whether the service is running right after startService, only as a
                    // diagnostic.
                    LogUtil.e(
                        "service是否在运行 " + CommonUtil.isServiceRunning(
                            this@MainActivity, "com.cyvolor.distributionsystem.service.LocationService"
                        )
                    )
                    LogUtil.d(getString(R.string.start_locate))
                } else {
                    PermissionUtil.requestToGetLocationPermission(this@MainActivity)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Initializes the drawer once per activity, only after login; the position comes from
        // mApplication.roleId via getPositionByRole.
        if (LoginActivity.isLogined() && !mDrawerView.inited()) {
            getPositionByRole(mApplication.roleId)
            mDrawerView.initDataByRole(currentPosition)
        }
    }

    /**
     * Roles not listed here, such as SALESMANMain, leave currentPosition unchanged.
     */
    private fun getPositionByRole(roleId: Int) {
        when (roleId) {
            CustomEnum.Role.VEHICLE_PERSON -> {
                currentPosition = DrawerView.Position.ON_TASK
            }
            CustomEnum.Role.DISPATCH, CustomEnum.Role.SALESMAN -> {
                currentPosition = DrawerView.Position.ON_HOME
            }
            CustomEnum.Role.MANAGER, CustomEnum.Role.FINANCE -> {
                currentPosition = DrawerView.Position.ON_MANAGER_CHART

            }
        }
    }

    /**
     * 任务或消息数目改变时更新界面
     */
    @SuppressLint("CheckResult")
    private fun taskOrMessageCountChangeListener() {
        // The event payloads are ignored: a NewMessageSum event triggers a fresh server count, and
        // a NewOrderCount event re-reads the stored newOrder.
        RxBus.getDefault().toObservable(NewMessageSum::class.java)
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<NewMessageSum> {
                override fun accept(t: NewMessageSum?) {
                    getNoticeNoReadSumFromServer()
                }
            })

        RxBus.getDefault().toObservable(NewOrderCount::class.java)
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<NewOrderCount> {
                override fun accept(t: NewOrderCount?) {
                    updateNewOrderCount()
                }
            })

        RxBus.getDefault().toObservable(SystemMessageBean::class.java)
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<SystemMessageBean> {
                override fun accept(t: SystemMessageBean?) {

                }
            })
    }

    /**
     * Reads the cached count only; getNoticeNoReadSumFromServer is what refreshes it from the
     * server.
     */
    private fun updateMessageCount() {
        val user = mApplication.myself
        mDrawerView.setMessageNumber(user.newMessageCount)
    }

    private fun updateNewOrderCount() {
        val user = mApplication.myself
        mDrawerView.setNewTaskNumber(user.newOrder)
    }

    /**
     * 个人信息改变
     */
    @SuppressLint("CheckResult")
    private fun onUserInfoChange() {
        // Delivered on the main thread, so refreshTopView can touch drawer views directly.
        RxBus.getDefault().toObservableOnMain(AccountSettingBean::class.java).compose(
            bindToLifecycle()
        ).subscribe(object : Consumer<AccountSettingBean> {
            override fun accept(accountSettingBean: AccountSettingBean) {
                LogUtil.d(TAG, "-->onUserInfoChange")
                mDrawerView.refreshTopView()
            }
        })
    }


    /**
     * 根据角色来显示首页
     */
    private fun showByRole() {
        // Chooses by company.roleId rather than mApplication.roleId. With no company the user sees
        // a toast, no fragment is shown and currentPosition keeps its old value.
        val userBean = mApplication.myself
        val company = userBean.company
        if (company == null) {
            ToastUtils.show(getString(R.string.plz_regist_company_first))
            return
        }
        when (company.roleId) {
            CustomEnum.Role.VEHICLE_PERSON -> {
                showTaskFragment()
                currentPosition = DrawerView.Position.ON_TASK
            }
            CustomEnum.Role.DISPATCH, CustomEnum.Role.SALESMAN -> {
                showHomeFragment()
                currentPosition = DrawerView.Position.ON_HOME
            }
            CustomEnum.Role.MANAGER, CustomEnum.Role.FINANCE -> {
                // Managers and finance users of a universal company get the home screen; in that
                // branch currentPosition is left as it was.
                if (mApplication.getMyself().company.isIsUniversal) {
                    showHomeFragment()
                }else{
                    showManagerChart()
                    currentPosition = DrawerView.Position.ON_MANAGER_CHART
                }
            }
            // SALESMANMain and any unknown role fall back to the home screen.
            CustomEnum.Role.SALESMANMain -> {
                showHomeFragment()
                currentPosition = DrawerView.Position.ON_HOME
            }
            else -> {
                showHomeFragment()
                currentPosition = DrawerView.Position.ON_HOME
            }
        }
    }

    /**
     * 展开收起侧滑栏
     */
    fun drawerToggle() {
        // Opens the drawer when it is closed and closes it when it is open.
        if (!mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.openDrawer(mDrawerView)
        } else {
            mDrawerLayout.closeDrawer(mDrawerView)
        }
    }

    /**
     * 登录成功的处理
     */
    private fun onLoginEvent() {
        // When RxBus reports no observers, the stored user is initialized directly and no UserBean
        // subscription is made.
        if (!RxBus.getDefault().hasObservers()) {
            val userBean = mApplication.myself
            init(userBean)
            return
        }
        // Each delivered UserBean re-runs init while logged in; after logout it clears the JPush
        // alias and stops location instead.
        RxBus.getDefault().toObservableStickyOnMain(UserBean::class.java)
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<UserBean> {
                override fun accept(userBean: UserBean) {
                    if (LoginActivity.isLogined()) {
                        init(userBean)
                    } else {
                        JpushUtil.cancelJPushAlias()
                        stopService(Intent(this@MainActivity, LocationService::class.java))
                    }
                }
            })
    }

    /**
     * Runs after login: it schedules the notification prompt, configures Bugly, registers the push
     * alias, and refreshes both badges.
     */
    private fun init(userBean: UserBean) {
        LogUtil.d(TAG, "-->onLoginSuccess")
        delayRequestNotification()
        Bugly.setAppChannel(this, "common")
        // Bugly upgrade check run as automatic (not user-triggered) and silent.
        Beta.checkUpgrade(false, true)
        Bugly.setUserId(this, userBean.account)
        //注册极光推送别名
        JpushUtil.setJpushAlias()
        //登录成功后 需要注销掉定位
        if (mApplication.roleId != CustomEnum.Role.SALESMAN) {
            stopService(Intent(this, LocationService::class.java))
        }
        getNoticeNoReadSumFromServer()
        updateNewOrderCount()
    }

    /**
     * 延迟向用户请求推送权限
     */
    private fun delayRequestNotification() {
        //推送功能权限请求
        mNotificationDisposable?.dispose()
        // Emits once, five seconds later, then switches to the main thread because the permission
        // request needs the activity's UI thread.
        mNotificationDisposable = Observable.just("notification").delay(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(str: String?) {
                    PermissionUtil.requestNotification(this@MainActivity)
                }
            })
    }

    private fun onCompanyChange() {
        RxBus.getDefault().toObservableOnMain(String::class.java)
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<String> {
                override fun accept(type: String?) {
                    // Only the exact string "10009" re-selects the screen and refreshes both
                    // badges; any other String event is ignored.
                    if (type == "10009") {
                        showByRole()
                        updateNewOrderCount()
                        getNoticeNoReadSumFromServer()
                    }
                }
            })
    }

    private fun onReceiveTaskEvent() {
        RxBus.getDefault().toObservableOnMain(PushNotificationBean::class.java)
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<PushNotificationBean> {
                override fun accept(task: PushNotificationBean) {
                    LogUtil.d(TAG, "--->onReceiveTaskEvent")
                    // Types 1, 2 and 3 copy the pushed newOrder into the user and redraw the task
                    // badge. Type 5 only redraws the message badge from the cached count, and
                    // other types do nothing.
                    when (task.pushType) {
                        1 -> {
                            mApplication.myself.newOrder = task.pushContent.newOrder
                            updateNewOrderCount()
                        }
                        2 -> {
                            mApplication.myself.newOrder = task.pushContent.newOrder
                            updateNewOrderCount()
                        }
                        3 -> {
                            mApplication.myself.newOrder = task.pushContent.newOrder
                            updateNewOrderCount()
                        }
                        5 -> {
                            updateMessageCount()
                        }
                    }

                }
            })
    }


    /**
     * Skipped once the activity is destroyed, because fragment transactions and drawer updates
     * would then target dead views.
     */
    fun showHomeFragment() {
        if (isDestroyed)
            return
        mDrawerView.initDataByRole(DrawerView.Position.ON_HOME)
        showFragment(mHomeFragment)
    }

    @SuppressLint("CommitTransaction")
    private fun showFragment(showFragment: BaseFragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Exactly one fragment ends up visible. For example, showing the task list hides home and
        // chart, and adds the task list to cdl_content the first time.
        for (fragment in fragments) {
            if (fragment == showFragment) {
                if (fragment.isAdded) {
                    fragmentTransaction.show(fragment)
                } else {
                    // A fragment not yet added is added and shown in the same transaction, so
                    // later calls only need show and hide.
                    fragmentTransaction.add(R.id.cdl_content, fragment).show(fragment)
                }
            } else {
                fragmentTransaction.hide(fragment)
            }
        }
        // Commits even after state has been saved, so a role change arriving late does not throw;
        // the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    @Suppress("unused")
    private fun startToolbarAnimation() {
        AnimationUtils.loadAnimation(this, R.anim.fragment_slide_in_from_right)
    }

    fun showTaskFragment() {
        if (isDestroyed)
            return
        mDrawerView.initDataByRole(DrawerView.Position.ON_TASK)
        showFragment(mMyTaskFragment)
    }

    fun showManagerChart() {
        if (isDestroyed)
            return
        LogUtil.e("meihuali mManagerChartFragment")
        showFragment(mManagerChartFragment)
        mDrawerView.initDataByRole(DrawerView.Position.ON_MANAGER_CHART)
    }

    @SuppressLint("CheckResult")
    private fun toLocate() {
        RxPermissions(this).request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        ).subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean?) {
                if (t!!) {
                    if (!CommonUtil.isServiceRunning(
                            this@MainActivity, "com.cyvolor.distributionsystem.service.LocationService"
                        )
                    ) {
                        startService(Intent(applicationContext, LocationService::class.java))
                    } else {
                        stopService(Intent(applicationContext, LocationService::class.java))
                    }
                } else {
                    PermissionUtil.requestToGetLocationPermission(this@MainActivity)
                }
            }
        })

    }

    /**
     * Clears sticky bus events and the pending notification prompt before super, so neither
     * outlives this activity.
     */
    override fun onDestroy() {
        RxBus.getDefault().removeAllStickyEvents()
        mNotificationDisposable?.dispose()
        ImmersionBar.with(this).destroy()
        super.onDestroy()
    }

    /**
     * 从服务器获取未读消息数目
     */
    private fun getNoticeNoReadSumFromServer() {
        // Queries by token, company id and user id. retry(1) re-subscribes once on error, giving
        // at most two attempts, and a final failure is ignored.
        val messageManager = RetrofitClient.getMessageManager()
        val token = mApplication.token
        val projectId = mApplication.companyId
        val driverId = mApplication.id

        messageManager.getNoReadCount(token, projectId, driverId)
            .retry(1)
            .compose(
                CustomSchedulers.judgeBaseResultWithLife(
                    this@MainActivity
                )
            )
            .subscribe(object : BaseObserver<MessageNoReadCount>() {
                override fun onSuccess(messageBean: MessageNoReadCount) {
                    // Stores the dynamicCount in the shared user first, so that updateMessageCount
                    // and later push type 5 events read the new value.
                    mApplication.myself.newMessageCount = messageBean.dynamicCount
                    updateMessageCount()
                }

                override fun onFiles(e: Any?) {
                }
            })
    }

    override fun onBackPressed() {
        // Back handling runs in this order: close an open drawer, then let the home fragment
        // consume the press, then the double-press rule.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START)
            return
        }
        if (mHomeFragment.onBack()) {
            return
        }
        val time: Long = System.currentTimeMillis()

        // For example, presses at 10000 and 12500 ms differ by 2500, which is at most 3000, so the
        // app is hidden. A press at 14000 after 10000 differs by 4000 and only records the new
        // time.
        if (time - lastBackTime <= INTERVALS_LEAVE_APP) {
            //隐藏应用
            CommonUtil.hideApp(this@MainActivity)
        } else {
            lastBackTime = System.currentTimeMillis()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results also go to DispatchOperator after the normal super handling.
        DispatchOperator.onActivityResult(requestCode, resultCode, data)
    }

}
