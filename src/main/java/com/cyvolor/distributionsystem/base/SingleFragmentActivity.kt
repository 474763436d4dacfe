package com.cyvolor.distributionsystem.base

import android.os.Bundle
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
        setContentView(R.layout.activity_single_fragment)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, createFragment()).commit()
        }
    }
}
