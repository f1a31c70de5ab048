/*
 * Sorts list entries ascending by their sort order, with kind telling which of two item types the
 * list holds.
 */
package unnamed;

import java.util.Comparator;

import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;

/**
 * Orders the alcohol and tobacco list, in either mode, by sort order: kind 1 compares products, kind 0 goods.
 */
public final class QuotaSortComparator<T> implements Comparator<T> {
    public final int kind;

    public QuotaSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(T first, T second) {
        // A list of the other type raises ClassCastException at the cast; Integer.compare gives
        // only the sign, so sort orders 3 and 7 put 3 first.
        if (kind == 1) {
            return Integer.compare(((ProductForCalc) first).getSortOrder(), ((ProductForCalc) second).getSortOrder());
        }
        return Integer.compare(((LorveFenForCalc) first).getSortOrder(), ((LorveFenForCalc) second).getSortOrder());
    }
}
