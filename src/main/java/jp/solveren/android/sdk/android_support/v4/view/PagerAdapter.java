package jp.solveren.android.sdk.android_support.v4.view;

/**
 * The support library's PagerAdapter under the package that the SDK names.
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
