/*
 * Static helpers that convert dp to whole pixels and locate a view relative to the activity's
 * content root.
 */
package com.teldelia.social;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class Utils {

    /** The asset path of the app's text font. */
    public static final String TYPEFACE = "fonts/Roboto-Light.ttf";

    /**
     * Scales by display density and truncates: at density 1.5, 10 dp gives 15, and 3 dp gives 4.5,
     * so 4.
     */
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    public static int dpToPx(int dp, Context context) {
        return dpToPx(dp, context.getResources());
    }

    /**
     * Sums getTop up the parent chain until the android.R.id.content view; getRelativeLeft does
     * the same with getLeft. The view must sit inside that view, or the walk reaches a non-View
     * parent and the cast throws.
     */
    public static int getRelativeTop(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    public static int getRelativeLeft(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }
}
