/*
 * Holds a general result with a status Stat, a message, an operation code, a model state, a time
 * and a total, plus three untyped payload slots: Data, data and rows. Unlike ListBaseResult it
 * offers no success check, so callers test Stat themselves.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * 统一返回数据格式
 */

public class ManngerBean {

    private int Stat;
    private Object Data;
    /**
     * Java field names are case-sensitive, so data is a separate field from Data. getdata and
     * setdata reach only this field, and the class never copies one field into the other.
     */
    private Object data;
    private Object rows;
    private int OpCode;
    private Object ModelState;
    /**
     * Time is an int here, while ListBaseResult keeps Time as a long.
     */
    private int Time;
    private String Msg;
    private int total;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getStat() {
        return Stat;
    }

    public void setStat(int Stat) {
        this.Stat = Stat;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public Object getdata() {
        return data;
    }

    public void setdata(Object data) {
        this.data = data;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    public int getOpCode() {
        return OpCode;
    }

    public void setOpCode(int OpCode) {
        this.OpCode = OpCode;
    }

    public Object getModelState() {
        return ModelState;
    }

    public void setModelState(Object ModelState) {
        this.ModelState = ModelState;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int Time) {
        this.Time = Time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
