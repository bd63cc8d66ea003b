/*
 * Lists the two publish-date sort orders for search results.
 */
package jp.solveren.android.sdk.ui.portal;

/**
 * Sort orders of the portal's search results, saved by ordinal.
 */
public enum SortOrder {
    PUBLISH_DATE_DESC,
    PUBLISH_DATE_ASC
}
