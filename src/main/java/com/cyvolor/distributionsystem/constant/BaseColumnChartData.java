package com.cyvolor.distributionsystem.constant;

import java.util.List;

/**
 * 让业务对象实现的接口, 让业务对象的集合实现BaseAnalyzeData
 * 这里使用List<List<BaseColumnChartData>>是因为 柱状图存在多列数据（一个点存在多个值）
 */
public interface BaseColumnChartData {
    /**
     * 获得坐标轴横坐标的名称
     * @return
     *      横坐标名称
     */
    String getAxisValueX();

    /**
     * 获得Y轴上的值，List集合存放每个点上展示的条形图的值
     * @return
     *      纵坐标值
     */
    List<Float> getListValueY();
}
