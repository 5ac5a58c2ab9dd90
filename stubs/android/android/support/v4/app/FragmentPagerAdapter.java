// Stand-in for the support library's FragmentPagerAdapter: each page's fragment goes into its page container.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final android.app.FragmentManager fm;

    public FragmentPagerAdapter(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = getItem(position);
        // Each page is added and committed at once, while the library reattaches fragments it
        // already has by tag.
        fm.beginTransaction().add(container.getId(), f).commit();
        return f;
    }
}
