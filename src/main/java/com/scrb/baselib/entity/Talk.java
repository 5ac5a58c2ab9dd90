/*
 * A talk post with its author, text, picture and like and comment counts. itemType chooses its row
 * layout in a multi-type list adapter, and Serializable lets it be put into a Bundle.
 */
package com.scrb.baselib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Talk implements Serializable, MultiItemEntity {
    public int id;
    public int userId;
    public User user;
    public String content;
    public String picture;
    /** Milliseconds. */
    public long publishTime;
    public int zanCount;
    public int commentCount;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
