/*
 * Stores the portal screen's choices in a SettingsStore opened with the PORTAL scope: the selected
 * ranking and search-result tabs, the search-result sort orders, the closed-ranking period and a
 * keyword search history. Each getter reads one key with a fallback default, and each setter
 * writes it through store.edit() followed by apply(). Tab values go through putTabIndex and
 * readRankingTab, which store one less than the value passed and read it back as an index into
 * RankingTab.values(). Sort orders are stored as enum ordinals.
 */
package jp.solveren.android.sdk.ui.portal.preference;

import android.content.Context;

import java.util.List;

import jp.solveren.android.sdk.model.live.ranking.RankingPeriod;
import jp.solveren.android.sdk.domain.settings.SettingsStore;
import jp.solveren.android.sdk.ui.portal.RankingTab;
import jp.solveren.android.sdk.ui.portal.SortOrder;

public final class PortalPreferences {

    private final SettingsStore store;

    public PortalPreferences(final Context context) {
        this.store = new SettingsStore(context, SettingsStore.StoreScope.PORTAL);
    }

    public final int getLiveRankingTab() {
        return readRankingTab("live_ranking_tab");
    }

    public final void setLiveRankingTab(int tab) {
        putTabIndex("live_ranking_tab", tab);
    }

    /**
     * Keeps the history newest first, without duplicates and with at most 10 entries. An existing
     * copy of the keyword is removed, the keyword is put at index 0, and entries are then dropped
     * from the end. With 10 distinct keywords stored, a new one makes 11 and the oldest is cut.
     */
    public final void addSearchHistory(String keyword) {
        final List<String> keywords = store.getStringList("search_history");
        if (keywords.contains(keyword)) {
            keywords.remove(keyword);
        }
        keywords.add(0, keyword);
        while (keywords.size() > 10) {
            keywords.remove(keywords.size() - 1);
        }
        store.edit().putStringList("search_history", keywords).apply();
    }

    public final RankingPeriod getLiveRankingClosedSort() {
        return RankingPeriod.fromValue(store.getInt("live_ranking_closed_sort", RankingPeriod.DAILY.getValue()));
    }

    public final void setLiveRankingClosedSort(RankingPeriod rankingPeriod) {
        store.edit().putInt("live_ranking_closed_sort", rankingPeriod.getValue()).apply();
    }

    public final void setLiveSearchResultTab(int tab) {
        putTabIndex("live_search_result_tab", tab);
    }

    public final int getLiveSearchResultTab() {
        return readRankingTab("live_search_result_tab");
    }

    public final void setLiveSearchOnairSort(SortOrder sortOrder) {
        putSortOrder("live_search_result_onair_sort", sortOrder);
    }

    public final SortOrder getLiveSearchOnairSort() {
        return readSortOrder("live_search_result_onair_sort");
    }

    public final void setLiveSearchClosedSort(SortOrder sortOrder) {
        putSortOrder("live_search_result_closed_sort", sortOrder);
    }

    public final SortOrder getLiveSearchClosedSort() {
        return readSortOrder("live_search_result_closed_sort");
    }

    public final List<String> getSearchHistory() {
        return store.getStringList("search_history");
    }

    public final void clearSearchHistory() {
        store.edit().remove("search_history").apply();
    }

    private int readRankingTab(final String key) {
        // Example: setLiveRankingTab(2) stores 1, so reading returns RankingTab.values()[1]. A
        // stored index at or past the array length falls back to entry 0.
        final int value = store.getInt(key, RankingTab.DEFAULT - 1);
        return RankingTab.values()[(value >= RankingTab.values().length) ? 0 : value];
    }

    private void putTabIndex(final String key, final int tab) {
        store.edit().putInt(key, tab - 1).apply();
    }

    private SortOrder readSortOrder(String key) {
        // An ordinal at or past the end of SortOrder.values() maps to the first constant.
        final int order = store.getInt(key, SortOrder.PUBLISH_DATE_DESC.ordinal());
        return SortOrder.values()[(order >= SortOrder.values().length) ? 0 : order];
    }

    private void putSortOrder(String key, final SortOrder sortOrder) {
        store.edit().putInt(key, sortOrder.ordinal()).apply();
    }
}
