/*
 * Point picked on a Baidu map and passed back between screens, serialized as a whole.
 */
package com.cyvolor.distributionsystem.bean.map

import java.io.Serializable

/**
 * 通过百度地图选点回传的对象
 */
class BaiduMapResult : Serializable {
    var latitude = 0.0
    var longitude = 0.0
    var address = ""
    var name = ""
    var check: Boolean = false
}
