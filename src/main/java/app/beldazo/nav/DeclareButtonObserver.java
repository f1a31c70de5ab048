/*
 * Enables the status bar's button for every DeclareResult except CAN_NOT_DECLARE, where it is
 * disabled.
 */
package app.beldazo.nav;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

import app.binding.ExpandableListBinding;
import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;

public final class DeclareButtonObserver implements Observer {

    public final BeldaZoFragment fragment;

    public DeclareButtonObserver(BeldaZoFragment beldaZoFragment) {
        this.fragment = beldaZoFragment;
    }

    @Override
    public final void onChanged(Object o) {
        BeldaZoFragment beldaZoFragment = this.fragment;
        DeclareResult declareResult = (DeclareResult) o;
        ExpandableListBinding expandableListBinding = beldaZoFragment.binding;
        // Reads the fragment's binding directly, so the binding must be set whenever a result
        // arrives.
        expandableListBinding.statusBar.statusButton.setEnabled(declareResult.code != DeclareCode.CAN_NOT_DECLARE);
    }
}
