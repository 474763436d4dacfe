package com.cyvolor.distributionsystem.utils

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import com.cyvolor.distributionsystem.MyApplication

/*
 * The signed-in session's token and company id, read from the application on every call. These
 * live apart from Ipaigong.kt, whose `Fragment.token` property already compiles to
 * getToken(Fragment) there.
 */

private fun session(context: Context?): MyApplication =
    context?.applicationContext as? MyApplication ?: MyApplication.mApplication

fun getToken(context: Context): String = session(context).token

fun getCompanyId(context: Context): Int = session(context).companyId

fun Activity.getToken(): String = session(this).token

fun Activity.getCompanyId(): Int = session(this).companyId

fun Fragment.getToken(): String = session(context).token

fun Fragment.getCompanyId(): Int = session(context).companyId
