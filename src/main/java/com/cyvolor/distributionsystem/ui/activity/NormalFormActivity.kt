/*
 * Builds a screen in code from a list of form entries. Each entry's type picks a widget, and the
 * widgets are stacked in a vertical LinearLayout that becomes the content view.
 */
package com.cyvolor.distributionsystem.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.NormalFormBean

import java.util.ArrayList

/**
 * TODO：表单模板写法
 */
class NormalFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //注意：这里面的数据只是随便写的例子
        val list = ArrayList<NormalFormBean>()
        list.add(NormalFormBean(1, "content", "type1"))
        list.add(NormalFormBean(2, "content", "type2"))
        

        val context: Context = this
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        
        for (data in list) {
            // Type 1 adds a read-only TextView and type 2 an editable EditText, both showing name;
            // an entry of any other type adds nothing.
            when (data.type) {
                1 -> {
                    val view = TextView(context)
                    view.text = data.name
                    layout.addView(view)
                }
                2 -> {
                    val view = EditText(context)
                    view.setText(data.name)
                    layout.addView(view)
                }
            }

        }
        setContentView(layout)
    }
}
