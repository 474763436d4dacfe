/*
 * Wraps a table reply: a status, a message and rows of strings.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

/**
 * 网络请求返回数据（表格：每行一个字符串列表，第一行为表头）
 */
public class BaseResultTwo {

    private int Stat;
    private String Msg;
    /**
     * Example: [["Name","Code"],["A","1"]] has one data row below the header row.
     */
    private List<List<String>> Data;

    public int getStat() {
        return Stat;
    }

    public void setStat(int Stat) {
        this.Stat = Stat;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<List<String>> getData() {
        return Data;
    }

    public void setData(List<List<String>> data) {
        Data = data;
    }

    /**
     * Same rule as BaseResult: only Stat 1 is success.
     */
    public boolean isSuccess() {
        return Stat == 1;
    }
}
