/*
 * Handles the positive answer of the dialog that ActivityStateObserver shows for a
 * RetryAfterException. It navigates to the clearance destination using the exception's retryAfter
 * value as the id, with the flag set to false. It then shows the content frame again, which was
 * hidden before the dialog opened.
 */
package app.ui.base;

import android.content.DialogInterface;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

import app.ClearanceNavigationWithFlag;
import errors.RetryAfterException;
import kotlin.jvm.internal.Intrinsics;

/**
 * A dialog listener that navigates using the id carried by the exception
 *
 * @param exception - an exception of type {@link RetryAfterException}
 * @param activity - reference to current activity {@link MainActivity}
 */
public final class ExceptionDialogOkListener implements DialogInterface.OnClickListener {
    public final RetryAfterException exception;
    public final MainActivity activity;
    public ExceptionDialogOkListener(final RetryAfterException exception, final MainActivity activity) {
        this.exception = exception;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(exception, "$exception");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // retryAfter is passed where ActivityStateObserver passes a loaded clearance id.
        long retryAfter = exception.retryAfter;
        // The false flag sets this path apart from a successful load in ActivityStateObserver,
        // which navigates with true.
        ClearanceNavigationWithFlag summaryDirection = new ClearanceNavigationWithFlag(retryAfter, false);
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(summaryDirection);
        // Restores the content frame that ActivityStateObserver set to GONE before showing the
        // dialog.
        activity.binding.contentFrame.setVisibility(View.VISIBLE);
    }
}
