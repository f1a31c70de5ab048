/*
 * Opens the activity's secondary drawer from the end edge when the hamburger menu is clicked. It
 * then reports a LOAD_SCREEN analytics event tagged with the activity's current screen name.
 */
package app.ui.base;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

import app.util.AppUtils;
import no.selnevex.fortolling.kvoteapp.databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * A listener used for clicking on the hamburger menu
 *
 * @param activity - reference to current activity {@link MainActivity}
 */
public final class DrawerOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerOpenClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityMainBinding binding = activity.binding;
        // A null binding raises Kotlin's uninitialized-property exception naming "binding" rather
        // than a plain NullPointerException.
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.secondaryDrawer.openDrawer(GravityCompat.END);
        String screenName = activity.screenName;
        // The property map is built from the screen name and the LOAD_SCREEN action, passed
        // together with their key strings.
        HashMap<String, String> params = AppUtils.buildEventProperties(screenName, "screen", "LOAD_SCREEN", "action", "Action", "LOAD_SCREEN");
        // The event name is the screen name after the "Screen : " prefix, e.g. "Screen : Start"
        // for screen "Start"; a null name gives "Screen : null".
        Analytics.trackEvent(Intrinsics.stringPlus("Screen : ", screenName), (Map<String, String>)params);
    }
}
