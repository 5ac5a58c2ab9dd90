/*
 * Checks the three news pages (calendar, wind and flash) inside the news tab of MainActivity,
 * against the stub server and with HomeTest's list helpers. page starts a fresh MainActivity,
 * keeps it in main for later fragment lookups, opens the chosen page and returns its list. The
 * list's parent is the refresh layout that drag pulls. calendarFilter and the end of flash call
 * the fragments' data setters directly with handmade replies, to check how a reply is filtered or
 * appended.
 */
package com.lantarix.biquan;

import static com.lantarix.biquan.HomeTest.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.biquan.activity.*;
import com.lantarix.biquan.fragment.news.*;
import com.scrb.baselib.entity.*;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class NewsTest extends AppTest {
    private MainActivity main;

    /** The list of news page i (calendar, wind, flash), opened by its tab. */
    private View page(int i) {
        main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_news).performClick();
        await(() -> main.findViewById(R.id.viewpager) != null);
        // The buttons are listed as calendar, wind, flash, the same order as pager children 0, 1
        // and 2; the list is found by that child index.
        main.findViewById(new int[]{R.id.rb_calendar, R.id.rb_wind, R.id.rb_flash}[i]).performClick();
        return ((ViewGroup) main.findViewById(R.id.viewpager)).getChildAt(i).findViewById(R.id.recycler);
    }

    private static String names(View list) {
        List<String> l = new ArrayList<>();
        // Collects each row's tv_content text in order, giving the List.toString form such as [a,
        // b].
        for (int i = 0; i < count(list); i++) l.add(text(row(list, i), R.id.tv_content));
        return l.toString();
    }

    /** Whether each entry shown has its country's flag URL. */
    private static boolean flagged(View list) {
        // Goes through the adapter's data rather than the rows, so entries off screen count too;
        // the country is URL-encoded as UTF-8 before matching, and an entry with a null flag
        // throws.
        for (FinanceCalendar e : ((BaseQuickAdapter<FinanceCalendar, ?>) ((RecyclerView) list).getAdapter()).getData())
            if (!e.countryFlag.endsWith("/flags/" + URLEncoder.encode(e.country, StandardCharsets.UTF_8) + ".png")) return false;
        return true;
    }

    @Test
    public void calendar() {
        View list = page(0);
        // today's Australian, Indian, Bolivian entries dropped
        await(() -> count(list) == 4 && flagged(list));
        assertEquals("[中国GDP年率, 日本央行利率决议, 英国零售销售月率, 美国初请失业金人数]", names(list));

        // yesterday (tomorrow on the 1st) in the month's grid
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH), pick = day == 1 ? 2 : day - 1;
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The grid puts Sunday in column 0, so day d sits in cell DAY_OF_WEEK of the 1st - 1 + d -
        // 1. For example, with the 1st on a Wednesday (4) and pick 10, k is 12, which is row 1,
        // column 5, a Friday.
        int k = c.get(Calendar.DAY_OF_WEEK) - 2 + pick;
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.calendar_view)).getChildAt(k / 7)).getChildAt(k % 7).performClick();
        // The chosen day has two entries; which one comes first differs between the tomorrow case
        // and the yesterday case.
        await(() -> count(list) == 2);
        String first = day == 1 ? "欧元区CPI年率终值" : "德国ZEW经济景气指数";
        assertEquals(first, text(row(list, 0), R.id.tv_content));
        // a refresh reloads the day chosen
        drag((View) list.getParent(), 200);
        await(() -> settled((View) list.getParent()));
        assertEquals(2, count(list));
        assertEquals(first, text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void wind() {
        View list = page(1);
        await(() -> count(list) == 5);
        View first = row(list, 0);
        assertEquals("比特币减半之后的市场格局", text(first, R.id.tv_title));
        drag((View) list.getParent(), 200);
        // The refresh must replace the first row's view and keep 5 rows, so the reply replaces the
        // list rather than adding to it.
        await(() -> row(list, 0) != first && count(list) == 5);

        // Row 3 opens its detail only after a login, and passes its bean as the wind extra.
        row(list, 3).performClick();
        assertTrue(loginAsked());
        assertNull(next());
        login(1);
        row(list, 3).performClick();
        assertEquals("如何看懂K线图", ((WindStormBean) opened(WindDetailActivity.class).getSerializableExtra("wind")).title);
    }

    @Test
    public void flash() throws Exception {
        View list = page(2);
        await(() -> count(list) == 20);
        // a failed load-more closes its indicator, so the next pull loads
        offline(true);
        drag((View) list.getParent(), -200);
        await(() -> settled((View) list.getParent()));
        offline(false);
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        assertEquals("比特币现报价于日内高位附近震荡。", text(row(list, 0), R.id.tv_content));
        // The first row uses view type 1 and the others type 0; row 20 below, the first row of the
        // added page, is type 0 too.
        assertEquals(1, a.getItemViewType(0));
        assertEquals(0, a.getItemViewType(1));
        // the six before the cursor (bottom_id 7)
        drag((View) list.getParent(), -200);
        await(() -> count(list) == 26);
        assertEquals("某知名机构增持比特币现货ETF份额。", text(row(list, 20), R.id.tv_content));
        assertEquals(0, a.getItemViewType(20));
        // a reply with no list is an empty page
        NewsFlash empty = new NewsFlash();
        empty.list = new ArrayList<>();
        ((NewsFlashFragment) main.getFragmentManager().findFragmentById(R.id.fl_info).getChildFragmentManager().getFragments().get(2))
                .setFlashData(empty);
        // An empty page appends nothing and the 26 rows stay; the fragment is the third child of
        // the info fragment's child manager.
        assertEquals(26, count(list));
    }

    /** Each of 印 拉 玻 亚 in the name or in the country drops the entry; the rest keep their flags. */
    @Test
    public void calendarFilter() {
        View list = page(0);
        await(() -> count(list) == 4 && flagged(list));
        // Code 200 marks the reply as successful, so setCalendarData replaces the list with the
        // entries that pass the filter.
        BaseBean<List<FinanceCalendar>> reply = new BaseBean<>();
        reply.code = 200;
        reply.data = new ArrayList<>();
        // name (one letter) and country
        for (String s : "印美国 x印 拉美国 x拉 玻美国 x玻 亚美国 x亚 a中国 b美国".split(" ")) {
            // The first character of a token is the name and the rest the country, so "印美国" tests
            // a name and "x印" a country; only a with 中国 and b with 美国 are kept.
            FinanceCalendar f = new FinanceCalendar();
            f.name = s.substring(0, 1);
            f.country = s.substring(1);
            reply.data.add(f);
        }
        ((CalendarFragment) main.getFragmentManager().findFragmentById(R.id.fl_info).getChildFragmentManager().getFragments().get(0))
                .setCalendarData(reply);
        assertEquals("[a, b]", names(list));
        assertTrue(flagged(list));
    }
}
