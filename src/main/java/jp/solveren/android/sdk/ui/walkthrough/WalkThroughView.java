/*
 * Builds a two-page walkthrough from layout resources: a pager of inflated pages, a page
 * indicator, and a start button wired to StartButtonClickListener. populate discards and
 * re-inflates the whole layout. It runs once at construction and again whenever the orientation
 * changes, and it carries the current page and the start button's visibility across each rebuild.
 * The listener from setSdkWalkThroughViewListener is kept in a package-visible field.
 */
package jp.solveren.android.sdk.ui.walkthrough;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.solveren.android.sdk.R;

public final class WalkThroughView extends LinearLayout {

    /**
     * タップアクションのリスナです.
     */
    public interface WalkThroughViewListener {
        /**
         * ウォークスルー画面の終了ボタンをタップしたときに呼び出されます.
         */
        void onFinish();
    }

    private ViewPager pager;
    /**
     * Last orientation seen, compared in onConfigurationChanged so that other configuration
     * changes do not trigger a rebuild.
     */
    private int orientation;

    /**
     * Starts as INVISIBLE and outlives populate, which applies it to each newly inflated start
     * button.
     */
    int startButtonVisibility;
    WalkThroughViewListener listener;

    public WalkThroughView(final Context context) {
        super(context);
        this.startButtonVisibility = View.INVISIBLE;
        this.orientation = this.getResources().getConfiguration().orientation;
        this.populate();
    }

    private View createPage(final int image, final int caption, final int description) {
        // Inflated without a parent so the adapter can attach the page. image is a drawable id,
        // and caption and description are string ids.
        final View page = inflate(getContext(), R.layout.niconico_sdk_prefix_walkthroughview_page, null);
        ((ImageView)page.findViewById(R.id.niconico_sdk_prefix_walkthroughview_page_image)).setImageResource(image);
        ((TextView)page.findViewById(R.id.niconico_sdk_prefix_walkthroughview_page_caption)).setText(caption);
        ((TextView)page.findViewById(R.id.niconico_sdk_prefix_walkthroughview_page_description)).setText(description);

        return page;
    }

    private void populate() {
        // save current page
        int currentPage = 0;
        // The pager is still null on the first call, so that call opens on page 0. On later calls
        // the old pager is read before removeAllViews discards it.
        if (this.pager != null) {
            currentPage = pager.getCurrentItem();
        }

        this.removeAllViews();
        inflate(this.getContext(), R.layout.niconico_sdk_prefix_walkthroughview, this);

        this.pager = this.findViewById(R.id.niconico_sdk_prefix_walkthroughview_viewpager);

        final List<View> pages = new ArrayList<View>();
        pages.add(this.createPage(R.drawable.niconico_sdk_prefix_slide_illust_step01, R.string.niconico_sdk_prefix_walkthroughview_page_1_caption, R.string.niconico_sdk_prefix_walkthroughview_page_1_description));
        pages.add(this.createPage(R.drawable.niconico_sdk_prefix_slide_illust_step02, R.string.niconico_sdk_prefix_walkthroughview_page_2_caption, R.string.niconico_sdk_prefix_walkthroughview_page_2_description));
        final WalkThroughPagerAdapter adapter = new WalkThroughPagerAdapter(pages);

        final SdkWalkThroughPagerIndicator indicator = this.findViewById(R.id.niconico_sdk_prefix_walkthroughview_indicator);
        final Button startButton = this.findViewById(R.id.niconico_sdk_prefix_walkthroughview_start_button);
        startButton.setVisibility(this.startButtonVisibility);
        startButton.setOnClickListener(new StartButtonClickListener(this, startButton));

        this.pager.setAdapter(adapter);
        this.pager.setOnPageChangeListener(new WalkThroughPageListener(this, indicator, startButton, adapter));
        // The adapter must be set before the saved page is restored. The indicator is then synced
        // to the pager's resulting page.
        this.pager.setCurrentItem(currentPage);

        indicator.setPageCount(adapter.getCount());
        indicator.setCurrentPage(this.pager.getCurrentItem());
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 0 is Configuration.ORIENTATION_UNDEFINED, so the view is rebuilt only when both
        // orientations are known and differ.
        if (this.orientation != 0 && newConfig.orientation != 0 && this.orientation != newConfig.orientation) {
            this.orientation = newConfig.orientation;
            populate();
        }
    }

    /**
     * ウォークスルー画面のリスナを設定します.
     *
     * @param sdkWalkThroughViewListener ウォークスルー画面のリスナ
     */
    public final void setSdkWalkThroughViewListener(final WalkThroughViewListener sdkWalkThroughViewListener) {
        this.listener = sdkWalkThroughViewListener;
    }
}
