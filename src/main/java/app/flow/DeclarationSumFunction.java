/*
 * Merges two declaration results into one: the stricter code wins, and the fees are added only
 * when the merged code is DECLARE.
 */
package app.flow;

import androidx.arch.core.util.Function;

import java.math.BigDecimal;

import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;
import kotlin.collections.CollectionsKt;

public final class DeclarationSumFunction implements Function<DeclareResult, DeclareResult> {
    public final DeclareResult source;

    @Override
    public final DeclareResult apply(DeclareResult input) {
        DeclareCode resultCode;
        // Precedence is CAN_NOT_DECLARE, then DECLARE, then WITHIN_QUOTA, so a source of DECLARE
        // with an input of WITHIN_QUOTA gives DECLARE.
        if (CollectionsKt.listOf(source.code, input.code).contains(DeclareCode.CAN_NOT_DECLARE)) {
            resultCode = DeclareCode.CAN_NOT_DECLARE;
        } else if (CollectionsKt.listOf(source.code, input.code).contains(DeclareCode.DECLARE)) {
            resultCode = DeclareCode.DECLARE;
        } else {
            resultCode = DeclareCode.WITHIN_QUOTA;
        }
        BigDecimal fee;
        if (resultCode == DeclareCode.DECLARE) {
            // A null fee counts as zero, so a source fee of 150 and a null input fee sum to 150.
            BigDecimal sourceFee = source.fee == null ? BigDecimal.ZERO : source.fee;
            fee = sourceFee.add(input.fee == null ? BigDecimal.ZERO : input.fee);
        } else {
            fee = null;
        }
        // The above-quota clearance always comes from the input, never from the source.
        return new DeclareResult(
                resultCode,
                input.customsClearanceAboveQuota,
                fee
        );
    }

    public DeclarationSumFunction(DeclareResult source) {
        this.source = source;
    }
}
