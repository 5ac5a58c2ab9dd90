package com.scrb.baselib.entity;

/**
 * id is the main tab to show, pos the news page.
 */
public class MessageEvent {
    public int id;
    public int pos;

    /**
     * Shows a main tab at the first news page, pos 0.
     */
    public MessageEvent(int id) {
        this(id, 0);
    }

    public MessageEvent(int id, int pos) {
        this.id = id;
        this.pos = pos;
    }
}
