package app.ui.base;

import android.view.View;

import androidx.core.view.GravityCompat;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

import no.selnevex.fortolling.kvoteapp.databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * A listener used for clicking on the 'close' button or on white scrim drawer field
 *
 * @param activity - reference to current activity
 */
public final class DrawerCloseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerCloseClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityMainBinding binding = activity.binding;
        // Reading binding before it is set throws UninitializedPropertyAccessException, not a
        // NullPointerException.
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Closes the END-side drawer, the same side DrawerOpenClickListener opens.
        binding.secondaryDrawer.closeDrawer(GravityCompat.END);
    }
}
