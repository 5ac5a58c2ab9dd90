/*
 * One sign-in record of a user, as sign/list returns it.
 */
package com.scrb.baselib.entity;

public class Sign {
    /** Seconds. */
    public long time;
}
