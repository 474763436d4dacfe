/*
 * Pairs a display name with an int weight flag. Through IGetItemString, getString returns the
 * name, so generic code lists this item by its name. It is Serializable, which lets instances be
 * passed whole.
 */
package com.cyvolor.distributionsystem.bean;

import com.cyvolor.distributionsystem.constant.IGetItemString;

import java.io.Serializable;

public class WeightLimitBean implements IGetItemString, Serializable {

    private String name;
    private int weightFlag;

    public WeightLimitBean() {
    }

    public WeightLimitBean(String name, int weightFlag) {
        this.name = name;
        this.weightFlag = weightFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(int weightFlag) {
        this.weightFlag = weightFlag;
    }

    @Override
    public String getString() {
        return name;
    }
}
