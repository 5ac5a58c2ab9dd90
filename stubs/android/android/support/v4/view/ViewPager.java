// Stand-in for the support library's ViewPager: one page container per position, only the current one shown.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Makes every page (a container with a generated id) and shows the first. */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        current = 0;
        // Every page is made at once, while the library makes only those within its offscreen
        // limit.
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            adapter.instantiateItem(page, i);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /** Clamps the index to the pages; a change shows that page and tells the listeners. */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        if (item == current) return;
        getChildAt(current).setVisibility(GONE);
        getChildAt(item).setVisibility(VISIBLE);
        current = item;
        for (OnPageChangeListener l : listeners) l.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
