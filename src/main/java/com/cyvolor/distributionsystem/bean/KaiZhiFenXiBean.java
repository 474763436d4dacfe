/*
 * Holds a total in Sum and a list of entries, each with an id, a name, a double amount and an
 * outside flag.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

public class KaiZhiFenXiBean {

    /**
     * Sum is stored as given; nothing here computes it from the Money values in List, so the two
     * are independent numbers.
     */
    private double Sum;
    private List<ListBean> List;

    public double getSum() {
        return Sum;
    }

    public void setSum(double Sum) {
        this.Sum = Sum;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {

        private int Id;
        private String Name;
        private double Money;
        private boolean IsOutSide;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public boolean isIsOutSide() {
            return IsOutSide;
        }

        public void setIsOutSide(boolean IsOutSide) {
            this.IsOutSide = IsOutSide;
        }
    }
}
