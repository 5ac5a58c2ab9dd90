// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: a row whose chosen children report clicks.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /** Clicks on that child go to the adapter's child-click listener with this row's position. */
    @SuppressWarnings("unchecked")
    public BaseViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(v -> {
            BaseQuickAdapter.OnItemChildClickListener l = adapter.onItemChildClickListener;
            if (l != null) l.onItemChildClick(adapter, v, getLayoutPosition());
        });
        return this;
    }
}
