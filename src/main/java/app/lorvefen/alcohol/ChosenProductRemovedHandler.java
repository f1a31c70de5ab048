/*
 * Links two of AlcoholTobaccoFragment's view models: the clearance id comes from the main view
 * model, and the removal goes to the alcohol view model.
 */
package app.lorvefen.alcohol;

import kotlin.Unit;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

/**
 * Receives a product id and removes that product from the current customs clearance. Nothing
 * happens when no clearance is loaded.
 */
public final class ChosenProductRemovedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public Object invoke(Object obj) {
        // Any boxed number is accepted, and a Long id is narrowed with intValue.
        int productId = ((Number)obj).intValue();
        // The clearance is read once, at call time, so its latest value decides the id.
        CustomsClearanceForCalc customsClearance = fragment.getMainViewModel().customsClearance.getValue();
        if (customsClearance != null) {
            fragment.getAlcoholViewModel().removeChosenProduct(customsClearance.getId(), productId);
        }
        return Unit.INSTANCE;
    }

    public ChosenProductRemovedHandler(AlcoholTobaccoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
