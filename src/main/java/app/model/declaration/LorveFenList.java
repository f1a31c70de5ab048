/*
 * Wraps a list of goods lines for calculation; the constructor rejects a null list and keeps the
 * reference it is given without copying.
 */
package app.model.declaration;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;

public final class LorveFenList {
    public final List<LorveFenForCalc> goods;

    public LorveFenList(List<LorveFenForCalc> goodsList) {
        super();
        Intrinsics.checkNotNullParameter(goodsList, "goodsList");
        this.goods = goodsList;
    }
}
