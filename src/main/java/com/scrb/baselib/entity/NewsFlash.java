package com.scrb.baselib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of flash news; bottom_id is the cursor of the next (older) page.
 */
public class NewsFlash {
    public List<ListBean> list;
    /**
     * Send it back as bottom_id for the next page, and 0 asks for the newest.
     */
    public int bottom_id;

    public static class ListBean {
        public List<LivesBean> lives;

        public static class LivesBean implements MultiItemEntity {
            public int id;
            public String content;
            /** Seconds. */
            public long created_at;
            public int itemType;

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
