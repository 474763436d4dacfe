/*
 * Contract for a component that reacts to menu clicks and sets up its own toolbar.
 */
package com.cyvolor.distributionsystem.interf

interface IMenuClickListener {
    fun onMenuClick()

    fun initToolbar()
}
