// Stand-in for the galsanex tool library's ViewUtils (com.galsanex.treefinancetools): hides a view
// (GONE or INVISIBLE) or shows it.
package com.galsanex.treefinancetools;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    public static void setInvisible(View view, boolean invisible) {
        if (view != null) {
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
