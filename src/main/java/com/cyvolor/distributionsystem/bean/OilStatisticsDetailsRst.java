/*
 * Public mutable fields with no accessors: a name, dated rows and two double sums. Each row keeps
 * TotalFee as an int but Volume and UnitPrice as doubles.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

/**
 * 加油详情
 */
public class OilStatisticsDetailsRst {

    public String Name;
    public List<ListBean> List;
    public double SumTotalFee;
    public double SumVolume;

    public static class ListBean {
        public int    Id;
        public String Day;
        public int    TotalFee;
        public double Volume;
        public double UnitPrice;
        public String OilCode;
    }
}
