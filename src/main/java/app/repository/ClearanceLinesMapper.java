/*
 * Turns one emission of a clearance's quota lines into a LiveData of calculation input. It does
 * this by mapping the live travel lines of the same clearance through a new CalcInputMapper.
 */
package app.repository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;

/**
 * Maps the emitted quota lines of a clearance to its travel lines, combined by {@link CalcInputMapper}.
 */
public final class ClearanceLinesMapper implements Function {
    public final CustomsClearanceRepository repository;
    public final long clearanceId;
    public final CustomsClearance customsClearance;
    public final List lorveFenList;
    public final List beldaZoList;

    @Override
    public final Object apply(Object o) {
        List quotaLines = (List) o;
        // Transformations.map reruns the mapper on every travel-line emission. Because
        // ClearanceSwitchMapper uses this function inside switchMap, a new quota-line emission
        // drops the previous travel-line source and builds a fresh one.
        return Transformations.map(repository.beldaZoLineDao.findTravelLinesByClearanceId(clearanceId),
                new CalcInputMapper(customsClearance, repository, lorveFenList, quotaLines, beldaZoList));
    }

    public ClearanceLinesMapper(CustomsClearanceRepository repository, long clearanceId,
                                CustomsClearance customsClearance, List lorveFenList, List beldaZoList) {
        this.repository = repository;
        this.clearanceId = clearanceId;
        this.customsClearance = customsClearance;
        this.lorveFenList = lorveFenList;
        this.beldaZoList = beldaZoList;
    }
}
