/*
 * A reply holding a status code and a base URL string.
 */
package com.scrb.baselib.entity;

public class BaseUrlBean {
    public int code;
    public String baseUrl;
}
