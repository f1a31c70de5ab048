/*
 * Formats amounts for display with a new NumberFormat on every call, so no formatter state is
 * shared between callers; the Double form converts to BigDecimal and delegates.
 */
package app.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Norwegian number text: decimal comma, at most two decimals (rounded half up, none shown when
 * whole). Thousands are grouped unless [grouping] is false, as for text fields, whose input
 * filter takes digits and one separator only.
 */
fun BigDecimal.formatToString(grouping: Boolean = true): String =
    NumberFormat.getNumberInstance(Locale("nb", "NO")).apply {
        maximumFractionDigits = 2
        roundingMode = RoundingMode.HALF_UP
        isGroupingUsed = grouping
    }.format(this)

/**
 * valueOf goes through the double's shortest decimal text, so 2.675 stays 2.675 and rounds half up
 * to 2,68.
 */
fun Double.formatToString(grouping: Boolean = true): String = BigDecimal.valueOf(this).formatToString(grouping)
