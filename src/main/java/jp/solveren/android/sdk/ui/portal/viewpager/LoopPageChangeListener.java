/*
 * Page-change listener that SdkPortalLoopViewPager installs on itself. It records the raw adapter
 * position that was selected and forwards selections and scrolls to the client listener as logical
 * page indexes. Scroll states are forwarded unchanged.
 */
package jp.solveren.android.sdk.ui.portal.viewpager;

import android.support.v4.view.ViewPager;

final class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    final SdkPortalLoopViewPager pager;

    LoopPageChangeListener(final SdkPortalLoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(final int position) {
        this.pager.selectedPosition = position;

        if (this.pager.pageChangeListener != null) {
            this.pager.pageChangeListener.onPageSelected(this.pager.toLogicalPosition(position));
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (this.pager.pageChangeListener != null) {
            this.pager.pageChangeListener.onPageScrolled(this.pager.toLogicalPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // once scrolling stops on an edge copy, jump to the page it mirrors
            if (this.pager.selectedPosition == 0) {
                // setCurrentItem adds 1, so count - 3 lands on raw count - 2, the last real page.
                // With 5 adapter pages, raw 0 jumps to raw 3, and the branch below sends raw 4 to
                // raw 1.
                this.pager.setCurrentItem(this.pager.getAdapter().getCount() - 3, false);
            } else if (this.pager.selectedPosition == this.pager.getAdapter().getCount() - 1) {
                this.pager.setCurrentItem(0, false);
            }
            // Cleared so that a later idle state without a new selection does not jump again.
            this.pager.selectedPosition = -1;
        }

        if (this.pager.pageChangeListener != null) {
            this.pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
