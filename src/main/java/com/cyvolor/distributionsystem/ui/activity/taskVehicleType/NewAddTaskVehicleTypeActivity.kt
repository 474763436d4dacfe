/*
 * Creates a new task vehicle type or edits an existing one, in edit mode when a
 * TaskVehicleTypeBean arrives under "mTaskVehicleTypeBean". Saving turns the switch into a 1 or 0
 * state code. It posts that code with the name, remark, company id and either id 0 or the bean's
 * id. On success it finishes, returning result code 2185 after an add so the list screen can
 * reload.
 */
package com.cyvolor.distributionsystem.ui.activity.taskVehicleType

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.hjq.toast.ToastUtils
import com.kyleduo.switchbutton.SwitchButton
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.base.BaseApplication
import com.cyvolor.distributionsystem.bean.TaskVehicleTypeBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver

/**
 * 新增和编辑任务车型
 */
class NewAddTaskVehicleTypeActivity : BaseActivity() {
    private lateinit var mVehicleTypeName: String
    private lateinit var mRemark: String
    private var switchStatus: Boolean? = false
    private var states: Int = 0
    /**
     * Set only in getToolbarTitle; null means add mode.
     */
    private var mTaskVehicleTypeBean: TaskVehicleTypeBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_add_task_vehicle_type)
        // Prefilled only if getToolbarTitle has already set the bean.
        if (mTaskVehicleTypeBean != null) {
            findViewById<EditText>(R.id.et_taskVehicleType)?.setText(mTaskVehicleTypeBean?.name)
            findViewById<EditText>(R.id.et_mRemark)?.setText(mTaskVehicleTypeBean?.remark)
            //状态
            findViewById<SwitchButton>(R.id.switch_vehicle)    //状态    0 停用  1 启用
                    ?.isChecked = mTaskVehicleTypeBean == null || mTaskVehicleTypeBean!!.state != 0
        }
        initLinister()
    }

    private fun initLinister() {
        findViewById<Button>(R.id.btn_save_task_vehicleType)?.setOnClickListener {
            mVehicleTypeName = findViewById<EditText>(R.id.et_taskVehicleType).text.toString().trim()
            // An empty trimmed name ends the save with a toast and no request.
            if (TextUtils.isEmpty(mVehicleTypeName)) {
                ToastUtils.show("请输入任务车型")
                return@setOnClickListener
            }
            mRemark = findViewById<EditText>(R.id.et_mRemark)?.text.toString().trim()
            switchStatus = findViewById<SwitchButton>(R.id.switch_vehicle)?.isChecked
            // Checked becomes 1 (enabled) and unchecked becomes 0 (disabled), the same codes the
            // prefill reads.
            states = if (switchStatus!!) 1 else 0
            //开始新增或编辑
            if (mTaskVehicleTypeBean == null) {
                initNewAdddOrEdtitext(0)
            } else {
                // The bean's id turns the same request into an edit; 0 marks a new record.
                initNewAdddOrEdtitext(mTaskVehicleTypeBean!!.id)
            }
        }
    }

    /**
     * pos is the record id; every other value comes from the fields the save listener has just
     * filled.
     */
    private fun initNewAdddOrEdtitext(pos: Int) {
        RetrofitClient.getVehicleManager()
                .addTaskVehicleType(mApplication.token, mRemark, mApplication.companyId, mVehicleTypeName, pos, states)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(object : BaseObserver<Any>(this, true) {
                    override fun onSuccess(obj: Any?) {
                        // An edit closes the screen registered as TaskVehicleTypeSearchActivity.
                        // An add returns 2185, which TaskVehicleTypeActivity checks before
                        // reloading.
                        if (mTaskVehicleTypeBean != null) {
                            ToastUtils.show("操作成功")
                            BaseApplication.destoryActivity("TaskVehicleTypeSearchActivity")
                        } else {
                            ToastUtils.show("操作成功")
                            setResult(2185)
                        }
                        finish()
                    }

                    override fun onFiles(t: Any?) {

                    }
                })
    }

    override fun getToolbarTitle(): String {
        // A missing extra casts to null and leaves add mode.
        mTaskVehicleTypeBean = intent.getSerializableExtra("mTaskVehicleTypeBean") as TaskVehicleTypeBean?
        return if (mTaskVehicleTypeBean == null) "新增任务车型" else "编辑任务车型"
    }
}
