package app.ui.base;

import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.util.SharedHelpers;
import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

import app.ClearanceNavigationWithFlag;
import no.selnevex.fortolling.kvoteapp.databinding.ActivityMainBinding;
import errors.ErrorMessageMapper;
import errors.RetryAfterException;
import kotlin.jvm.internal.Intrinsics;

/**
 * An observer class extending {@link Observer} used for observing Resource state
 *
 * @param activity - reference to current activity {@link MainActivity}
 */
public final class ActivityStateObserver implements Observer {
    public final MainActivity activity;
    public ActivityStateObserver(final MainActivity activity) {
        this.activity = activity;
    }

    /*
     * Method for proceeding with some actions, depending on the state of received resource
     * SUCCESS - navigate to the passed action, ERROR - show error, show 'retry' button, LOADING - show home button
     *
     * @param resource - resource with contained state
     */
    @Override
    public final void onChanged(Object resource) {
        Resource res = (Resource)resource;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Status ordinals: 0 - SUCCESS, 1 - ERROR, 2 - LOADING
        switch(res.getStatus().ordinal()) {
            case 1:
                // A RetryAfterException gets a two-button dialog instead of the generic error and
                // retry button.
                if(res.getException() instanceof RetryAfterException) {
                    ActivityMainBinding binding = activity.binding;
                    if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The content frame is hidden before the dialog is shown; either answer shows it again.
                    binding.contentFrame.setVisibility(View.GONE);
                    RetryAfterException exception = (RetryAfterException)res.getException();
                    AlertDialog.Builder builder = SharedHelpers.vippsDialog(activity, 5, null);
                    // The positive button navigates by the exception's retryAfter.
                    builder.setPositiveButton(R.string.vipps_title, new ExceptionDialogOkListener(exception, activity));
                    // The negative button shows a retry button that reruns observeState.
                    builder.setNegativeButton(R.string.vipps_dialog_button_cancel, new DialogCancelListener(activity));
                    builder.show();
                }
                else {
                    ErrorMessageMapper.INSTANCE.showError(activity, res.getException());
                    // Retry reruns observeState through ObserveStateRetry.
                    activity.showRetryButton(new ObserveStateRetry(activity));
                }
                break;
            case 0:
                // Set on every SUCCESS before the data is read, so a null id still counts as
                // loaded.
                activity.getViewModel().dataLoaded = true;
                activity.hideHomeButton();
                Long clearanceIdObj = (Long)res.getData();
                if(clearanceIdObj != null) {
                    long clearanceId = clearanceIdObj;
                    // The flag is true here; the dialog path in ExceptionDialogOkListener passes
                    // false.
                    ClearanceNavigationWithFlag summaryDirection = new ClearanceNavigationWithFlag(clearanceId, true);
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                    navController.navigate(summaryDirection);
                }
                break;
            case 2:
                activity.showHomeButton();
                break;
        }
    }
}
