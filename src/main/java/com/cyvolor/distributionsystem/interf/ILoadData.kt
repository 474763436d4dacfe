/*
 * Contract through which a page is told to load its data for a given start and end time.
 */
package com.cyvolor.distributionsystem.interf

//通知页面加载数据的接口
interface ILoadData {
    fun loadData(startTime: String, endTime: String)
}
