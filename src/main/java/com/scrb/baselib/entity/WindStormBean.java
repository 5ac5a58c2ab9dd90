/*
 * One article item from news/wind: title, text and picture.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class WindStormBean implements Serializable {
    public int id;
    public String title;
    public String content;
    public String picture;
}
