/*
 * Robolectric tests that drive ExampleActivity the way a user would. They check the two
 * walkthrough pages, swipe between them, tap the start button and turn the device, then open the
 * portal pager and check how it maps positions and reports page changes. Each test gets a fresh
 * activity from the field initializer. swipe feeds synthetic touch events, then idles the main
 * looper and draws frames. The recorder listener writes every callback into events as text, which
 * events(kind) filters by prefix.
 */
package jp.solveren.android.sdk.example;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.solveren.android.sdk.R;
import jp.solveren.android.sdk.ui.portal.viewpager.SdkPortalLoopViewPager;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    /**
     * JUnit makes a new test instance for each test, so every test starts from a newly created
     * activity.
     */
    private final ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
    private final List<String> events = new ArrayList<String>();
    private final ViewPager.OnPageChangeListener recorder = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
            events.add("scrolled " + position);
        }

        public void onPageSelected(final int position) {
            events.add("selected " + position);
        }

        public void onPageScrollStateChanged(final int state) {
            events.add("state " + state);
        }
    };

    // Swipes a page, then draws frames: under Robolectric a pager settles only while drawn.
    private void swipe(final View pager, final boolean forward) {
        // A forward swipe drags right to left, from 80% to 20% of the width, and a backward swipe
        // does the reverse. For example, on a 320 px pager a forward swipe goes from 256 to 64.
        final float from = pager.getWidth() * (forward ? 0.8f : 0.2f);
        final float to = pager.getWidth() - from;
        final long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 100, 0));
        // Ten steps 20 ms apart: nine moves, then the up event at the end point. The drag covers
        // the full distance in about 200 ms.
        for (int i = 1; i <= 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, from + (to - from) * i / 10, 100, 0));
        }
        // Sixty frames of 16 ms each give the settle animation close to one second.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.getRootView().draw(new Canvas());
        }
    }

    private ViewPager walkThroughPager() {
        return activity.findViewById(R.id.niconico_sdk_prefix_walkthroughview_viewpager);
    }

    private View startButton() {
        return activity.findViewById(R.id.niconico_sdk_prefix_walkthroughview_start_button);
    }

    private int dotColor(final int index) {
        final ViewGroup indicator = activity.findViewById(R.id.niconico_sdk_prefix_walkthroughview_indicator);
        // The walkthrough has two pages, so exactly two dots are expected.
        assertEquals(2, indicator.getChildCount());
        // The colour is read back from the dot's GradientDrawable, where setColor stored it as a
        // ColorStateList.
        return ((GradientDrawable) indicator.getChildAt(index).getBackground()).getColor().getDefaultColor();
    }

    private View content() {
        // This is the view most recently passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private SdkPortalLoopViewPager openPortal() {
        // The walkthrough is skipped by calling onFinish directly. The looper is then idled so the
        // pager lays out its pages.
        activity.onFinish();
        shadowOf(getMainLooper()).idle();
        // The recorder is attached only after the pager has settled, so events holds only what the
        // test's own swipes cause.
        activity.portalPager.setOnPageChangeListener(recorder);
        return activity.portalPager;
    }

    private int id(final String name, final String type) {
        // getIdentifier returns 0 for an unknown name, which would then fail to match the real
        // resource id.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private List<String> events(final String kind) {
        return events.stream().filter(event -> event.startsWith(kind)).collect(Collectors.toList());
    }

    @Test
    public void walkThroughOpensOnFirstOfTwoPagesWithStartButtonHidden() {
        final ViewPager pager = walkThroughPager();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 1; i <= 2; i++) {
            // This relies on the ViewPager's children being the page layouts in order, each an
            // image followed by a caption and a description.
            final ViewGroup page = (ViewGroup) pager.getChildAt(i - 1);
            final String name = "niconico_sdk_prefix_walkthroughview_page_" + i;
            assertEquals(id("niconico_sdk_prefix_slide_illust_step0" + i, "drawable"), shadowOf(((ImageView) page.getChildAt(0)).getDrawable()).getCreatedFromResId());
            assertEquals(activity.getText(id(name + "_caption", "string")), ((TextView) page.getChildAt(1)).getText());
            assertEquals(activity.getText(id(name + "_description", "string")), ((TextView) page.getChildAt(2)).getText());
        }
        // Only the current page's dot is marked, so the two colours must differ.
        assertNotEquals(dotColor(0), dotColor(1));
        assertEquals(View.INVISIBLE, startButton().getVisibility());
    }

    @Test
    public void lastPageShowsStartButtonWhichFinishesIntoThePortal() {
        final int marked = dotColor(0);
        swipe(walkThroughPager(), true);
        assertEquals(1, walkThroughPager().getCurrentItem());
        // After the swipe, the colour that marked the first dot now marks the second.
        assertEquals(marked, dotColor(1));
        assertEquals(View.VISIBLE, startButton().getVisibility());
        swipe(walkThroughPager(), false);
        assertEquals(0, walkThroughPager().getCurrentItem());
        // Swiping back does not hide the start button once the last page has shown it.
        assertEquals(View.VISIBLE, startButton().getVisibility());

        // With the listener cleared, the tap must leave the walkthrough on screen. Restoring the
        // listener then lets the same tap open the portal.
        activity.walkThroughView.setSdkWalkThroughViewListener(null);
        startButton().performClick();
        assertSame(activity.walkThroughView, content());
        activity.walkThroughView.setSdkWalkThroughViewListener(activity);
        startButton().performClick();
        assertSame(activity.portalPager, content());
    }

    @Test
    public void turningTheDeviceRebuildsTheLayoutAndKeepsPageAndStartButton() {
        swipe(walkThroughPager(), true);
        final ViewPager oldPager = walkThroughPager();
        final Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Dispatching portrait keeps the same pager. Dispatching landscape below builds a new one,
        // which must still show page 1 with its dot marked and the start button visible.
        activity.walkThroughView.dispatchConfigurationChanged(turned);
        assertSame(oldPager, walkThroughPager());

        final int marked = dotColor(1);
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.walkThroughView.dispatchConfigurationChanged(turned);
        assertNotSame(oldPager, walkThroughPager());
        assertEquals(1, walkThroughPager().getCurrentItem());
        assertEquals(marked, dotColor(1));
        assertEquals(View.VISIBLE, startButton().getVisibility());
    }

    @Test
    public void portalPagerPagesLogically() {
        final SdkPortalLoopViewPager pager = openPortal();
        // Logical item 0 is adapter position 1, because position 0 holds the copy of the last
        // page.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getRealCurrentItem());
        swipe(pager, true);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getRealCurrentItem());
        // A swipe by one page reports exactly one selection, given as a logical index.
        assertEquals(List.of("selected 1"), events("selected"));
        assertTrue(events.contains("scrolled 0") && events.contains("scrolled 1"));
        // These are ViewPager's dragging, settling and idle states, in that order.
        assertEquals(List.of("state 1", "state 2", "state 0"), events("state"));
        // setCurrentItem takes a logical index, so 2 lands on adapter position 3.
        pager.setCurrentItem(2);
        assertEquals(3, pager.getRealCurrentItem());
    }

    @Test
    public void portalPagerWrapsAroundBothEnds() {
        final SdkPortalLoopViewPager pager = openPortal();
        // Swiping back from logical 0 passes the leading copy and ends on the last page, adapter
        // position 3. Swiping forward from there wraps to position 1.
        swipe(pager, false);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getRealCurrentItem());
        swipe(pager, true);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getRealCurrentItem());
        // Each edge copy is reported as the page it mirrors, then the jump selects that page again.
        assertEquals(List.of("selected 2", "selected 2", "selected 0", "selected 0"), events("selected"));

        // With the listener cleared, the pager must still wrap and land on logical 2.
        pager.setOnPageChangeListener(null);
        swipe(pager, false);
        assertEquals(2, pager.getCurrentItem());
    }
}
