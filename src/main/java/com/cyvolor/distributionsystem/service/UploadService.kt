/*
 * Sends all locally cached location rows to the server in one request, then deletes that many
 * rows. An upload-action intent reaches onHandleIntent on the IntentService worker thread. There
 * the whole table is read through the shared application DAO session, serialised to JSON and sent
 * with the session token. On a successful result only the oldest rows, equal in number to those
 * sent, are deleted, so rows written during the upload remain for the next run.
 */
package com.cyvolor.distributionsystem.service

import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.alibaba.fastjson.JSON
import com.tencent.bugly.crashreport.CrashReport
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.bean.BaseResult
import com.cyvolor.distributionsystem.greendao.LocationInfoDao
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.utils.LogUtil

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * 上传本地缓存的定位数据，成功后清空本地记录
 */
class UploadService : IntentService("UploadService") {

    /**
     * Only ACTION_UPLOAD does any work; a null intent or any other action is ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_UPLOAD -> {
                handleUpload()
            }
        }
    }


    private fun handleUpload() {
        // Exceptions thrown while reading rows or building the chain go to crash reporting; errors
        // that arrive later through the observable go to the observer instead.
        try {
            uploadLocations()
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }


    private fun uploadLocations() {
        val mApplication = MyApplication.mApplication
        val daosession = mApplication.daosession
        val locationInfoDao = daosession.locationInfoDao
        // The size of this list fixes how many rows are deleted later: if 40 rows are read here,
        // only the 40 lowest rowids are removed after a successful upload.
        val locations = locationInfoDao.loadAll()
        Observable.just(locations)
            .compose(CustomSchedulers.io_main())
            .flatMap { list ->
                LogUtil.d("onNetConnected: begin upload ${list.size} count data")
                val manager = RetrofitClient.getPersonManager()
                // The response is held back two seconds, and after an error the request is
                // resubscribed up to two more times, so at most three attempts reach the server.
                manager.uploadMultiGps(MyApplication.mApplication.token, JSON.toJSONString(list))
                    .delay(2, TimeUnit.SECONDS)
                    .retry(2)
                    .compose(CustomSchedulers.io_main_and_exception())
            }
            .subscribe(object : BaseObserver<BaseResult<*>>() {

                override fun onSuccess(value: BaseResult<*>) {
                    // Removes only the rows read by loadAll above (the table has no key, so they are
                    // the oldest rowids); rows written since stay for the next upload.
                    if (!locationInfoDao.queryBuilder().list().isEmpty()) {
                        locationInfoDao.database.execSQL("DELETE FROM ${LocationInfoDao.TABLENAME} WHERE rowid IN " +
                                "(SELECT rowid FROM ${LocationInfoDao.TABLENAME} ORDER BY rowid LIMIT ?)", arrayOf<Any>(locations.size))
                    }
                    LogUtil.d("upload success! then delete db success")
                    // The service stops itself here only after a successful upload.
                    stopSelf()
                }

                override fun onFiles(value: Any?) {
                }

            })
    }


    companion object {
        private const val ACTION_UPLOAD = "com.cyvolor.distributionsystem.service.action.FOO"
        private const val ACTION_BAZ = "com.cyvolor.distributionsystem.service.action.BAZ"

        private const val EXTRA_PARAM1 = "com.cyvolor.distributionsystem.service.extra.PARAM1"
        private const val EXTRA_PARAM2 = "com.cyvolor.distributionsystem.service.extra.PARAM2"


        /**
         * Each call queues one upload; IntentService runs queued intents one after another, and
         * each run reads the table again.
         */
        fun startUpload(context: Context) {
            val intent = Intent(context, UploadService::class.java).apply {
                action = ACTION_UPLOAD
            }
            context.startService(intent)
        }


        fun startActionBaz(context: Context, param1: String, param2: String) {
            val intent = Intent(context, UploadService::class.java).apply {
                action = ACTION_BAZ
                putExtra(EXTRA_PARAM1, param1)
                putExtra(EXTRA_PARAM2, param2)
            }
            context.startService(intent)
        }
    }
}
