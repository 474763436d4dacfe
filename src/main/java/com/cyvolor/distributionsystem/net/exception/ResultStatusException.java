package com.cyvolor.distributionsystem.net.exception;

/**
 * A reply whose status is not success. errCode is the server's Stat (4 means the user is not logged
 * in or the token is no longer valid); msg is the server's Msg, shown to the user.
 */
public class ResultStatusException extends RuntimeException {
    private final int errCode;
    private final String msg;

    public ResultStatusException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    /** The server's message: several screens show the error they get as it is (toString). */
    @Override
    public String toString() {
        return msg;
    }
}
