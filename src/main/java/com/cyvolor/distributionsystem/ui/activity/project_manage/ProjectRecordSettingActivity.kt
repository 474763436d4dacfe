/*
 * Lets the user pick a start and end date, a sort direction, a plate and a project name, then
 * returns them to the list screen as an activity result. onCreate fills the date labels and the
 * radio group from the launch extras. The two row click listeners open a date picker that starts
 * from the label's current text and write the selection back into that label. The save menu packs
 * the current values into an Intent under the keys the list screen reads, sets RESULT_OK and
 * finishes.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog

/**
 * 项目记录列表设置
 */
class ProjectRecordSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_record_detail_setting)
        findViewById<TextView>(R.id.tvStartTime).text = intent.getStringExtra("start_time")
        findViewById<TextView>(R.id.tvEndTime).text = intent.getStringExtra("end_time")
        // A missing "is_asc" extra counts as false, so the descending button is checked.
        if (intent.getBooleanExtra("is_asc", false)) {
            findViewById<RadioGroup>(R.id.radioGroupSort).check(R.id.rbAsc)
        } else {
            findViewById<RadioGroup>(R.id.radioGroupSort).check(R.id.rbDesc)
        }
        initListener()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llStartTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Seeding the picker with the label text opens it at the date shown, and the
                // picked value replaces that label.
                TimeOrNumberPickerDialog(
                    this@ProjectRecordSettingActivity,
                    1
                ).setCurrentDate(findViewById<TextView>(R.id.tvStartTime).text.toString())
                    .showDialog(object : TimeOrNumberPickerDialog.OnDateTimeSelectListener {
                        override fun onDateTimeSelect(currentTime: String?) {
                            findViewById<TextView>(R.id.tvStartTime).text = currentTime
                        }
                    })
            }
        })
        findViewById<LinearLayout>(R.id.llEndTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TimeOrNumberPickerDialog(
                    this@ProjectRecordSettingActivity,
                    1
                ).setCurrentDate(findViewById<TextView>(R.id.tvEndTime).text.toString())
                    .showDialog(object : TimeOrNumberPickerDialog.OnDateTimeSelectListener {
                        override fun onDateTimeSelect(currentTime: String?) {
                            findViewById<TextView>(R.id.tvEndTime).text = currentTime
                        }
                    })
            }
        })
    }

    override fun onMenuClick(v: View?) {
        super.onMenuClick(v)
        val intent = Intent(this, ProjectRecordListActivity::class.java)
        // These extra keys match the ones read in ProjectRecordListActivity.onActivityResult.
        intent.putExtra("start_time", findViewById<TextView>(R.id.tvStartTime).text)
        intent.putExtra("end_time", findViewById<TextView>(R.id.tvEndTime).text)
        // Plate and project name are trimmed, so surrounding spaces are not sent and an empty
        // field yields an empty string.
        intent.putExtra("code", findViewById<EditText>(R.id.et_car).text.trim().toString())
        intent.putExtra("key", findViewById<EditText>(R.id.et_project_name).text.trim().toString())
        // True only when the ascending button is checked.
        intent.putExtra("is_asc", findViewById<RadioGroup>(R.id.radioGroupSort).checkedRadioButtonId == R.id.rbAsc)
        // The result returns to the screen that called startActivityForResult, and finish hands
        // control back to it.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.setting)
    }

    override fun getMenuText(): String {
        return getString(R.string.save)
    }
}
