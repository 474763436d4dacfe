/*
 * Kotlin extensions that read the login token and company id from the MyApplication singleton,
 * inflate layouts, and subscribe Observables through project observers. Each toSubscribe overload
 * wraps its callbacks in LambdaBaseObserver, or in LambdaDialogObserver when an activity is given.
 * Any callback left unset is filled with RxJava's empty defaults and ON_ERROR_MISSING.
 */
package com.cyvolor.distributionsystem.utils

import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.net.observer.LambdaBaseObserver
import com.cyvolor.distributionsystem.net.observer.LambdaDialogObserver

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * MyApplication.mApplication is read on every access, and nothing is cached here.
 */
val Fragment.token: String
    get () {
        val mApplication = MyApplication.mApplication
        return mApplication.token
    }

val Fragment.companyId: Int
    get () {
        val mApplication = MyApplication.mApplication
        return mApplication.companyId
    }

fun <T: Any> Observable<T>.toSubscribe(onSuccess:Consumer<in T>, onError: Consumer<in Throwable> = Functions.ON_ERROR_MISSING, onCompete: Action = Functions.EMPTY_ACTION, onSubscribe: Consumer<in Disposable> = Functions.emptyConsumer()){
    subscribe(LambdaBaseObserver(onSuccess, onError, onCompete, onSubscribe))
}

/**
 * A call with only onSuccess resolves to this overload rather than the defaulted one above,
 * because Kotlin prefers the candidate that needs no default arguments. Both pass the same
 * defaults.
 */
fun <T: Any> Observable<T>.toSubscribe(onSuccess:Consumer<in T>){
    subscribe(LambdaBaseObserver(onSuccess, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
}

fun <T: Any> Observable<T>.toSubscribe(fragmentActivity: FragmentActivity, onSuccess:Consumer<in T>,showLoadingDialog : Boolean = true, title : String = CommonUtil.getString(R.string.default_loading_dialog_title)){
    subscribe(LambdaDialogObserver(showLoadingDialog, title, fragmentActivity, onSuccess, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
}

/**
 * The lambda is wrapped in a Consumer and forwarded to the single-argument overload, so errors
 * still go to ON_ERROR_MISSING.
 */
fun <T: Any> Observable<T>.toSubscribe(value:(T) -> Unit){
    toSubscribe(object: Consumer<T>{
        override fun accept(t: T) {
            value.invoke(t)
        }
    })
}

val BaseActivity.token: String
    get () {
        val mApplication = MyApplication.mApplication
        return mApplication.token
    }

val BaseActivity.companyId: Int
    get () {
        val mApplication = MyApplication.mApplication
        return mApplication.companyId
    }

/**
 * Inflates with the application context and a null parent, so the root element's layout_*
 * attributes have no parent to apply to. The receiver's own context is not used.
 */
fun Fragment.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(MyApplication.mContext).inflate(layoutRes,null)

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(MyApplication.mContext).inflate(layoutRes, null)
