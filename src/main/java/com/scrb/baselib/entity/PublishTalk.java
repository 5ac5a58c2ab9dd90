/*
 * The reply to talk/publish; success is code 200, as in BaseBean.
 */
package com.scrb.baselib.entity;

public class PublishTalk {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 200;
    }
}
