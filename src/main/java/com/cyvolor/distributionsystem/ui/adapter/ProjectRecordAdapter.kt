/*
 * Shows a project's name and money in a list row; concatenating with an empty string renders a
 * null money value as the text "null".
 */
package com.cyvolor.distributionsystem.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.ProjectRecordListBean

class ProjectRecordAdapter : BaseAdapter<ProjectRecordListBean>(R.layout.item_project_record) {
    override fun convert(helper: BaseViewHolder?, item: ProjectRecordListBean?) {
        helper?.setText(R.id.tvOrderProjectName, item?.name)
        helper?.setText(R.id.tvInvalidOrderReason, "" + (item?.money))
    }
}
