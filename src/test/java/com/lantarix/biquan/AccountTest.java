/*
 * Drives the login, registration and password-reset screens under Robolectric against a test
 * server. The success paths fill EditTexts, click, and wait for the result toast. They then check
 * navigation, local storage, or what the server accepts through a direct API login.
 */
package com.lantarix.biquan;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.*;

import com.lantarix.biquan.activity.*;
import com.scrb.baselib.entity.BaseBean;
import com.scrb.baselib.retrofit.RetrofitUtil;
import com.scrb.baselib.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.*;

public class AccountTest extends AppTest {
    /**
     * The activity under test. set and check look up views in it, so each test assigns it first.
     */
    private Activity a;

    @Test
    public void login() {
        a = start(LoginActivity.class, null);
        set(R.id.et_phone, "13800000002");
        set(R.id.et_password, "654321");
        // Ticks the agreement box. Without it, login stops at the agreement toast, as loginChecks
        // shows.
        a.findViewById(R.id.cb_agree).performClick();
        a.findViewById(R.id.tv_login).performClick();
        // A wrong password comes first. The server's refusal text, the same one checked in
        // resetPassword, surfaces as the toast.
        await(() -> "密码错误".equals(toast()));
        set(R.id.et_password, "123456");
        a.findViewById(R.id.tv_login).performClick();
        await(() -> "登录成功".equals(toast()));
        // A successful login opens MainActivity and stores the server's user and the login flag
        // locally.
        assertEquals(MainActivity.class.getName(), next());
        assertEquals("链上小李", SpUtils.getUserInfo(app()).nickName);
        assertTrue(SpUtils.getLoginState(app()));
    }

    @Test
    public void register() {
        String phone = "13900000009";
        a = start(RegisterActivity.class, null);
        TextView getCode = a.findViewById(R.id.tv_get_code);
        set(R.id.et_phone, phone);
        getCode.performClick();
        await(() -> "验证码已发送至您的手机".equals(toast()));
        // The countdown after sending a code: each idled second lowers the label, from 59s down to
        // 1s.
        for (int s = 59; s > 0; s--) {
            ShadowLooper.idleMainLooper(1, SECONDS);
            assertEquals(s + "s后重试", getCode.getText().toString());
        }
        // The sixtieth second restores the label, so the countdown lasts 60 seconds in all.
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals("获取验证码", getCode.getText().toString());
        set(R.id.et_code, server.codeFor(phone));
        set(R.id.et_password, "abc123");
        a.findViewById(R.id.cb_agree).performClick();
        a.findViewById(R.id.tv_register).performClick();
        // Registration closes the screen on success, and the toast is checked only after that.
        await(a::isFinishing);
        assertEquals("注册成功", toast());
        // Confirms through the API that the new account accepts the chosen password.
        assertTrue(serverLogin(phone, "abc123").isSuccess());
    }

    @Test
    public void resetPassword() {
        String phone = "13800000003";
        a = start(FindPasswordActivity.class, null);
        set(R.id.et_phone, phone);
        a.findViewById(R.id.tv_get_code).performClick();
        await(() -> "验证码已发送至您的手机".equals(toast()));
        set(R.id.et_code, server.codeFor(phone));
        set(R.id.et_password, "654321");
        a.findViewById(R.id.tv_submit).performClick();
        await(a::isFinishing);
        assertEquals("重置成功", toast());
        assertTrue(serverLogin(phone, "654321").isSuccess());
        // The old password is now refused with the same message the login screen shows.
        assertEquals("密码错误", serverLogin(phone, "123456").msg);
    }

    /** Form checks: each branch's toast in order, and no request (no loading dialog). */
    @Test
    public void loginChecks() {
        a = start(LoginActivity.class, null);
        // An empty phone is the first check.
        check(R.id.tv_login, "请输入手机号");
        set(R.id.et_phone, "12800000001");
        // A second digit of 2 is rejected as a format error.
        check(R.id.tv_login, "手机号格式不正确");
        set(R.id.et_phone, "13800000001");
        check(R.id.tv_login, "请输入密码");
        set(R.id.et_password, "123456");
        // With every field valid, the missing agreement tick is the last check.
        check(R.id.tv_login, "请先阅读同意用户协议与隐私政策");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerChecks() {
        a = start(RegisterActivity.class, null);
        // Both the code button and the submit button run the same phone checks.
        for (int button : new int[] {R.id.tv_get_code, R.id.tv_register}) {
            set(R.id.et_phone, "");
            check(button, "请输入手机号");
            set(R.id.et_phone, "12800000001");
            check(button, "手机号格式不正确");
            set(R.id.et_phone, "1380000000");
            // Ten digits, one short, is also a format error.
            check(button, "手机号格式不正确");
        }
        set(R.id.et_phone, "13900000009");
        check(R.id.tv_register, "请输入密码");
        set(R.id.et_password, "abc123");
        // The password is checked before the code.
        check(R.id.tv_register, "请输入验证码");
        set(R.id.et_code, "123456");
        check(R.id.tv_register, "请先阅读同意用户协议与隐私政策");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resetChecks() {
        a = start(FindPasswordActivity.class, null);
        for (int button : new int[] {R.id.tv_get_code, R.id.tv_submit}) {
            set(R.id.et_phone, "");
            check(button, "请输入手机号");
            set(R.id.et_phone, "12800000001");
            check(button, "手机号格式不正确");
        }
        set(R.id.et_phone, "13800000003");
        check(R.id.tv_submit, "请输入密码");
        set(R.id.et_password, "654321");
        // Reset has no agreement step, as resetPassword succeeds without ticking one, so the code
        // is the last check here.
        check(R.id.tv_submit, "请输入验证码");
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void set(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void check(int button, String toast) {
        // Clears recorded toasts, so toast() can only report one raised by this click.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        assertEquals(toast, toast());
    }

    private static BaseBean<?> serverLogin(String phone, String password) {
        // Runs on the test thread. The call adapter is synchronous, so blockingFirst returns the
        // BaseBean or rethrows a transport error.
        return RetrofitUtil.getInstance().Api().login(phone, password, 1, "CXXNews", "000000").blockingFirst();
    }
}
