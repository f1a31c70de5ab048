/*
 * Pairs a QuotaSnapshot with the CustomsClearanceForCalc for goods above quota, and behaves as a
 * value type. equals compares both fields with Kotlin's null-safe Intrinsics.areEqual, while
 * hashCode and toString are built from the same two fields.
 */
package app.quota.calc;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;

public final class QuotaCalculatorResult {
    public final QuotaSnapshot result;
    public final CustomsClearanceForCalc customsClearanceAboveQuota;

    public QuotaCalculatorResult(QuotaSnapshot result, CustomsClearanceForCalc customsClearanceAboveQuota) {
        this.result = result;
        this.customsClearanceAboveQuota = customsClearanceAboveQuota;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuotaCalculatorResult)) {
            return false;
        }
        QuotaCalculatorResult result2 = (QuotaCalculatorResult) other;
        if (!Intrinsics.areEqual(this.result, result2.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.customsClearanceAboveQuota, result2.customsClearanceAboveQuota);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier 31, so results that are equal under equals hash alike. It
        // calls hashCode on each field directly.
        return this.customsClearanceAboveQuota.hashCode() + (this.result.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QuotaCalculatorResult(result=");
        sb.append(this.result);
        sb.append(", customsClearanceAboveQuota=");
        sb.append(this.customsClearanceAboveQuota);
        sb.append(')');
        return sb.toString();
    }
}
