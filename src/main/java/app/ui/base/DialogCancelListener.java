package app.ui.base;

import android.content.DialogInterface;
import android.view.View;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A dialog listener that shows the 'retry' button
 *
 * @param activity - reference to current activity {@link MainActivity}
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogCancelListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Cancelling shows the content again with a retry button that reruns observeState.
        activity.binding.contentFrame.setVisibility(View.VISIBLE);
        activity.showRetryButton(new ObserveStateRetry(activity));
    }
}
