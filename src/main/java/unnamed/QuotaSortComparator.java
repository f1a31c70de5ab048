package unnamed;

import java.util.Comparator;

import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;

/**
 * Orders quota goods (kind 0, LorveFenForCalc) or their products (kind 1, ProductForCalc) by sortOrder.
 */
public class QuotaSortComparator<T> implements Comparator<T> {
    public final int kind;

    public QuotaSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(T first, T second) {
        if (this.kind == 1) {
            return l.a.a.b.g.h.V(((ProductForCalc) first).getSortOrder(), ((ProductForCalc) second).getSortOrder());
        }
        return l.a.a.b.g.h.V(((LorveFenForCalc) first).getSortOrder(), ((LorveFenForCalc) second).getSortOrder());
    }
}
