/*
 * Maps ranking periods to the int values they are stored as, and maps those ints back to periods.
 */
package jp.solveren.android.sdk.model.live.ranking;

/**
 * The periods a live ranking covers.
 */
public enum RankingPeriod {
    DAILY(1),
    WEEKLY(2),
    MONTHLY(3);

    private final int value;

    RankingPeriod(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns the period with the value, or DAILY, the default period, for an unknown value.
     */
    public static RankingPeriod fromValue(final int value) {
        // Any value outside 1 to 3, including 0 or a negative number, matches no constant and
        // falls through to DAILY.
        for (final RankingPeriod period : values()) {
            if (period.value == value) {
                return period;
            }
        }
        return DAILY;
    }
}
