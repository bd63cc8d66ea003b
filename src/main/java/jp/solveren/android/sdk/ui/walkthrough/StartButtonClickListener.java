/*
 * Forwards a tap on the start button to the WalkThroughView's listener field. The field is read at
 * click time, so a listener set or cleared after construction still takes effect.
 */
package jp.solveren.android.sdk.ui.walkthrough;

import android.view.View;
import android.widget.Button;

/**
 * Tells the walkthrough's listener that the start button was tapped.
 */
final class StartButtonClickListener implements View.OnClickListener {

    final WalkThroughView pagerView;
    final Button startButton;

    StartButtonClickListener(final WalkThroughView pagerView, final Button startButton) {
        this.pagerView = pagerView;
        this.startButton = startButton;
    }

    @Override
    public final void onClick(final View view) {
        // With no listener set, the tap does nothing.
        if (this.pagerView.listener != null) {
            this.pagerView.listener.onFinish();
        }
    }
}
