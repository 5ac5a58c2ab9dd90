/*
 * Robolectric tests of a user's talk list and of the follow and fans lists, each fed from the test
 * server. dynamic checks that the screen first shows the passed-in user, then replaces its stale
 * counts with the server's, and handles going offline. follows registers ten users, pages through
 * user 1's follows, and unfollows them all one at a time.
 */
package com.lantarix.biquan;

import static com.lantarix.biquan.HomeTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantarix.biquan.activity.*;
import com.scrb.baselib.entity.*;
import com.scrb.baselib.retrofit.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class UserTest extends AppTest {

    @Test
    public void dynamic() throws Exception {
        // user 3 as the home list passes it, counts out of date
        User passed = new User();
        passed.id = 3;
        passed.nickName = "K线阿杰";
        // create() alone lets the test check the passed nickname and a talk count of 0 before the
        // later lifecycle steps bring the server's numbers.
        ActivityController<DynamicActivity> c = Robolectric.buildActivity(DynamicActivity.class,
                new Intent(app(), DynamicActivity.class).putExtra("user", passed)).create();
        View v = c.get().getWindow().getDecorView(), list = v.findViewById(R.id.recycler);
        assertEquals("K线阿杰", text(v, R.id.tv_nick_name));
        assertEquals("0", text(v, R.id.tv_talk_count));
        c.start().resume().visible();
        // User 3 has 2 talks on the server, and both the count and the rows must reflect that.
        await(() -> text(v, R.id.tv_talk_count).equals("2") && count(list) == 2);
        // newest first: talk 7, then 3
        assertTrue(text(row(list, 0), R.id.tv_content).startsWith("四小时图"));
        row(list, 0).performClick();
        assertEquals(7, ((Talk) opened(TalkDetailActivity.class).getSerializableExtra("talk")).id);

        offline(true);
        Robolectric.buildActivity(DynamicActivity.class, new Intent(app(), DynamicActivity.class).putExtra("user", passed)).setup();
        await(() -> "网络出错，请稍后再试".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void follows() {
        Api api = RetrofitUtil.getInstance().Api();
        // users 5 to 14 register, user 1 follows them: 12 follows, 2 pages
        for (int id = 5; id < 15; id++) {
            // Phones run from 13900000015 to 13900000024: id 5 appends 10 + 5 = 15.
            String phone = "139000000" + (10 + id);
            api.sendCode(phone, "CXX", "bqt", 1).blockingFirst();
            // The verification code comes from the test server's record for this phone, which the
            // sendCode call just before it creates.
            api.register(phone, "123456", "123456", server.codeFor(phone), 1, "CXXNews").blockingFirst();
            api.followUser(1, id, true).blockingFirst();
        }
        login(1);
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        View fans = start(FollowActivity.class, extras).findViewById(R.id.recycler);
        // With type 2, the list named fans here must show 3 rows.
        await(() -> count(fans) == 3);

        extras.putInt("type", 1);
        FollowActivity a = start(FollowActivity.class, extras);
        View list = a.findViewById(R.id.recycler);
        await(() -> count(list) == 10);
        drag((View) list.getParent(), -200);
        await(() -> count(list) == 12);
        row(list, 10).performClick();
        // Row 10, the first row of the second page, must be user 3.
        assertEquals(3, ((User) opened(DynamicActivity.class).getSerializableExtra("user")).id);

        // Unfollowing the top row and confirming shrinks the list by one each time, from 12 down
        // to 0; left copies n because the lambda needs an effectively final value.
        for (int n = 11; n >= 0; n--) {
            row(list, 0).findViewById(R.id.iv_follow).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            int left = n;
            await(() -> count(list) == left);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_null).getVisibility());
        // The server must agree: page 1 of user 1's follows, with page size 100, is empty.
        assertTrue(api.getFollowList(1, 1, 1, 100).blockingFirst().data.list.isEmpty());
    }
}
