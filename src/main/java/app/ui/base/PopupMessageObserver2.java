/*
 * Opens the popup message dialog from the start screen while the activity has not yet shown it and
 * its loading state is true. The popup must carry active, version and minVersion values, be
 * active, and have a version above minVersion. Setting dataLoaded before navigating makes every
 * later change a no-op.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage;
import no.selnevex.fortolling.kvoteapp.ui.MainActivity;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;

public final class PopupMessageObserver2 implements Observer {
    public final MainActivity activity;
    public final StartFragment startFragment;

    public PopupMessageObserver2(MainActivity mainActivity, StartFragment startFragment) {
        this.activity = mainActivity;
        this.startFragment = startFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        StartFragment fragment = this.startFragment;
        PopupMessage popupMessage = (PopupMessage) obj;
        if (!mainActivity.dataLoaded) {
            Boolean value = mainActivity.loadingState.getValue();
            Boolean bool = value;
            // A loading state with no value yet counts as false, so nothing is shown until it is
            // set to true.
            if (bool == null) {
                bool = false;
            }
            if (bool.booleanValue()) {
                // The popup is only shown once, and only for a complete, active message
                boolean z = !((popupMessage == null ? null : popupMessage.getActive()) == null
                        || popupMessage.getVersion() == null || popupMessage.getMinVersion() == null);
                if (z && popupMessage.getActive()) {
                    // For example, version 5 with minVersion 4 opens the dialog, while 4 and 4 do
                    // not.
                    if (popupMessage.getVersion().intValue() > popupMessage.getMinVersion().intValue()) {
                        mainActivity.dataLoaded = true;
                        fragment.navigateToAction(R.id.action_startFragment_to_popupMessageDialog);
                    }
                }
            }
        }
    }
}
