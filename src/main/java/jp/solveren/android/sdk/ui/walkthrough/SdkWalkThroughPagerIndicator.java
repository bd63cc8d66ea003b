/*
 * Draws a row of round dots, one child view per page, and colours the current page's dot
 * differently. setPageCount rebuilds the children and re-applies the stored page. setCurrentPage
 * only stores the page and recolours the children that exist. Either method may therefore be
 * called first.
 */
package jp.solveren.android.sdk.ui.walkthrough;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows one dot per page and marks the current page's dot.
 */
public final class SdkWalkThroughPagerIndicator extends LinearLayout {

    static final int MARKED_COLOR = 0xFF1E88E5;
    static final int UNMARKED_COLOR = 0xFFBDBDBD;

    /**
     * This is kept so that a page set before any dots exist is applied once setPageCount creates
     * them.
     */
    private int currentPage;

    public SdkWalkThroughPagerIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPageCount(final int pageCount) {
        this.removeAllViews();
        // Dots are 10 dp across: on a screen with density 2, size is 20 px and each margin is 10
        // px.
        final int size = (int) (10 * this.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            final LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            this.addView(new View(this.getContext()), params);
        }
        // The marked page carries over, since the count may be set after it.
        this.setCurrentPage(this.currentPage);
    }

    public final void setCurrentPage(final int page) {
        this.currentPage = page;
        for (int i = 0; i < this.getChildCount(); i++) {
            final GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A page outside 0 to count minus 1 matches no child, so every dot shows as unmarked.
            dot.setColor(i == page ? MARKED_COLOR : UNMARKED_COLOR);
            this.getChildAt(i).setBackground(dot);
        }
    }
}
