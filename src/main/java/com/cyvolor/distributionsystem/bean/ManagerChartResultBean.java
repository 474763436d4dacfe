/*
 * Holds chart data in three shapes, plus MaxMoney as a float and MaxCount as an int. The shapes
 * are one Pie pairing an in name and an out name each with an amount, a list of Bar entries
 * pairing a name with an amount, and a list of Line entries pairing a name with a count. The class
 * stores what it is given and does not derive MaxMoney or MaxCount from the Bar or Line lists.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

public class ManagerChartResultBean {
    /**
     * Fields are named like their types. Java keeps type names and field names apart, so Pie in a
     * declaration is the nested class and Pie in an expression is this field.
     */
    private Pie Pie;
    private List<Bar> Bar;
    private List<Line> Line;
    private float MaxMoney;
    private int MaxCount;

    /**
     * The fully qualified names spell out the nested classes declared below, not any other types
     * named Pie, Bar or Line.
     */
    public com.cyvolor.distributionsystem.bean.ManagerChartResultBean.Pie getPie() {
        return Pie;
    }

    public void setPie(com.cyvolor.distributionsystem.bean.ManagerChartResultBean.Pie pie) {
        Pie = pie;
    }

    public List<com.cyvolor.distributionsystem.bean.ManagerChartResultBean.Bar> getBar() {
        return Bar;
    }

    public void setBar(List<com.cyvolor.distributionsystem.bean.ManagerChartResultBean.Bar> bar) {
        Bar = bar;
    }

    public List<com.cyvolor.distributionsystem.bean.ManagerChartResultBean.Line> getLine() {
        return Line;
    }

    public void setLine(List<com.cyvolor.distributionsystem.bean.ManagerChartResultBean.Line> line) {
        Line = line;
    }

    public float getMaxMoney() {
        return MaxMoney;
    }

    public void setMaxMoney(float maxMoney) {
        this.MaxMoney = maxMoney;
    }

    public int getMaxCount() {
        return MaxCount;
    }

    public void setMaxCount(int maxCount) {
        MaxCount = maxCount;
    }

    /**
     * Amounts are floats, which hold about seven significant decimal digits, so an amount like
     * 12345678.9 is stored as 12345679.
     */
    public static class Pie {
        private String InName;
        private float InMoney;
        private String OutName;
        private float OutMoney;

        public String getInName() {
            return InName;
        }

        public void setInName(String inName) {
            InName = inName;
        }

        public float getInMoney() {
            return InMoney;
        }

        public void setInMoney(float inMoney) {
            InMoney = inMoney;
        }

        public String getOutName() {
            return OutName;
        }

        public void setOutName(String outName) {
            OutName = outName;
        }

        public float getOutMoney() {
            return OutMoney;
        }

        public void setOutMoney(float outMoney) {
            OutMoney = outMoney;
        }
    }

    public static class Bar {
        private String Name;
        private float Money;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public float getMoney() {
            return Money;
        }

        public void setMoney(float money) {
            Money = money;
        }
    }

    public static class Line {
        private String Name;
        /**
         * Count is a float while MaxCount on the outer class is an int, so a comparison between
         * them promotes MaxCount to float.
         */
        private float Count;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public float getCount() {
            return Count;
        }

        public void setCount(float count) {
            Count = count;
        }
    }
}
