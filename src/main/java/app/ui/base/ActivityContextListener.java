/*
 * Marks the activity injected and runs the generated component's runOnActivity on it, the first
 * time its context becomes available. The activity must be a MainActivity, or the cast throws.
 */
package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

public class ActivityContextListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityContextListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injection runs only once per activity
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityActionInterface) activity.generatedComponent()).runOnActivity(((MainActivity) activity));
        }
    }
}
