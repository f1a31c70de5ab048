package app.ui.base;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

import app.ClearanceNavigation;
import errors.ErrorMessageMapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * An observer class extending {@link Observer} used for observing Resource state
 *
 * @param activity - reference to current activity {@link MainActivity}
 */
public final class MainActivityResourceObserver implements Observer {
    public final MainActivity activity;
    public MainActivityResourceObserver(final MainActivity activity) {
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
                ErrorMessageMapper.INSTANCE.showError(activity, res.getException());
                // Retry reruns loadData through LoadDataRetry.
                activity.showRetryButton(new LoadDataRetry(activity));
                break;
            case 0:
                activity.hideHomeButton();
                Long clearanceIdObj = (Long)res.getData();
                // Stays null unless the SUCCESS data holds an id, which marks that no navigation
                // happened.
                ClearanceNavigation summaryDirection = null;
                if(clearanceIdObj != null) {
                    long clearanceId = clearanceIdObj;
                    summaryDirection = new ClearanceNavigation(clearanceId);
                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                    navController.navigate(summaryDirection);
                }
                // SUCCESS with null data falls back to observeState instead of navigating.
                if(summaryDirection == null) {
                    activity.observeState();
                }
                break;
            case 2:
                activity.showHomeButton();
                break;
        }
    }
}
