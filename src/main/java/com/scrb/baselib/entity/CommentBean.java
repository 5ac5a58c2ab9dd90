/*
 * One comment on a talk: its author, text and publish time.
 */
package com.scrb.baselib.entity;

public class CommentBean {
    public User user;
    public String content;
    /** Milliseconds. */
    public long publishTime;
}
