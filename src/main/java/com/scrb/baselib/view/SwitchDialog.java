/*
 * Builds one clickable row per saved account from SpUtils when it is constructed, so accounts
 * saved later appear only in a new dialog.
 */
package com.scrb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scrb.baselib.R;
import com.scrb.baselib.entity.User;
import com.scrb.baselib.util.SpUtils;

/** Lists the saved accounts; picking one makes it the logged-in user. */
public class SwitchDialog extends Dialog {
    private OnSwitchChange listener;

    public SwitchDialog(Context ctx) {
        super(ctx, MyDialog.THEME);
        setContentView(R.layout.dialog_switch);
        LinearLayout list = findViewById(R.id.ll_account);
        for (User user : SpUtils.getAccounts(ctx)) {
            TextView tv = new TextView(getContext());
            tv.setText(user.nickName + "\n" + user.phone);
            tv.setTextSize(16);
            tv.setPadding(0, 24, 0, 24);
            // Choosing a row saves that user as current and sets the login flag before the
            // listener runs. The dialog stays open unless the listener closes it.
            tv.setOnClickListener(v -> {
                SpUtils.saveUserInfo(ctx, user);
                SpUtils.saveLoginState(true, ctx);
                listener.onSwitch(user);
            });
            list.addView(tv);
        }
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // The login link dismisses the dialog first, unlike the account rows.
            dismiss();
            listener.onLogin();
        });
    }

    public void addOnSwitchListener(OnSwitchChange listener) {
        this.listener = listener;
    }

    public interface OnSwitchChange {
        void onSwitch(User user);

        void onLogin();
    }
}
