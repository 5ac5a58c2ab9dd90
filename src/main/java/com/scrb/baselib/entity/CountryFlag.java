/*
 * Pairs a country name with its flag, as MyUtil.getFlagByName matches them.
 */
package com.scrb.baselib.entity;

public class CountryFlag {
    public String name;
    public String flag;
}
