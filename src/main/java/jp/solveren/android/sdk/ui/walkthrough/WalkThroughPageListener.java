/*
 * Listener that WalkThroughView attaches to its pager. Each selection moves the indicator, and
 * reaching the adapter's last page reveals the start button.
 */
package jp.solveren.android.sdk.ui.walkthrough;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

final class WalkThroughPageListener implements ViewPager.OnPageChangeListener {

    final WalkThroughView pagerView;
    final SdkWalkThroughPagerIndicator indicator;
    final Button startButton;
    final WalkThroughPagerAdapter adapter;

    WalkThroughPageListener(final WalkThroughView pagerView, final SdkWalkThroughPagerIndicator indicator, final Button startButton, final WalkThroughPagerAdapter adapter) {
        this.pagerView = pagerView;
        this.indicator = indicator;
        this.startButton = startButton;
        this.adapter = adapter;
    }

    /**
     * Scroll offsets and scroll states are ignored.
     */
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        this.indicator.setCurrentPage(position);

        // Nothing here hides the button again once it is shown. The state is also written to the
        // view's startButtonVisibility so that a rebuild by populate restores it.
        if (this.startButton.getVisibility() != View.VISIBLE && position == this.adapter.getCount() - 1) {
            pagerView.startButtonVisibility = View.VISIBLE;
            this.startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
}
