/*
 * Holds a long time value, an int status, an int operation code, a message and an int total, each
 * with a getter and setter.
 */
package com.cyvolor.distributionsystem.bean;

public class SpeedSttingBean {

    /**
     * A long holds values beyond 2147483647, the largest int, which the int fields here cannot
     * hold.
     */
    private long Time;
    private int Stat;
    private int OpCode;
    private String Msg;
    private int total;

    public int getStat() {
        return Stat;
    }

    public void setStat(int stat) {
        Stat = stat;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
