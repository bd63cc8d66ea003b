/*
 * Adapts a fixed list of ready-made page views to a PagerAdapter. Each position adds its list
 * entry to the container, and that same view is returned as the page's key. This is why
 * isViewFromObject is an identity check and destroyItem can cast the key back to a View.
 */
package jp.solveren.android.sdk.ui.walkthrough;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows each page view at its position.
 */
final class WalkThroughPagerAdapter extends PagerAdapter {

    final List<View> pages;

    WalkThroughPagerAdapter(final List<View> pages) {
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final View page = this.pages.get(position);
        // The same view object is added every time its position is shown. destroyItem must
        // therefore remove it first, since a view can have only one parent.
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // This holds because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
