/*
 * Creates a new expenditure category or edits an existing one, in edit mode when a
 * KaiZhiLeiBieBean arrives in the intent. getToolbarTitle reads that extra, and onCreate, the save
 * listener and the success callback all branch on it. Saving sends the name, remark and switch
 * value with id 0 or the bean's id, then closes the screen on success.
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
import com.cyvolor.distributionsystem.bean.KaiZhiLeiBieBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver

/**
 * 新增和编辑开支类别
 */
class NewAddExpenditureCategoryActivity : BaseActivity() {
    private lateinit var mVehicleTypeName: String
    private lateinit var mRemark: String
    private var switchStatus: Boolean? = false
    private var states: Int = 0
    /**
     * Set only in getToolbarTitle; null means add mode.
     */
    private var mKaiZhiLeiBieBean: KaiZhiLeiBieBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_add_kaizhi_type)

        // The bean is set only by getToolbarTitle, so this prefill happens only if that has
        // already run.
        if (mKaiZhiLeiBieBean != null) {
            findViewById<EditText>(R.id.et_taskVehicleType)?.setText(mKaiZhiLeiBieBean?.name)
            findViewById<EditText>(R.id.et_mRemark)?.setText(mKaiZhiLeiBieBean?.remark)
            //状态
            findViewById<SwitchButton>(R.id.switch_vehicle)
                    ?.isChecked = mKaiZhiLeiBieBean == null || mKaiZhiLeiBieBean!!.isState
        }
        initLinister()
    }

    private fun initLinister() {
        findViewById<Button>(R.id.btn_save_task_vehicleType)?.setOnClickListener {
            // 获取类名
            mVehicleTypeName = findViewById<EditText>(R.id.et_taskVehicleType).text.toString().trim()
            // A name that is empty after trimming stops the save with a toast and sends no
            // request.
            if (TextUtils.isEmpty(mVehicleTypeName)) {
                ToastUtils.show("请输入开支类型")
                return@setOnClickListener
            }
            // 获取备注
            mRemark = findViewById<EditText>(R.id.et_mRemark)?.text.toString().trim()
            // 获取状态
            switchStatus = findViewById<SwitchButton>(R.id.switch_vehicle)?.isChecked
            //开始新增或编辑
            if (mKaiZhiLeiBieBean == null) {
                initNewAdddOrEdtitext(0)
            } else {
                // Passing the existing id makes the same call an edit; 0 marks a new category.
                initNewAdddOrEdtitext(mKaiZhiLeiBieBean!!.id)
            }
        }
    }

    /**
     * pos is the category id; name, remark and switch value come from the fields the save listener
     * has just set.
     */
    private fun initNewAdddOrEdtitext(pos: Int) {
        RetrofitClient.getVehicleManager()
                .getAddExpenditrue(mApplication.token, pos, mVehicleTypeName, mRemark, switchStatus!!)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(object : BaseObserver<Any>(this, true) {
                    override fun onSuccess(info: Any?) {
                        // After an edit the named search screen is closed; after an add, result
                        // code 2185 goes back to the caller instead. Both paths then finish.
                        if (mKaiZhiLeiBieBean != null) {
                            ToastUtils.show("操作成功")
                            BaseApplication.destoryActivity("ExpenditureCategorySearchActivity")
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
        // The cast accepts null, so a missing extra leaves the screen in add mode.
        mKaiZhiLeiBieBean = intent.getSerializableExtra("mTaskVehicleTypeBean") as KaiZhiLeiBieBean?
        return if (mKaiZhiLeiBieBean == null) "新增开支类别" else "编辑开支类别"
    }
}
