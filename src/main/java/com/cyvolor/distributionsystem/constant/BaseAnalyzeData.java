package com.cyvolor.distributionsystem.constant;

import java.util.List;

/**
 * 分析图表数据接口
 * 这里使用List<List<BaseColumnChartData>>是因为 柱状图存在多列数据（一个点存在多个值）
 * 所以从坐标轴开始为第一层，第二层为每个点的值
 */
public interface BaseAnalyzeData {
    /**
     * 获得图表数据
     * @return
     *      值的集合
     */
    List<List<? extends BaseColumnChartData>> getList();
}
