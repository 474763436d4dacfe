/*
 * An Android service that can only be started, not bound, because onBind returns null; its
 * creation runs nothing beyond the base setup.
 */
package com.cyvolor.distributionsystem.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.cyvolor.distributionsystem.ui.activity.GetVehicleList

/**
 * TODO：核心服务
 */

class CoreService :Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    private var mVehicleListFetcher: GetVehicleList? = null

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
    }
}
