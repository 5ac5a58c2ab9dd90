package com.scrb.baselib.view;

import android.content.Context;

import com.scrb.baselib.entity.DialogType;

/** The "签到成功" notice; 确定 dismisses it. */
public class SignDialog extends MyDialog {
    public SignDialog(Context ctx) {
        // One button and not cancelable, so no listener is needed.
        super(ctx, "签到成功", DialogType.ONLY_BTN_DIALOG);
    }
}
