package app.ui.base;

import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

import errors.ErrorMessageMapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * An observer class extending {@link Observer} used for observing a Boolean resource state
 *
 * @param activity - reference to current activity {@link MainActivity}
 */
public final class ActivityBalanceObserver implements Observer {
    public final MainActivity activity;
    public ActivityBalanceObserver(final MainActivity activity) {
        this.activity = activity;
    }

    /*
     * Method for proceeding with some actions, depending on the state of received resource
     * SUCCESS - show an error toast if the result is false, then load data, ERROR - show error, show 'retry' button, LOADING - show home button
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
                ErrorMessageMapper.INSTANCE.showError(activity, res.getException());
                // Retry reruns observeLoading, not loadData.
                activity.showRetryButton(new ObserveLoadingRetry(activity));
                break;
            case 0:
                activity.hideHomeButton();
                Boolean success = (Boolean)res.getData();
                // Only an explicit false shows the message; null data counts as no failure.
                if(success != null) {
                    if(!success.booleanValue()) {
                        SharedHelpers.showToast(activity, R.string.error_could_not_load_data);
                    }
                }
                // Runs after every SUCCESS, whether the result was true, false or null.
                activity.loadData();
                break;
            case 2:
                activity.showHomeButton();
                break;
        }
    }
}
