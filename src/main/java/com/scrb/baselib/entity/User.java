/*
 * An account's profile and counters as the server sends them. check is private, but Gson still
 * reads and writes it by reflection when SpUtils stores the user.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class User implements Serializable {
    public int id;
    public String phone;
    public String nickName;
    public String head;
    public String signature;
    public int talkCount;
    public int fansCount;
    public int followCount;
    /** Followed by the current user. */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
