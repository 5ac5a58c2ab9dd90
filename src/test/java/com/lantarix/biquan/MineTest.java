/*
 * Checks the mine tab, daily check-in and profile editing for logged-in users of the stub server.
 * It imports tab, dialog, started, api, pick and fetch statically from TalkTest, and open wraps
 * started so that each entry click is checked against the screen it must start. mineTab drives one
 * MainActivity through a resume refresh, an account switch and a logout, so its steps depend on
 * the order they run in.
 */
package com.lantarix.biquan;

import static com.lantarix.biquan.TalkTest.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lantarix.biquan.activity.*;
import com.scrb.baselib.entity.*;
import com.scrb.baselib.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

public class MineTest extends AppTest {
    /** Clicks the entry and checks the screen it opens. */
    static Intent open(View root, int id, Class<?> cls) {
        root.findViewById(id).performClick();
        return started(cls);
    }

    @Test
    public void mineTab() {
        // Logging in as 2 and then as 1 saves both accounts, so the switch dialog can offer user 2
        // while user 1 stays the current user.
        login(2);
        login(1);
        // The controller is kept, not just the activity, so that pause and resume can be driven
        // later to make the tab reload its counts.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View v = tab(c.get(), R.id.rb_mine, R.id.iv_exit);
        await(() -> text(v, R.id.tv_fans_count).equals("3"));
        assertEquals("2", text(v, R.id.tv_follow_count));
        // User 1 now follows user 4 on the server, so the follow count goes from 2 to 3, and the
        // tab shows this only after it resumes.
        api().followUser(1, 4, true).blockingFirst();
        c.pause().resume();
        await(() -> text(v, R.id.tv_follow_count).equals("3"));

        open(v, R.id.iv_edit, EditActivity.class);
        assertEquals(1, open(v, R.id.ll_follow, FollowActivity.class).getIntExtra("type", 0));
        assertEquals(2, open(v, R.id.ll_fans, FollowActivity.class).getIntExtra("type", 0));
        assertEquals(1, ((User) open(v, R.id.ll_talk, DynamicActivity.class).getSerializableExtra("user")).id);
        open(v, R.id.iv_about, AboutActivity.class);
        open(v, R.id.iv_feedback, FeedbackActivity.class);
        open(v, R.id.iv_change_password, FindPasswordActivity.class);
        assertEquals("用户协议", open(v, R.id.iv_agreement, PrivacyActivity.class).getStringExtra("type"));
        assertEquals("隐私政策", open(v, R.id.iv_privacy, PrivacyActivity.class).getStringExtra("type"));
        open(v, R.id.iv_sign, SignActivity.class);

        // Choosing user 2 in the switch dialog changes the shown name and the saved user at once;
        // the toast only comes after another 1000 ms of looper time.
        v.findViewById(R.id.iv_switch_phone).performClick();
        findText(dialog("链上小李").getWindow().getDecorView(), "链上小李").performClick();
        await(() -> text(v, R.id.tv_nick_name).equals("链上小李"));
        assertEquals(2, SpUtils.getUserInfo(app()).id);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals("切换成功", toast());

        // After logout the tab shows the logged-out name and zero counts. Each guarded entry then
        // raises the login prompt and starts no screen, while the user header still opens
        // LoginActivity.
        v.findViewById(R.id.iv_exit).performClick();
        dialog("是否退出登录").findViewById(R.id.btn_sure).performClick();
        assertEquals("点击登录", text(v, R.id.tv_nick_name));
        assertEquals("0", text(v, R.id.tv_fans_count));
        assertFalse(SpUtils.getLoginState(app()));
        for (int id : new int[]{R.id.ll_talk, R.id.ll_fans, R.id.ll_follow, R.id.iv_feedback, R.id.iv_edit,
                R.id.iv_sign, R.id.iv_switch_phone, R.id.iv_exit}) {
            v.findViewById(id).performClick();
            dialog("您还未登录，是否去登录").dismiss();
            assertNull(next());
        }
        open(v, R.id.rl_user, LoginActivity.class);
    }

    @Test
    public void signIn() {
        login(3);
        SignActivity a = start(SignActivity.class, null);
        View root = a.getWindow().getDecorView(), btn = a.findViewById(R.id.tv_sign_btn);
        // today's state arrived: the button's background resource is set (0 as inflated)
        await(() -> (int) ReflectionHelpers.getField(btn, "mBackgroundResource") != 0);
        assertEquals("打卡", text(root, R.id.tv_sign_btn));
        btn.performClick();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The cell of a checked-in day shows its number, a newline and "签", so this waits until
        // today's cell is marked.
        await(() -> findText(a.findViewById(R.id.calendar_view), today + "\n签") != null);
        dialog("签到成功").findViewById(R.id.btn_sure).performClick();
        assertEquals("已打卡", text(root, R.id.tv_sign_btn));
        // The server now reports today as signed, and a second click only shows that message as a
        // toast.
        assertEquals("今日已签到", api().getIsSign(3).blockingFirst().msg);
        btn.performClick();
        assertEquals("今日已签到", toast());
    }

    /** Rule: a successful reply is signed unless its message is exactly "今日未签到"; a failed one leaves check-in open. */
    @Test
    public void signStateFromMessage() {
        login(3);
        // Checking in on the server before the screen opens makes it load in the signed state.
        api().getSignNow(3).blockingFirst();
        SignActivity a = start(SignActivity.class, null);
        View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.tv_sign_btn).equals("已打卡"));
        BaseBean<Object> b = new BaseBean<>();
        b.msg = "今日未签到";
        // setIsSign is called directly with handmade replies: a message of exactly "今日未签到" reopens
        // check-in, and code 500 does the same whatever its message.
        a.setIsSign(b);
        assertEquals("打卡", text(root, R.id.tv_sign_btn));
        b.code = 500;
        b.msg = "请求错误";
        a.setIsSign(b);
        assertEquals("打卡", text(root, R.id.tv_sign_btn));
    }

    @Test
    public void editProfile() throws Exception {
        login(1);
        EditActivity a = start(EditActivity.class, null);
        EditText nick = a.findViewById(R.id.et_nick_name);
        // An empty nickname is refused with a toast.
        nick.setText("");
        a.findViewById(R.id.tv_right_head).performClick();
        assertEquals("请输入昵称", toast());
        // pick sets a head image and returns its bytes; later the server's stored head must fetch
        // back as the same bytes.
        byte[] img = pick(a, R.id.iv_head);
        nick.setText("老王说币");
        ((EditText) a.findViewById(R.id.et_signature)).setText("长期主义");
        a.findViewById(R.id.tv_right_head).performClick();
        // Awaiting the finish waits for the save; both the server record and the locally saved
        // user must then hold the new values, including the head URL.
        await(a::isFinishing);
        User u = api().getUserInfo(1).blockingFirst().data;
        assertEquals("老王说币", u.nickName);
        assertEquals("长期主义", u.signature);
        assertArrayEquals(img, fetch(u.head));
        User saved = SpUtils.getUserInfo(app());
        assertEquals("老王说币", saved.nickName);
        assertEquals(u.head, saved.head);
    }
}
