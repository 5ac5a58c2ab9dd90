package com.scrb.baselib.entity;

import java.util.List;

/**
 * One page of a list reply.
 */
public class DataBean<T> {
    /**
     * When the JSON lacks list, Gson leaves it null rather than empty.
     */
    public List<T> list;
    public boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }
}
