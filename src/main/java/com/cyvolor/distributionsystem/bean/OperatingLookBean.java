/*
 * Groups dashboard money figures into three parallel parts, with a total and an itemised list each
 * for income, expenditure and surplus. Each item holds a Name, a Money amount and a Percent kept
 * as display text. Nothing here sums the items or checks them against the totals. The three item
 * classes have the same fields but are distinct types, so a list of one cannot be passed to
 * another list's setter.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

/**
 * 运营看板页面绑定的bean
 */
public class OperatingLookBean {

    /**
     * Totals are primitive doubles that default to 0.0, so an unset total cannot be told apart
     * from a real zero.
     */
    private double ProfitSum;   //收入总金额
    private double ExpenditureSum; //支出总金额
    private double SurplusSum; //剩余总金额

    /**
     * Lists are null until set and are stored by reference, so later changes to the caller's list
     * show through here.
     */
    private List<ProfitListBean> ProfitList;
    private List<ExpenditureListBean> ExpenditureList;
    private List<SurplusListBean> SurplusList;

    public double getProfitSum() {
        return ProfitSum;
    }

    public void setProfitSum(double profitSum) {
        ProfitSum = profitSum;
    }

    public double getExpenditureSum() {
        return ExpenditureSum;
    }

    public void setExpenditureSum(double expenditureSum) {
        ExpenditureSum = expenditureSum;
    }

    public double getSurplusSum() {
        return SurplusSum;
    }

    public void setSurplusSum(double surplusSum) {
        SurplusSum = surplusSum;
    }

    public List<ProfitListBean> getProfitList() {
        return ProfitList;
    }

    public void setProfitList(List<ProfitListBean> profitList) {
        ProfitList = profitList;
    }

    public List<ExpenditureListBean> getExpenditureList() {
        return ExpenditureList;
    }

    public void setExpenditureList(List<ExpenditureListBean> expenditureList) {
        ExpenditureList = expenditureList;
    }

    public List<SurplusListBean> getSurplusList() {
        return SurplusList;
    }

    public void setSurplusList(List<SurplusListBean> surplusList) {
        SurplusList = surplusList;
    }

    public static class ProfitListBean {
        /**
         * Name : 运费
         * Money : 69999.0
         * Percent:68%
         */

        private String Name;
        private double Money;
        /**
         * Percent is a preformatted string like the sample above, not a number, so sorting or
         * charting by it needs the percent sign stripped and the rest parsed first.
         */
        private String Percent;


        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double money) {
            Money = money;
        }

        public String getPercent() {
            return Percent;
        }

        public void setPercent(String percent) {
            Percent = percent;
        }
    }

    public static class ExpenditureListBean {

        private String Name;
        private double Money;
        private String Percent;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double money) {
            Money = money;
        }

        public String getPercent() {
            return Percent;
        }

        public void setPercent(String percent) {
            Percent = percent;
        }
    }

    /**
     * Same layout as the other two item classes, kept as its own type for the surplus list.
     */
    public static class SurplusListBean {

        private String Name;
        private double Money;

        private String Percent;


        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double money) {
            Money = money;
        }

        public String getPercent() {
            return Percent;
        }

        public void setPercent(String percent) {
            Percent = percent;
        }
    }
}
