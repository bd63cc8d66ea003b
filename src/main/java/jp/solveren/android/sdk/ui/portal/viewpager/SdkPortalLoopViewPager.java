/*
 * ViewPager that loops, given an adapter that holds the real pages plus a copy at each end, so
 * getCount() is the real page count plus two. The public setCurrentItem and getCurrentItem take
 * and return logical indexes, which are the raw position minus one, while getRealCurrentItem
 * exposes the raw position. The LoopPageChangeListener registered in the constructor moves the
 * pager off the edge copies.
 */
package jp.solveren.android.sdk.ui.portal.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SdkPortalLoopViewPager extends ViewPager {

    ViewPager.OnPageChangeListener pageChangeListener;
    int selectedPosition;

    public SdkPortalLoopViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.selectedPosition = -1;
        // Calls super because the overridden setOnPageChangeListener only stores the client
        // listener, and LoopPageChangeListener forwards events to that listener.
        super.setOnPageChangeListener(new LoopPageChangeListener(this));
    }

    @Override
    public final void setCurrentItem(final int item, final boolean smoothScroll) {
        super.setCurrentItem(item + 1, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        return toLogicalPosition(super.getCurrentItem());
    }

    public int getRealCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Logical 0 is raw 1, so a new adapter opens on the first real page rather than on an edge
        // copy.
        this.setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(final int item) {
        super.setCurrentItem(item + 1);
    }

    @Override
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    // Maps an adapter position, which includes the two looping edge pages, to the logical page index.
    int toLogicalPosition(final int position) {
        // Example with 5 adapter pages: raw 0 gives 2, raw 4 gives 0, and raw 2 gives 1.
        if (position == 0) {
            return getAdapter().getCount() - 3;
        } else if (position == getAdapter().getCount() - 1) {
            return 0;
        }
        return position - 1;
    }
}
