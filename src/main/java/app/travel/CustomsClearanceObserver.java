/*
 * Mirrors the customs calculation state onto the travel screen's paired toggle buttons each time
 * the observed value changes. Each pair takes opposite selected states from one field, except the
 * 24-hour pair, which is cleared when that answer is null.
 */
package app.travel;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.ui.travel.TravelFragment;

public final class CustomsClearanceObserver implements Observer {
    public final TravelFragment travelFragment;

    public CustomsClearanceObserver(TravelFragment fragment) {
        this.travelFragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        TravelFragment fragment = this.travelFragment;
        CustomsClearanceForCalc calc = (CustomsClearanceForCalc) value;
        // Any count other than 1, such as 3, selects the two-persons button.
        boolean onePerson = calc.getNumberOfTravellers() == 1;
        fragment.getBinding().buttonOnePerson.setSelected(onePerson);
        fragment.getBinding().buttonTwoPersons.setSelected(!onePerson);
        // Residence is a plain boolean, so exactly one of the two residence buttons is always
        // selected.
        boolean firstChoice = calc.getNorwegianResident();
        fragment.getBinding().buttonResidenceNorway.setSelected(firstChoice);
        fragment.getBinding().buttonResidenceTourist.setSelected(!firstChoice);
        Boolean secondChoice = calc.getAbove24Hours();
        if (secondChoice == null) {
            // No answer yet, so neither option is selected.
            fragment.getBinding().buttonOver24.setSelected(false);
            fragment.getBinding().buttonUnder24.setSelected(false);
        } else {
            // Unboxing happens only after the null check, which avoids a NullPointerException.
            boolean selected = secondChoice;
            fragment.getBinding().buttonOver24.setSelected(selected);
            fragment.getBinding().buttonUnder24.setSelected(!selected);
        }
    }
}
