/*
 * Orders ProductForCalc objects by ascending sort order using Kotlin's compareValues, which ranks
 * a null sort order before any non-null one; other element types fail the cast.
 */
package app.flow;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;

public final class ProductComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ProductForCalc) first).getSortOrder(), ((ProductForCalc) second).getSortOrder());
    }
}
