package com.scrb.baselib.entity;

/**
 * Common reply of the server: code 200 is success, msg the server's message, data the payload.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    /**
     * Any code other than exactly 200 is a failure, other 2xx codes included.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
