package com.cyvolor.distributionsystem.base

import android.os.Bundle
import android.widget.FrameLayout
import com.cyvolor.distributionsystem.R

/**
 * An activity that shows the one fragment from [createFragment] under a title bar reading
 * [toolbarTitle].
 */
abstract class SingleFragmentActivity : BaseActivity() {
    abstract val toolbarTitle: String

    // BaseActivity's hook returns CharSequence, so it does not clash with this property's getter.
    final override fun getToolbarTitle(): CharSequence = toolbarTitle

    abstract fun createFragment(): BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.flt_content
        setContentView(container)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flt_content, createFragment()).commit()
        }
    }
}
