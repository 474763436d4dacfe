/*
 * Simplifies and filters vehicle GPS tracks. Two Douglas-Peucker routines with identical bodies
 * shorten a point list: each splits it at the point farthest from the line through its first and
 * last points, then recurses into each half. H measures that distance with Heron's formula over
 * DistanceUtil distances. removeTooFar drops VehicleTrack points whose distance and time interval
 * break the isTooFar limits, check drops stopped points whose rotation turns sharply, and
 * timeInterval gives the hour-based interval the speed checks divide by.
 */
package com.cyvolor.distributionsystem.utils

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.cyvolor.distributionsystem.bean.NewTrayBean
import com.cyvolor.distributionsystem.bean.VehicleTrack

object TracksUtils {

    /**
     * 道格拉斯-普克算法
     * 根据轨迹点绘制的形状不失真，添加了多少轨迹点就会得到相应的形状
     * [points] 点集合
     *
     * [epsilon] 阈值(过滤精度)，阈值越大，简化之后的数据越简单(道格拉斯-普克算法实际上是一个分割算法)
     */
    fun removeAllTooFar(points: List<NewTrayBean.GpsListBean>, epsilon: Int): List<NewTrayBean.GpsListBean> {
        // An epsilon of zero or less returns the input list itself, unsimplified; with a positive
        // epsilon the list needs at least one point, since the first and last points are read
        // below.
        if (epsilon <= 0 && points.isNotEmpty()) {
            return points
        }

        var distanceMax = 0.0
        var startIndex = 0
        val endIndex = points.size - 1
        var indexTemp = 0

        // Only interior points are scanned; with two points the loop is empty, distanceMax stays 0
        // and the else branch returns both endpoints, which ends the recursion.
        for (i in startIndex + 1 until endIndex) {
            val distance = H(points[i], points[startIndex], points[endIndex])

            if (distance > distanceMax) {
                distanceMax = distance
                indexTemp = i
            }
        }
        var result: MutableList<NewTrayBean.GpsListBean> = ArrayList()
        // Example: for five points whose farthest interior point is index 2, the first half is
        // indices 0–2 and the second 2–4, so each half keeps at least two points.
        if (distanceMax > epsilon) {
            val listNew1 = ArrayList<NewTrayBean.GpsListBean>()
            val listNew2 = ArrayList<NewTrayBean.GpsListBean>()
            for (k in 0 until points.size) {
                if (k <= indexTemp) {
                    listNew1.add(points[k])
                    if (k == indexTemp) {
                        listNew2.add(points[k])
                    }
                } else {
                    listNew2.add(points[k])
                }
            }
            result = DouglasPeucker(listNew1, epsilon).toMutableList()
            val resultNew = DouglasPeucker(listNew2, epsilon).toMutableList()
            // The split point is in both halves, so its copy at the head of the second result is
            // removed before joining.
            resultNew.removeAt(0)
            result.addAll(resultNew)
        } else {
            // Every interior point lies within epsilon of the line, so only the two endpoints
            // survive.
            result.add(points[startIndex])
            result.add(points[endIndex])
        }
        return result
    }
    /**
     * 道格拉斯-普克算法
     * 根据轨迹点绘制的形状不失真，添加了多少轨迹点就会得到相应的形状
     * [points] 点集合
     *
     * [epsilon] 阈值(过滤精度)，阈值越大，简化之后的数据越简单(道格拉斯-普克算法实际上是一个分割算法)
     */
    fun DouglasPeucker(points: List<NewTrayBean.GpsListBean>, epsilon: Int): List<NewTrayBean.GpsListBean> {
        // The body matches removeAllTooFar step for step, and both recurse through this function
        // for the two halves.
        if (epsilon <= 0 && points.isNotEmpty()) {
            return points
        }

        var distanceMax = 0.0
        var startIndex = 0
        val endIndex = points.size - 1
        var indexTemp = 0

        for (i in startIndex + 1 until endIndex) {
            val distance = H(points[i], points[startIndex], points[endIndex])

            if (distance > distanceMax) {
                distanceMax = distance
                indexTemp = i
            }
        }
        var result: MutableList<NewTrayBean.GpsListBean> = ArrayList()
        if (distanceMax > epsilon) {
            val listNew1 = ArrayList<NewTrayBean.GpsListBean>()
            val listNew2 = ArrayList<NewTrayBean.GpsListBean>()
            for (k in 0 until points.size) {
                if (k <= indexTemp) {
                    listNew1.add(points[k])
                    if (k == indexTemp) {
                        listNew2.add(points[k])
                    }
                } else {
                    listNew2.add(points[k])
                }
            }
            result = DouglasPeucker(listNew1, epsilon).toMutableList()
            val resultNew = DouglasPeucker(listNew2, epsilon).toMutableList()
            resultNew.removeAt(0)
            result.addAll(resultNew)
        } else {
            result.add(points[startIndex])
            result.add(points[endIndex])
        }
        return result
    }

    /**
     * 点到线段所在直线的垂直距离，使用等面积法
     */
    fun H(p: NewTrayBean.GpsListBean, s: NewTrayBean.GpsListBean, e: NewTrayBean.GpsListBean): Double {
        // Height is taken from the triangle's area as 2·area / base. Example: sides ap=3, pb=4,
        // ab=5 give s=6 and area=sqrt(3·6·2·1)=6, so the result is 2·6/5=2.4.
        val ab = distance(s, e)
        val ap = distance(p, s)
        val pb = distance(p, e)

        val area = heronArea(ap, pb, ab)
        // With start and end at the same position there is no base, so the distance to that
        // position is used instead.
        if (ab == 0.0) {
            return ap
        }
        return 2 * area / ab
    }

    fun distance(p1: NewTrayBean.GpsListBean, p2: NewTrayBean.GpsListBean): Double {
        return DistanceUtil.getDistance(LatLng(p1.latitude, p1.longitude), LatLng(p2.latitude, p2.longitude))
    }

    fun heronArea(a: Double, b: Double, c: Double): Double {
        val s = (a + b + c) / 2
        // Heron's formula, with s as the half perimeter.
        return Math.sqrt((s - a) * s * (s - b) * (s - c))
    }

    /**
     * 移除超速的点
     */
    fun removeTooFar(points: List<VehicleTrack>): List<VehicleTrack> {
        // When nothing is flagged the same list instance is returned.
        if (!hasTooFarPoint(points)) {
            return points
        }
        val list = ArrayList<VehicleTrack>(points.size)
        var has = false
        points.forEach { track ->
            val distance = track.distance.div(1000)
            val timeInterval = track.timeInterval
            // A zero interval gives speed 0, which isTooFar never flags.
            val speed = if (timeInterval == 0f) 0.0 else distance / timeInterval
            if (!isTooFar(speed, distance, timeInterval)) {
                list.add(track)
            } else {
                has = true
            }
        }
        if (has) {
            removeTooFar(list)
        }
        return list
    }

    private fun hasTooFarPoint(points: List<VehicleTrack>): Boolean {
        points.forEach { point ->
            val distance = point.distance.div(1000)
            val timeInterval = point.timeInterval
            val speed = if (timeInterval == 0f) 0.0 else distance / timeInterval
            if (isTooFar(speed, distance, timeInterval)) {
                return true
            }
        }
        return false
    }

    /**
     * 过滤停车的点
     */
    fun check(points: List<VehicleTrack>): List<VehicleTrack> {
        // Indices of stopped points to drop; an index can be added more than once, which contains
        // tolerates.
        val removeIndex = ArrayList<Int>()
        val allPoints = ArrayList<VehicleTrack>(10)

        points.forEachIndexed { index, vehicleTrack ->
            // 速度为0
            if (vehicleTrack.speed == 0.0) {
                // From each zero-speed point, walk forward through the run of consecutive
                // zero-speed points, starting with itself, and mark those whose rotate differs
                // from this point's by more than 45. Example: speeds 0,0,0 with rotate 10,80,20
                // mark index 1 from index 0 and index 2 from index 1.
                var start = index
                // 判断小段数据之后，是否有数据的拐点
                while (start < points.size && points[start].speed == 0.0) {
                    // 找出数据有转向的停车点(相差45度)
                    if (Math.abs(points[start].rotate - vehicleTrack.rotate) > 45) {
                        removeIndex.add(start)
                    }
                    start++
                }
            }
            allPoints.add(vehicleTrack)
        }
        val keptPoints = ArrayList<VehicleTrack>()
        allPoints.forEachIndexed { index, vehicleTrack ->
            if (!(removeIndex.contains(index) && index != 0 && index != points.size - 1)) {
                keptPoints.add(vehicleTrack)
            }
        }
        return keptPoints.toMutableList()
    }

    /**
     * 判断是否为超速的点
     */
    private fun isTooFar(speed: Double, distance: Double, timeInterval: Float): Boolean {
        // A point is flagged only with positive speed, when the scaled distance exceeds 200 times
        // the interval or exceeds 200 outright. Example: distance 5000 becomes 5.0, and with an
        // interval of 0.02 the limit is 4, so it is flagged.
        return speed > 0 && (distance > 200 * timeInterval || distance > 200)
    }

    /**
     * 计算两点间的时间间隔，单位小时
     */
    fun timeInterval(s: VehicleTrack, e: VehicleTrack): Float {
        // Example: creationTime values 1800 apart give 0.5.
        return (e.creationTime - s.creationTime) * 1f / 3600
    }

}
