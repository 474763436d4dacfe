/*
 * Wraps a result whose payload is a list of T. Alongside the payload it holds a status code Stat,
 * a message, a long time value, an operation code, a model state object and a total count.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

/**
 * 网络请求返回数据
 * @param <T>
 */

public class ListBaseResult<T> {

    private int Stat;
    private String Msg;
    /**
     * Data keeps the list reference it is given and may be null even when isSuccess returns true,
     * because that check looks at Stat alone.
     */
    private List<T> Data;
    private long Time;
    private int OpCode;
    private Object ModelState;
    private int total;

    /**
     * 1：表示成功 0：表示失败
     *
     * @return
     */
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

    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> data) {
        Data = data;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public int getOpCode() {
        return OpCode;
    }

    public void setOpCode(int opCode) {
        OpCode = opCode;
    }

    public Object getModelState() {
        return ModelState;
    }

    public void setModelState(Object modelState) {
        ModelState = modelState;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 是否请求数据成功
     * @return
     */
    public boolean isSuccess(){
        // Only Stat equal to 1 counts as success. A value of 0, which is the default for a fresh
        // instance, gives false, and so does any other value such as 2 or -1.
        if (Stat == 1){
            return true;
        }else{
            return false;
        }
    }
}
