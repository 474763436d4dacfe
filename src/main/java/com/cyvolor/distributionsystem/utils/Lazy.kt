package com.cyvolor.distributionsystem.utils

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
