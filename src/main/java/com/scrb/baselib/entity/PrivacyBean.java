package com.scrb.baselib.entity;

/**
 * Parsed from the getHtmlData reply, whose JSON holds the page under context.
 */
public class PrivacyBean {
    /** The page's HTML. */
    public String context;
}
