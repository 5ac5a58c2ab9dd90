// Stand-in for the support library's Fragment: the framework Fragment plus requireView().
package android.support.v4.app;

import android.view.View;

public class Fragment extends android.app.Fragment {
    /** The fragment's view; throws when it has none. */
    public final View requireView() {
        View v = getView();
        if (v == null) throw new IllegalStateException("Fragment " + this + " has no view");
        return v;
    }
}
