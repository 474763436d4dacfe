/*
 * Intent extra keys shared by sender and receiver screens for search, sort order, time range and
 * fuel records.
 */
package com.cyvolor.distributionsystem.constant

object IntentConst {

    //搜索索引
    const val SEARCH_INDEX = "search_index"
    //升序 降序
    const val IS_ASC = "is_asc"
    //查询开始时间
    const val START_TIME = "start_time"
    //查询结束时间
    const val END_TIME = "end_time"

    /**  油耗车辆信息*/
    const val OIL_VEHICLE = "oil_vehicle"
    /**  油耗记录id*/
    const val OIL_RECORD_ID = "oil_record_id"


}
