package jp.solveren.android.sdk.android_support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's ViewPager under the package that the SDK names.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(final Context context) {
        super(context);
    }

    public ViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Registers the listener that receives the pager's own page events. Subclasses that override
     * setOnPageChangeListener do not see it.
     */
    public final void a(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }
}
