/*
 * Reuses MyDialog's two-button layout with a fixed question.
 */
package com.scrb.baselib.view;

import android.content.Context;

/** Confirms an unfollow. */
public class FollowDialog extends MyDialog {
    public FollowDialog(Context ctx) {
        super(ctx, "确定不再关注该用户？");
    }

    public void setDialogListener(OnDialogListener listener) {
        // Adapts the listener and drops MyDialog's message argument. onSure runs only after 确定 has
        // dismissed the dialog.
        super.setDialogListener(msg -> listener.onSure());
    }

    public interface OnDialogListener {
        void onSure();
    }
}
