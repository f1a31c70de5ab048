/*
 * Value type for a declaration outcome: a code, a non-null above-quota clearance and an optional
 * fee, compared, hashed and printed over all three fields.
 */
package app.model.declaration;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;

public final class DeclareResult {
    public final DeclareCode code;
    public final CustomsClearanceForCalc customsClearanceAboveQuota;
    public final BigDecimal fee;

    public DeclareResult(DeclareCode code, CustomsClearanceForCalc customsClearanceAboveQuota, BigDecimal fee) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(customsClearanceAboveQuota, "customsClearanceAboveQuota");
        this.code = code;
        this.customsClearanceAboveQuota = customsClearanceAboveQuota;
        this.fee = fee;
    }

    public DeclareResult(DeclareCode code, CustomsClearanceForCalc customsClearanceAboveQuota) {
        this(code, customsClearanceAboveQuota, null);
    }

    // Default-argument constructor: the fee is always left out.
    public DeclareResult(DeclareCode code, CustomsClearanceForCalc customsClearanceAboveQuota, BigDecimal fee, int defaultsMask) {
        this(code, customsClearanceAboveQuota, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeclareResult)) return false;
        DeclareResult result = (DeclareResult) other;
        // Enum constants are singletons, so identity comparison suffices for the code.
        if (this.code != result.code) return false;
        if (!Intrinsics.areEqual(this.customsClearanceAboveQuota, result.customsClearanceAboveQuota)) return false;
        // areEqual treats two null fees as equal and otherwise uses BigDecimal.equals, which
        // compares scale too, so fees 1.0 and 1.00 make two results unequal.
        if (!Intrinsics.areEqual(this.fee, result.fee)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = code.hashCode();
        result = 31 * result + (customsClearanceAboveQuota.hashCode());
        // A null fee hashes as 0, matching equals treating two null fees as equal; the clearance
        // needs no null guard because every constructor path goes through the null-checking one.
        result = 31 * result + (fee == null ? 0 : fee.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeclareResult(code=" + code + ", customsClearanceAboveQuota=" + customsClearanceAboveQuota + ", fee=" + fee + ')';
    }
}
