/*
 * Robolectric tests for PortalPreferences, built on the example activity's context. They check
 * that the two tab choices, the closed-ranking period and the two search sort orders are stored
 * separately and read back with their defaults. They also check that search history keeps the
 * newest distinct keywords. A new PortalPreferences is made for every call, so each assertion
 * reads what was saved rather than state held by one object.
 */
package jp.solveren.android.sdk.ui.portal.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.solveren.android.sdk.example.ExampleActivity;
import jp.solveren.android.sdk.model.live.ranking.RankingPeriod;
import jp.solveren.android.sdk.ui.portal.RankingTab;
import jp.solveren.android.sdk.ui.portal.SortOrder;

@RunWith(RobolectricTestRunner.class)
public class PortalPreferencesTest {

    private final Context context = Robolectric.setupActivity(ExampleActivity.class);

    private PortalPreferences preferences() {
        return new PortalPreferences(context);
    }

    @Test
    public void tabsAreRememberedEachOnItsOwn() {
        // Both tabs start at DEFAULT, which is ONAIR.
        assertEquals(RankingTab.DEFAULT, preferences().getLiveRankingTab());
        assertEquals(RankingTab.DEFAULT, preferences().getLiveSearchResultTab());
        preferences().setLiveSearchResultTab(RankingTab.CLOSED);
        assertEquals(RankingTab.CLOSED, preferences().getLiveSearchResultTab());
        assertEquals(RankingTab.ONAIR, preferences().getLiveRankingTab());
        // A tab past the last reads back as the first.
        preferences().setLiveRankingTab(RankingTab.CLOSED);
        preferences().setLiveSearchResultTab(RankingTab.CLOSED + 1);
        // The ranking tab keeps CLOSED even though the search tab was given a value out of range.
        assertEquals(RankingTab.CLOSED, preferences().getLiveRankingTab());
        assertEquals(RankingTab.ONAIR, preferences().getLiveSearchResultTab());
    }

    @Test
    public void sortsAreRememberedEachOnItsOwn() {
        // The closed-ranking period defaults to DAILY, the same fallback as
        // RankingPeriod.fromValue.
        assertEquals(RankingPeriod.DAILY, preferences().getLiveRankingClosedSort());
        preferences().setLiveRankingClosedSort(RankingPeriod.MONTHLY);
        preferences().setLiveSearchOnairSort(SortOrder.PUBLISH_DATE_ASC);
        assertEquals(RankingPeriod.MONTHLY, preferences().getLiveRankingClosedSort());
        assertEquals(SortOrder.PUBLISH_DATE_ASC, preferences().getLiveSearchOnairSort());
        // Setting the on-air sort leaves the closed sort at its default, PUBLISH_DATE_DESC.
        assertEquals(SortOrder.PUBLISH_DATE_DESC, preferences().getLiveSearchClosedSort());
        preferences().setLiveSearchClosedSort(SortOrder.PUBLISH_DATE_ASC);
        // Swapping both values checks that neither write overwrites the other.
        preferences().setLiveSearchOnairSort(SortOrder.PUBLISH_DATE_DESC);
        assertEquals(SortOrder.PUBLISH_DATE_ASC, preferences().getLiveSearchClosedSort());
        assertEquals(SortOrder.PUBLISH_DATE_DESC, preferences().getLiveSearchOnairSort());
    }

    @Test
    public void searchHistoryKeepsTheTenNewestDistinctKeywordsNewestFirst() {
        // Clearing first means any history saved earlier cannot affect the expected list.
        preferences().clearSearchHistory();
        final List<String> expected = new ArrayList<String>();
        // Twelve additions of eleven distinct keywords. Re-adding 5 moves it to the front, giving
        // 5, 11, 10, 9, 8, 7, 6, 4, 3, 2, 1. The first ten of these drop keyword 1.
        for (final String keyword : "1 2 3 4 5 6 7 8 9 10 11 5".split(" ")) {
            preferences().addSearchHistory(keyword);
            expected.remove(keyword);
            expected.add(0, keyword);
        }
        assertEquals(expected.subList(0, 10), preferences().getSearchHistory());
        preferences().clearSearchHistory();
        // After clearing, the history reads back as an empty list.
        assertEquals(List.of(), preferences().getSearchHistory());
    }
}
