/*
 * Click handler that sets the travel view model to two travellers. It then records an analytics
 * event named after the screen title, with the action in its properties.
 */
package app.travel;

import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

import no.selnevex.fortolling.kvoteapp.ui.travel.TravelFragment;

public final class ChangePersonsToTwoListener implements View.OnClickListener {
    public final TravelFragment travelFragment;

    public ChangePersonsToTwoListener(TravelFragment fragment) {
        this.travelFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TravelFragment fragment = this.travelFragment;
        fragment.getViewModel().setNumberOfPersons(2);
        String screen = fragment.getScreenTitle();
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Action", "CHANGE_NO_OF_PERSONS_TO_2");
        // The event name is "Screen : " followed by the title, so a title T is logged as "Screen :
        // T" with Action CHANGE_NO_OF_PERSONS_TO_2.
        Analytics.trackEvent("Screen : " + screen, properties);
    }
}
