/*
 * Decides, on each change of the observed flag, whether to open the popup message dialog from the
 * start fragment. It acts only while the activity's dataLoaded is false and its loadingState holds
 * TRUE. It then reads the start view model's current popup message. The dialog opens only when
 * shouldBeShown is true, both ids are present and popupId is greater than lastHiddenPopupId.
 * Opening it sets dataLoaded to true, so later changes skip the whole check.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage;
import no.selnevex.fortolling.kvoteapp.ui.MainActivity;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * An observer class used for observing 'show popup' button state
 *
 * @param activity - reference to current activity
 * @param fragment - reference to current fragment
 */
public final class PopupMessageObserver implements Observer {
    public final MainActivity activity;
    public final StartFragment fragment;
    public PopupMessageObserver(final MainActivity activity, final StartFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object flag) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // ActivityStateObserver also sets dataLoaded on success, so after a successful state load
        // the popup is not offered.
        if(!activity.getViewModel().dataLoaded) {
            Object activityState = activity.loadingState.getValue();
            // areEqual treats a null state like FALSE, so nothing happens before loadingState has
            // a value.
            if(Intrinsics.areEqual(activityState, Boolean.TRUE)) {
                PopupMessage popupMsg = (PopupMessage)fragment.getStartViewModel().popupMessage.getValue();
                boolean shouldBeShown = false;
                if(popupMsg != null) {
                    Boolean popupMsgShouldBeShown = popupMsg.getShouldBeShown();
                    // The local shouldBeShown works as a stop flag: it turns true when a needed
                    // value is null, and any true value ends the check without showing the dialog.
                    // A null shouldBeShown on the message stops here.
                    shouldBeShown = popupMsgShouldBeShown == null;
                    if(popupMsgShouldBeShown != null) {
                        if(popupMsg.getPopupId() == null) {
                            shouldBeShown = true;
                        }
                        if(!shouldBeShown) {
                            if(popupMsg.getLastHiddenPopupId() == null) {
                                shouldBeShown = true;
                            }
                            if(!shouldBeShown) {
                                if(popupMsg.getShouldBeShown().booleanValue()) {
                                    int popupId = popupMsg.getPopupId();
                                    // Example: popupId 4 with lastHiddenPopupId 3 opens the
                                    // dialog; 3 and 3 do not, so a popup already hidden is not
                                    // shown again.
                                    if(popupId > popupMsg.getLastHiddenPopupId()) {
                                        // Set before navigating so that a further change cannot
                                        // open the dialog a second time.
                                        activity.getViewModel().dataLoaded = true;
                                        fragment.navigateToAction(R.id.action_startFragment_to_popupMessageDialog);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
