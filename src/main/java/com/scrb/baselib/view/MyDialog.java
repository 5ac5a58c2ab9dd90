/*
 * Shows a message with a confirm button that dismisses the dialog and then calls the listener with
 * the shown message. The cancel button only dismisses. Its THEME is shared by the other dialogs in
 * this package.
 */
package com.scrb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scrb.baselib.R;
import com.scrb.baselib.entity.DialogType;

/** A message with 取消 / 确定 (NORMAL_DIALOG) or only 确定 (ONLY_BTN_DIALOG, not cancelable). */
public class MyDialog extends Dialog {
    static final int THEME = android.R.style.Theme_Material_Light_Dialog_NoActionBar;
    private OnDialogListener listener;

    public MyDialog(Context ctx, String msg) {
        this(ctx, msg, DialogType.NORMAL_DIALOG);
    }

    public MyDialog(Context ctx, String msg, DialogType type) {
        super(ctx, THEME);
        setContentView(R.layout.dialog_my);
        TextView tv = findViewById(R.id.tv_msg);
        tv.setText(msg);
        View cancel = findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> dismiss());
        if (type == DialogType.ONLY_BTN_DIALOG) {
            cancel.setVisibility(View.GONE);
            // With a single button there is no way to cancel, so back and outside touches are
            // disabled too.
            setCancelable(false);
        }
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            // Unlike FirstDialog and SwitchDialog, a missing listener is allowed here, and 确定 then
            // just closes the dialog.
            if (listener != null) listener.onSure(msg);
        });
    }

    public void setDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {
        void onSure(String msg);
    }
}
