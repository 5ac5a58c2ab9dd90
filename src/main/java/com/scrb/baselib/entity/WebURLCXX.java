package com.scrb.baselib.entity;

/**
 * The web switch of a channel: status 1 opens url in the web view.
 */
public class WebURLCXX {
    public int code;
    /**
     * This DataBean is the nested one, not the paged entity.DataBean.
     */
    public DataBean data;

    public static class DataBean {
        public int status;
        public String url;
    }
}
