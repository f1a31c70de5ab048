/*
 * Adapts a BeldaZoAdapter row click to the Function1 shape that takes the clicked View. The
 * BeldaZoForCalc and line captured at construction go to the owner's addOrEditTravelItem callback,
 * and the view is used only for the null check.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc;

public final
class BeldaZoClickLambda
extends Lambda<Unit>
implements Function1<View, Unit> {

    public BeldaZoClickLambda(BeldaZoAdapter owner, BeldaZoForCalc beldaZo, BeldaZoLineForCalc beldaZoLine) {
        // Arity 1 matches invoke's single View parameter.
        super(1);
        this.owner = owner;
        this.beldaZo = beldaZo;
        this.beldaZoLine = beldaZoLine;
    }

    public final BeldaZoAdapter owner;
    public final BeldaZoForCalc beldaZo;
    public final BeldaZoLineForCalc beldaZoLine;

    @Override public Unit invoke(View view) {
        View clickedView = view;
        // A null view throws here, before the callback runs.
        Intrinsics.checkNotNullParameter(clickedView, "it");

        BeldaZoAdapter owner = this.owner;
        BeldaZoForCalc beldaZo = this.beldaZo;
        BeldaZoLineForCalc beldaZoLine = this.beldaZoLine;

        // beldaZoLine is passed unchecked. A null line is left to addOrEditTravelItem to
        // handle.
        owner.addOrEditTravelItem.invoke(beldaZo, beldaZoLine);

        return Unit.INSTANCE;
    }
}
