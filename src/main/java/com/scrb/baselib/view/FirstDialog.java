/*
 * Shows the first-launch agreement, which back and outside touches cannot close, and routes its
 * four clicks to one OnDialogListener. The agreement and privacy links leave the dialog open.
 */
package com.scrb.baselib.view;

import android.app.Dialog;
import android.content.Context;

import com.scrb.baselib.R;

/** The first-launch agreement; 同意 and 不同意 dismiss it before calling the listener. */
public class FirstDialog extends Dialog {
    private OnDialogListener listener;

    public FirstDialog(Context ctx) {
        super(ctx, MyDialog.THEME);
        setContentView(R.layout.dialog_first);
        setCancelable(false);
        // listener is used without a null check, so setOnDialogListener must be called before the
        // dialog is shown.
        findViewById(R.id.tv_agreement).setOnClickListener(v -> listener.onUserAgreement());
        findViewById(R.id.tv_privacy).setOnClickListener(v -> listener.onPrivacy());
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        findViewById(R.id.btn_not_agree).setOnClickListener(v -> {
            dismiss();
            listener.onNotAgree();
        });
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {
        void onNotAgree();

        void onAgree();

        void onUserAgreement();

        void onPrivacy();
    }
}
