/*
 * Defines the portal's two tabs as int constants and lists them in order.
 */
package jp.solveren.android.sdk.ui.portal;

/**
 * The portal's tabs, numbered from 1.
 */
public final class RankingTab {

    public static final int ONAIR = 1;
    public static final int CLOSED = 2;
    public static final int DEFAULT = ONAIR;

    /**
     * Each call returns a new array, so a caller may change it without affecting other callers.
     */
    public static int[] values() {
        return new int[] {ONAIR, CLOSED};
    }
}
