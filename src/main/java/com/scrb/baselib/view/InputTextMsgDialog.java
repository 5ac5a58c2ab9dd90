/*
 * Collects one line of text in a full-width dialog pinned to the bottom of the window and hands
 * the trimmed text to OnTextSendListener.
 */
package com.scrb.baselib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.scrb.baselib.R;

/** A bottom input with 发送; blank text is not sent, sending clears the input and dismisses. */
public class InputTextMsgDialog extends Dialog {
    private OnTextSendListener listener;

    public InputTextMsgDialog(Context ctx, Activity activity) {
        super(ctx, MyDialog.THEME);
        setOwnerActivity(activity);
        setContentView(R.layout.dialog_input);
        getWindow().setGravity(Gravity.BOTTOM);
        // The MATCH_PARENT width replaces the dialog theme's default window size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText et = findViewById(R.id.et_input);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            // "  hi " is sent as "hi". Text of only spaces trims to empty, and the click does
            // nothing.
            String msg = et.getText().toString().trim();
            if (msg.isEmpty()) return;
            // The listener runs before the text is cleared and the dialog dismissed. It must be
            // set first, or this line throws.
            listener.onTextSend(msg);
            et.setText("");
            dismiss();
        });
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
