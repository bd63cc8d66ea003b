/*
 * Shows a WalkThroughView and registers itself as its listener. onFinish, which is called when the
 * start button is tapped, replaces the content with an SdkPortalLoopViewPager over three coloured
 * pages. The adapter adds an edge copy before the first page and after the last, so the pager
 * holds five positions for three pages.
 */
package jp.solveren.android.sdk.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.solveren.android.sdk.ui.portal.viewpager.SdkPortalLoopViewPager;
import jp.solveren.android.sdk.ui.walkthrough.WalkThroughView;

/**
 * A host app: the walkthrough, then the looping portal pager over three pages.
 */
public class ExampleActivity extends Activity implements WalkThroughView.WalkThroughViewListener {

    WalkThroughView walkThroughView;
    SdkPortalLoopViewPager portalPager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        walkThroughView = new WalkThroughView(this);
        walkThroughView.setSdkWalkThroughViewListener(this);
        setContentView(walkThroughView);
    }

    @Override
    public void onFinish() {
        // It is built in code with no attributes, so it is created only once the walkthrough
        // finishes.
        portalPager = new SdkPortalLoopViewPager(this, null);
        portalPager.setAdapter(new PagerAdapter() {
            final int[] colors = {Color.RED, Color.BLUE, Color.DKGRAY};

            @Override
            public int getCount() {
                // Three colours give five positions, numbered 0 to 4.
                return colors.length + 2;
            }

            // Position 0 shows the last page, the last position the first.
            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // Traced through: position 0 gives page 2, positions 1 to 3 give pages 0 to 2, and
                // position 4 gives page 0.
                final int page = position == 0 ? colors.length - 1 : position == getCount() - 1 ? 0 : position - 1;
                final TextView view = new TextView(container.getContext());
                // The label is numbered from 1, so page 0 shows "Page 1".
                view.setText("Page " + (page + 1));
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(colors[page]);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(final ViewGroup container, final int position, final Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(final View view, final Object object) {
                return view == object;
            }
        });
        setContentView(portalPager);
    }
}
