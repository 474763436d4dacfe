/*
 * Shows a non-cancelable loading dialog fragment with a tinted progress bar, a message and a close
 * icon. The message is copied into the text view only once, in onViewCreated, so setMessage must
 * be called before the dialog is shown. The volatile isShowing flag is shared by show and
 * onDismiss. Show calls are ignored while the dialog is added, found by tag, or still pending.
 * Dismissal clears the flag, so the same instance can be shown again.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v4.widget.ContentLoadingProgressBar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvolor.distributionsystem.R
import com.trello.rxlifecycle2.components.support.RxDialogFragment
import android.content.DialogInterface

class RxLoadingDialog : RxDialogFragment() {
    private var message = "加载中,请稍候..."
    /**
     * Set before super.show because show commits its transaction asynchronously, so isAdded stays
     * false for a while and a second quick call would otherwise pass the check.
     */
    @Volatile
    var isShowing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //不可取消
        isCancelable = false
        return layoutInflater.inflate(R.layout.common_loading_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<ContentLoadingProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(ContextCompat.getColor(context!!, R.color.btn_green), PorterDuff.Mode.MULTIPLY)
        this.view!!.findViewById<ContentLoadingProgressBar>(R.id.progressBar).show()
        this.view!!.findViewById<TextView>(R.id.tvMessage).text = message
        this.view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && manager.findFragmentByTag(tag) == null && !isShowing) {
            isShowing = true
            super.show(manager, tag)
        }
    }

    fun setMessage(message: String) {
        this.message = message
    }
}
