/*
 * Entry point the generated component is cast to when injecting IndeclarableGoodsDialog.
 */
package app.beldazo.nav;

import no.selnevex.fortolling.kvoteapp.ui.beldazo.IndeclarableGoodsDialog;

public interface IndeclarableGoodsDialogInjector {

	void inject(IndeclarableGoodsDialog indeclarableGoodsDialog);
}
