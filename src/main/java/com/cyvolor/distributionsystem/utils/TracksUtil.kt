/*
 * Cleans vehicle track points using Baidu DistanceUtil distances in metres. DouglasPeucker
 * simplifies a track by recursing on the point farthest from the start-end line while that point
 * lies more than epsilon metres away; H and heronArea supply that distance. removeTooFar drops
 * points whose distance and time interval imply over 200 km/h or a jump over 200 km. check drops
 * stationary points whose rotation swings more than 45 degrees.
 */
package com.cyvolor.distributionsystem.utils

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.cyvolor.distributionsystem.bean.VehicleTrack

object TracksUtil {

    /**
     * 道格拉斯-普克算法
     */
    fun DouglasPeucker(points: List<VehicleTrack>, epsilon: Int): List<VehicleTrack> {
        // A non-positive epsilon returns the same list instance unchanged.
        if (epsilon <= 0 && points.isNotEmpty()) {
            return points
        }
        // 找到最远的点
        var dmax = 0.0
        var index = 0
        val start = 0
        val end = points.size - 1
        // Only interior points are scanned. With two points the loop is empty, dmax stays 0, and
        // both ends are kept.
        for (i in start + 1 until end) {
            //计算点到两点直线的距离
            val d = H(points[i], points[start], points[end])
            //保留最大距离值
            if (d > dmax) {
                index = i
                dmax = d
            }
        }
        var result: MutableList<VehicleTrack> = mutableListOf()
        // With 5 points and the farthest at index 2, list1 holds points 0-2 and list2 holds points
        // 2-4. The shared point is removed from the start of the second result so it appears only
        // once.
        if (dmax > epsilon) {
            //递归到下一层
            val list1: MutableList<VehicleTrack> = mutableListOf()
            val list2: MutableList<VehicleTrack> = mutableListOf()
            for (i in 0 until points.size) {
                if (i <= index) {
                    list1.add(points[i])
                    if (i == index) {
                        list2.add(points[i])
                    }
                } else {
                    list2.add(points[i])
                }
            }
            val result1 = DouglasPeucker(list1, epsilon)
            val result2 = DouglasPeucker(list2, epsilon) as MutableList<VehicleTrack>
            result2.removeAt(0)
            result = result1 as MutableList<VehicleTrack>
            result.addAll(result2)
        } else {
            //只保留首尾两点
            result.add(points[0])
            result.add(points[end])
        }
        return result
    }

    /**
     * 与 DouglasPeucker 相同的轨迹抽稀
     */
    fun removeAllTooFar(points: List<VehicleTrack>, epsilon: Int): List<VehicleTrack> {
        if (epsilon <= 0 && points.isNotEmpty()) {
            return points
        }
        // 找到最远的点
        var dmax = 0.0
        var index = 0
        val start = 0
        val end = points.size - 1
        for (i in start + 1 until end) {
            //计算点到两点直线的距离
            val d = H(points[i], points[start], points[end])
            //保留最大距离值
            if (d > dmax) {
                index = i
                dmax = d
            }
        }
        var result: MutableList<VehicleTrack> = mutableListOf()
        if (dmax > epsilon) {
            //递归到下一层
            val list1: MutableList<VehicleTrack> = mutableListOf()
            val list2: MutableList<VehicleTrack> = mutableListOf()
            for (i in 0 until points.size) {
                if (i <= index) {
                    list1.add(points[i])
                    if (i == index) {
                        list2.add(points[i])
                    }
                } else {
                    list2.add(points[i])
                }
            }
            val result1 = DouglasPeucker(list1, epsilon)
            val result2 = DouglasPeucker(list2, epsilon) as MutableList<VehicleTrack>
            result2.removeAt(0)
            result = result1 as MutableList<VehicleTrack>
            result.addAll(result2)
        } else {
            //只保留首尾两点
            result.add(points[0])
            result.add(points[end])
        }
        return result
    }

    /**
     * 剔除离群点
     */
    fun removeTooFar(points: List<VehicleTrack>): List<VehicleTrack> {
        // An empty list, or one with no flagged point, comes back as the same instance without a
        // copy.
        if (!hasTooFarPoint(points)) {
            return points
        }
        val result: MutableList<VehicleTrack> = ArrayList(points.size)
        var callFlag = false
        for (point in points) {
            //不合理条件
            val pointSpeed: Double = if (point.timeInterval == 0f) 0.0 else point.distance / 1000 / point.timeInterval
            val pointTooFar: Boolean = isTooFar(pointSpeed, point.distance / 1000, point.timeInterval)
            if (!pointTooFar) { //合理点，保存
                result.add(point)
            } else callFlag = true
        }
        if (callFlag) {
            removeTooFar(result)
        }
        return result
    }

    /**
     * 检查是否有非正常点
     */
    private fun hasTooFarPoint(points: List<VehicleTrack>): Boolean {
        if (points.isNotEmpty()) {
            for (point in points) {
                val pointSpeed: Double = if (point.timeInterval == 0f) 0.0 else point.distance / 1000 / point.timeInterval
                val tag: Boolean = isTooFar(pointSpeed, point.distance / 1000, point.timeInterval)
                if (tag) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 剔除静止时方向变化超过45度的点（首尾点保留）
     */
    fun check(points: List<VehicleTrack>): List<VehicleTrack> {
        var removeList = ArrayList<Int>()
        return points.mapIndexed { index, it ->
            if (it.speed == 0.0) {
                for (i in index until points.size) {
                    if (points[i].speed != 0.0) break
                    if (Math.abs(points[i].rotate - it.rotate) > 45) {
                        removeList.add(i)
                    }
                }
            }
            it
        }.filterIndexed { index, track ->
            if (index in removeList && index != 0 && index != (points.size - 1)) {
                false
            } else {
                true
            }
        }.toMutableList()

    }

    /**
     * 计算两个点间的时间差，单位小时
     */
    fun timeInterval(s: VehicleTrack, e: VehicleTrack): Float {
        // creationTime is treated as seconds: a difference of 1800 gives 0.5 hours, and the 1f
        // factor forces float division.
        return (e.creationTime - s.creationTime) * 1f / (60 * 60)
    }

    /**
     * 计算点到两点直线距离
     *  p 计算距离的点
     *  s [s]表示Start
     *  e [e]表示End
     * @return 直线距离-单位 m
     */
    fun H(p: VehicleTrack, s: VehicleTrack, e: VehicleTrack): Double {
        // For ap 3, bp 4 and ab 5 m, heronArea gives 6, so the height is 2 * 6 / 5 = 2.4 m.
        val ab = distance(s, e)
        val ap = distance(p, s)
        val bp = distance(p, e)
        // When start and end coincide the base is 0, so the distance to that point is returned
        // instead of dividing by zero.
        if (ab == 0.0) return ap
        // 海伦公式 = s
        val area = heronArea(ap, bp, ab)
        // s = 1/2 *底边（ab） * 底边上的高（px）
        // 点到两点的直线的距离 px = 2 * s / ab
        return 2 * area / ab
    }

    /**
     * 计算两点间距离
     *  p1 点1
     *  p2 点2
     * @return 直线距离-单位 m
     */
    fun distance(p1: VehicleTrack, p2: VehicleTrack): Double {
        return DistanceUtil.getDistance(LatLng(p1.latitude, p1.longitude), LatLng(p2.latitude, p2.longitude))
    }

    /**
     * 海伦公式
     * 根据三边长求三角形面积
     */
    fun heronArea(sideA: Double, sideB: Double, sideC: Double): Double {
        // p is the semi-perimeter. For nearly collinear points, rounding can make the product
        // slightly negative; Math.sqrt then returns NaN, and NaN never passes d > dmax.
        val p: Double = (sideA + sideB + sideC) / 2
        return Math.sqrt(p * (p - sideA) * (p - sideB) * (p - sideC))
    }

    /**
     * @param speed    平均速度 km/h
     * @param distance 上一个点到当前点的距离 km
     */
    private fun isTooFar(speed: Double, distance: Double, timeInterval: Float): Boolean {
        // distance > 200 * timeInterval means an average speed above 200 km/h. For example, 50 km
        // in 0.2 h exceeds 40 km and is flagged, as is any single jump over 200 km.
        if (speed > 0) {
            return distance > 200 * timeInterval || distance > 200
        }
        return false
    }

}
