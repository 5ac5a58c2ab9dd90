package com.scrb.baselib.net;

/**
 * What a failed request hands to onError: the HTTP code (0 when no reply came) and a message.
 */
public class ExceptBean {
    public int code;
    public String msg;

    /**
     * code 0 means no HTTP reply came, as with a network or parse failure.
     */
    public ExceptBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
