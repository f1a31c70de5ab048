/*
 * Orders elements by their BeldaZoForCalc sortOrder, ascending, and GoodsRepository uses it to
 * sort the enabled travel goods list.
 */
package app.repository

import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc

class BeldaZoComparator<T> : Comparator<T> {


    /**
     * Elements that are not BeldaZoForCalc throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as BeldaZoForCalc).sortOrder,
            (o2 as BeldaZoForCalc).sortOrder
        )
    }
}
