/*
 * Checks the home tab of MainActivity against the stub server, and supplies view helpers that
 * MarketTest and NewsTest import statically. The helpers expect a refresh layout whose first child
 * is its list, and a list whose first child holds the rows, so row and count both read that inner
 * group. Tests log in first, start MainActivity, await the asynchronous loads, then click rows and
 * check the next started screen through opened. opened takes that intent off the shadow
 * application's queue, so each started screen is checked once.
 */
package com.lantarix.biquan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.TextView;

import com.lantarix.biquan.activity.*;
import com.lantarix.biquan.kline.ui.KChartDetailsActivity;
import com.scrb.baselib.entity.User;
import com.scrb.baselib.retrofit.RetrofitUtil;
import com.scrb.baselib.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab; helpers for this group's tests. */
public class HomeTest extends AppTest {

    /**
     * Rows come from the list's first child, not from the list itself; a list with no children
     * makes this throw a NullPointerException instead of returning null.
     */
    static View row(View list, int i) {
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(i);
    }

    /**
     * Counts the children of the same inner group that row reads; the await loops poll this until
     * the expected number of rows has been bound.
     */
    static int count(View list) {
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildCount();
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if no view with
     * that id is under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags dy px on a refresh layout, its list at the top (dy > 0) or the end. */
    static void drag(View refresh, float dy) {
        ((ViewGroup) refresh).getChildAt(0).scrollTo(0, dy > 0 ? 0 : 1 << 20);
        // The list is first scrolled to its top (0) or far past its end (1 << 20 = 1048576 px), so
        // the layout reads the gesture as a pull-down or a pull-up. Actions 0, 2, 2, 1 are
        // ACTION_DOWN, two ACTION_MOVE and ACTION_UP; down is at y 300 and the rest at 300 + dy,
        // so dy -200 moves to 100, a pull up.
        for (int a : new int[]{0, 2, 2, 1})
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10, a == 0 ? 300 : 300 + dy, 0));
    }

    /** Whether the refresh layout (stand-in) has closed both its indicators. */
    static boolean settled(View refresh) {
        // Reads the private refreshing and loading fields by reflection; awaiting this waits until
        // both the pull-down and the pull-up have ended, whether they succeeded or failed.
        return !(boolean) getField(refresh, "refreshing") && !(boolean) getField(refresh, "loading");
    }

    /** The next screen started, which must be cls. */
    static Intent opened(Class<?> cls) {
        // If nothing was started, i is null and the assertion line throws a NullPointerException
        // rather than failing cleanly.
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Whether the login dialog is up; closes it. */
    static boolean loginAsked() {
        // The latest dialog is checked for the login prompt message and is dismissed in every
        // case, so the next check starts with no dialog up; a null latest dialog throws.
        Dialog d = ShadowDialog.getLatestDialog();
        boolean up = d.isShowing() && text(d.getWindow().getDecorView(), R.id.tv_msg).equals("您还未登录，是否去登录");
        d.dismiss();
        return up;
    }

    private static String follow(View users, int i) {
        return text(row(users, i), R.id.tv_follow);
    }

    @Test
    public void home() {
        login(1);
        MainActivity main = start(MainActivity.class, null);
        View users = main.findViewById(R.id.recycler_user), one = main.findViewById(R.id.recycler_market_one),
                two = main.findViewById(R.id.recycler_market_two), tabs = main.findViewById(R.id.fl_info);
        // user 1 follows 2 and 3
        await(() -> count(users) == 3 && follow(users, 0).equals("已关注") && count(two) == 8);
        // Row 2 is user 4 (its click opens user 4 below), whom user 1 does not follow, so its
        // label reads "+关注" while row 1's reads "已关注".
        assertEquals("已关注+关注", follow(users, 1) + follow(users, 2));
        assertEquals(3, count(one));
        // The second market list has 8 rows; the eighth is TRX, and clicking it passes the symbol
        // trx_usdt to the chart screen.
        assertEquals("TRX", text(row(two, 7), R.id.tv_name));

        row(users, 2).performClick();
        assertEquals(4, ((User) opened(DynamicActivity.class).getSerializableExtra("user")).id);
        row(two, 7).performClick();
        assertEquals("trx_usdt", opened(KChartDetailsActivity.class).getStringExtra("symbol"));

        main.findViewById(R.id.tv_more_market).performClick();
        await(() -> findText(tabs, "实时行情") != null);
        // Each shortcut needs the home tab clicked first, since the previous pass left the info
        // tab showing; flash, wind and calendar land on pages 2, 1 and 0, the reverse of their
        // order here.
        int[] news = {R.id.tv_flash, R.id.tv_wind, R.id.tv_calendar};
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.rb_home).performClick();
            main.findViewById(news[i]).performClick();
            await(() -> findText(tabs, "资讯") != null);
            assertEquals(2 - i, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        }

        // With the login state cleared, both the follow button and a market row raise the login
        // prompt, and no screen is started.
        SpUtils.saveLoginState(false, app());
        row(users, 0).findViewById(R.id.tv_follow).performClick();
        assertTrue(loginAsked());
        row(one, 0).performClick();
        assertTrue(loginAsked());
        assertNull(next());
    }

    /** User 4 followed, then unfollowed: the row and the server flip each time. */
    @Test
    public void followFlips() {
        login(1);
        View users = start(MainActivity.class, null).findViewById(R.id.recycler_user);
        await(() -> count(users) == 3 && follow(users, 0).equals("已关注"));
        // The first pass follows user 4 in row 2 and the second unfollows; each click is checked
        // in the row's label, in the toast and in the server's own follow record.
        for (boolean now : new boolean[]{true, false}) {
            row(users, 2).findViewById(R.id.tv_follow).performClick();
            await(() -> follow(users, 2).equals(now ? "已关注" : "+关注"));
            assertEquals(now ? "关注成功" : "取消关注", toast());
            assertEquals(now, RetrofitUtil.getInstance().Api().getIsFollow(1, 4).blockingFirst().data);
        }
    }
}
