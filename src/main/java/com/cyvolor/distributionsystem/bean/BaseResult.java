/*
 * Wraps each single-object reply in a status, a message, the typed payload and extra fields.
 * Callers check isSuccess() before reading Data.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * 网络请求返回数据（单个对象）
 * @param <T>
 */
public class BaseResult<T> {

    private int Stat;
    private String Msg;
    private T Data;
    /**
     * Kept as a long, unlike the int status fields.
     */
    private long Time;
    private int OpCode;
    /**
     * Left untyped as Object; nothing here reads its structure.
     */
    private Object ModelState;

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

    public T getData() {
        return Data;
    }

    public void setData(T data) {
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

    /**
     * 是否请求数据成功：1 成功
     */
    public boolean isSuccess() {
        // Only exactly 1 counts as success: a missing Stat (0) or any other value such as 2 gives
        // false.
        return Stat == 1;
    }
}
