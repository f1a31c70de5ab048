/*
 * Builds a CompleteReceipt from one customs clearance plus two fee-line lists and a clearance id,
 * all fixed at construction. apply receives the clearance, turns its crossing time into an
 * Oslo-zone start, derives the end of validity from that start, and sums the fees of both lists
 * into one total. These values go with the clearance's own fields to the receipt constructor, and
 * the two summary lists are passed into the receipt as given.
 */
package app.flow;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoSummaryLine;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ReceiptBuilderFunction implements Function {
    public final List lorveFenList;
    public final List beldaZoList;
    public final Long ccId;

    public ReceiptBuilderFunction(List lorveFenList, List beldaZoList, Long ccId) {
        this.lorveFenList = lorveFenList;
        this.beldaZoList = beldaZoList;
        this.ccId = ccId;
    }

    @Override
    public final Object apply(Object obj) {
        List lorveFen = this.lorveFenList;
        List beldaZo = this.beldaZoList;
        Long clearanceId = this.ccId;
        CustomsClearance customsClearance = (CustomsClearance) obj;
        CompleteReceipt completeReceipt;
        // A null clearance yields a null receipt rather than an exception.
        if (customsClearance == null) {
            completeReceipt = null;
        } else {
            Long timeForCrossing = customsClearance.getTimeForCrossing();
            // The crossing time is read as epoch milliseconds and then shown in Oslo local time,
            // so start and expiry follow that zone's offset, including daylight saving.
            DateTime crossing = new DateTime(timeForCrossing);
            DateTimeZone zone = DateTimeZone.forID("Europe/Oslo");
            Intrinsics.checkNotNullExpressionValue(zone, "forID(\"Europe/Oslo\")");
            DateTime withZone = crossing.withZone(zone);
            Intrinsics.checkNotNullExpressionValue(lorveFen, "lorveFenList");
            // Capacity matches the list size when it is a Collection, else 10; each element must
            // be a LorveFenSummaryLine or the cast fails.
            ArrayList<Double> quotaFees = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lorveFen, 10));
            Iterator it = lorveFen.iterator();
            while (it.hasNext()) {
                quotaFees.add(Double.valueOf(((LorveFenSummaryLine) it.next()).getFee()));
            }
            // Example: quota fees 100.0 and 50.5 give quotaSum 150.5; an empty list gives 0.0.
            double quotaSum = kotlin.collections.CollectionsKt.sumOfDouble(quotaFees);
            Intrinsics.checkNotNullExpressionValue(beldaZo, "beldaZoList");
            // Same pattern for the travel lines, which must be BeldaZoSummaryLine objects.
            ArrayList<Double> travelFees = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(beldaZo, 10));
            Iterator it2 = beldaZo.iterator();
            while (it2.hasNext()) {
                travelFees.add(Double.valueOf(((BeldaZoSummaryLine) it2.next()).getFee()));
            }
            // Total fee of quota goods and travel goods together
            double totalSum = kotlin.collections.CollectionsKt.sumOfDouble(travelFees) + quotaSum;
            // The id stored on the receipt comes from the constructor, not from the clearance; a
            // null id fails here.
            Intrinsics.checkNotNullExpressionValue(clearanceId, "ccId");
            long longValue = clearanceId.longValue();
            CustomsClearanceStatus status = customsClearance.getStatus();
            Intrinsics.checkNotNullExpressionValue(withZone, "start");
            // Example: a crossing at 14:00 with validityTime 30 gives an expiry of 14:30; with no
            // validity time the default gives 16:00.
            Integer validityTime = customsClearance.getValidityTime();
            // Validity defaults to 120 minutes when none is set
            DateTime plusMinutes = withZone.plusMinutes(validityTime != null ? validityTime.intValue() : 120);
            Intrinsics.checkNotNullExpressionValue(plusMinutes, "start.plusMinutes(it.validityTime ?: 120)");
            Integer externalId = customsClearance.getExternalId();
            Integer referenceNumber = customsClearance.getReferenceNumber();
            Integer bongNumber = customsClearance.getBongNumber();
            String cardNumber = customsClearance.getCardNumber();
            int numberOfTravellers = customsClearance.getNumberOfTravellers();
            boolean norwegianResident = customsClearance.getNorwegianResident();
            Boolean above24Hours = customsClearance.getAbove24Hours();
            Double total = totalSum;
            byte[] controlImage = customsClearance.getControlImage();
            // Argument order must match the CompleteReceipt constructor; total combines both
            // lists, e.g. quota 150.5 plus travel 20.0 gives 170.5.
            completeReceipt = new CompleteReceipt(longValue, status, withZone, plusMinutes, externalId, referenceNumber, bongNumber, cardNumber, numberOfTravellers, norwegianResident, above24Hours, total, lorveFen, beldaZo, controlImage);
        }
        return completeReceipt;
    }
}
