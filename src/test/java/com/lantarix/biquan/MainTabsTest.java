/*
 * Checks that MainActivity's bottom tabs switch fragments, that bus events select tabs, and that
 * back exits only on a quick second press. Each tab keeps its fragment after its first visit, and
 * shown picks the single fragment whose view is visible, failing if two are. So after all five
 * clicks the manager holds five fragments. Events are posted on the default EventBus, which
 * AppTest resets after each test.
 */
package com.lantarix.biquan;

import static org.junit.Assert.*;

import android.app.*;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.lantarix.biquan.activity.MainActivity;
import com.lantarix.biquan.fragment.*;
import com.scrb.baselib.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MainTabsTest extends AppTest {

    @Test
    public void tabsEventsAndBack() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Home is the starting tab; it is awaited because fragments attach only once the looper
        // runs.
        await(() -> shown(main) instanceof HomeFragment);
        int[] tabs = {R.id.rb_market, R.id.rb_find, R.id.rb_news, R.id.rb_mine, R.id.rb_home};
        Class<?>[] pages = {MarketFragment.class, FindFragment.class, NewsFragment.class, MineFragment.class, HomeFragment.class};
        // Home comes last, so the loop ends on the tab it began with and each of the five
        // fragments is created once.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> page = pages[i];
            await(() -> page.isInstance(shown(main)));
        }
        assertEquals(5, main.getFragmentManager().getFragments().size());

        // The event of the home's flash shortcut: the news tab on its third page.
        EventBus.getDefault().post(new MessageEvent(3, 2));
        await(() -> shown(main) instanceof NewsFragment);
        View news = shown(main).getView();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_news)).isChecked());
        assertEquals(2, ((ViewPager) news.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(((RadioButton) news.findViewById(R.id.rb_flash)).isChecked());
        // A one-argument event selects a tab by its number; 1 is the market tab here, as 3 was the
        // news tab above.
        EventBus.getDefault().post(new MessageEvent(1));
        await(() -> shown(main) instanceof MarketFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_market)).isChecked());

        // A second back exits only within 2 s of the first.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // Sleeps 2.1 s of real time, past the 2 s window, so the next press counts as a first
        // press again and only the press after it exits.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The one fragment whose view is visible (fails if several are). */
    private static Fragment shown(Activity a) {
        // Fragments that have no view yet are skipped; null is returned when none is visible.
        Fragment shown = null;
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getVisibility() == View.VISIBLE) {
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }
}
