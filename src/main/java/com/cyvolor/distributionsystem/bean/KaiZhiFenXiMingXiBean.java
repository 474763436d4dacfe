/*
 * Groups a list of expense entries under one owner described by Id, Code and Name. Each entry
 * carries an expenditure type, a time, a payment type, a remark and a double amount.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

public class KaiZhiFenXiMingXiBean {

    private int Id;
    private String Code;
    private String Name;
    /**
     * The field is named List, like its type. In a type position the name still resolves to
     * java.util.List, so the declaration compiles, but inside this class an unqualified List in an
     * expression means this field.
     */
    private List<ListBean> List;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setList is called.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {

        private String ExpenditureType;
        private String ExpenditureTime;
        private String PaymentType;
        private String Remark;
        /**
         * Money here is a double, unlike the String amounts in KaiZhiDengJiMingXiBean, so entries
         * can be summed without parsing.
         */
        private double Money;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getExpenditureTime() {
            return ExpenditureTime;
        }

        public void setExpenditureTime(String ExpenditureTime) {
            this.ExpenditureTime = ExpenditureTime;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String PaymentType) {
            this.PaymentType = PaymentType;
        }

        public String getExpenditureType() {
            return ExpenditureType;
        }

        public void setExpenditureType(String ExpenditureType) {
            this.ExpenditureType = ExpenditureType;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }
    }
}
