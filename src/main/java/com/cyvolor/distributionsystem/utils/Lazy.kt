package com.cyvolor.distributionsystem.utils

import android.app.Activity
import android.app.Dialog
import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

//只读属性代理，initializer 接收被代理对象和属性，返回属性值
private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    /**
     * A private sentinel marks "not yet computed", so an initializer that returns null is still
     * cached and never rerun.
     */
    private var value: Any? = EMPTY

    //首次读取时调用 initializer 初始化，之后返回缓存的值
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        return value as V
    }

    private object EMPTY
}

/**
 * View delegates: the view is looked up by id on first read and cached. A Fragment's view must
 * exist by then (read it from onViewCreated on).
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    Lazy { activity: Activity, property -> activity.findViewById<V>(id) ?: viewNotFound(id, property) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    Lazy { fragment: Fragment, property -> fragment.view!!.findViewById<V>(id) ?: viewNotFound(id, property) }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> =
    Lazy { dialog: Dialog, property -> dialog.findViewById<V>(id) ?: viewNotFound(id, property) }

private fun viewNotFound(id: Int, property: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${property.name}' not found.")
