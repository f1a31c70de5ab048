/*
 * Enables the footer status button for every declaration result except CAN_NOT_DECLARE, keeping it
 * in step with what the status observer displays.
 */
package app.lorvefen.alcohol;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

import app.ui.binding.ExpandableListBinding;
import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;

public final class SubmitButtonObserver implements Observer {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AlcoholTobaccoFragment alcoholTabacco = this.fragment;
        final DeclareResult it = (DeclareResult)obj;
        ExpandableListBinding expandableListBinding = alcoholTabacco.binding;
        // Only the enabled state changes here; the status observer separately sets the button's
        // text and visibility.
        expandableListBinding.footerBinding.statusButton.setEnabled(it.code != DeclareCode.CAN_NOT_DECLARE);
    }

    public SubmitButtonObserver(AlcoholTobaccoFragment fragment) {
        this.fragment = fragment;
    }
}
