/*
 * Starts the chain that turns a clearance into calculation input: clearance, then its quota lines,
 * then its travel lines, then a CustomsClearanceForCalc. Each stage switches to a new source when
 * the stage before it emits. The quota goods and category lists are captured once here and handed
 * down unchanged.
 */
package app.repository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance;

/**
 * Switches a customs clearance to the live quota lines stored for it; a missing clearance maps to null.
 */
public final class ClearanceSwitchMapper implements Function {
    public final CustomsClearanceRepository repository;
    public final List lorveFenList;
    public final List beldaZoList;

    @Override
    public final Object apply(Object o) {
        CustomsClearance clearance = (CustomsClearance) o;
        LiveData data;
        // switchMap treats a null result as having no source, so the outer LiveData stops emitting
        // until a clearance arrives.
        if (clearance == null) {
            data = null;
        } else {
            long clearanceId = clearance.getId();
            // The quota-line source is keyed by the clearance id, and ClearanceLinesMapper
            // receives the same id to query the travel lines.
            data = Transformations.switchMap(repository.lorveFenLineDao.getByParentId(clearanceId),
                    new ClearanceLinesMapper(repository, clearanceId, clearance, lorveFenList, beldaZoList));
        }
        return data;
    }

    public ClearanceSwitchMapper(CustomsClearanceRepository repository, List lorveFenList, List beldaZoList) {
        this.repository = repository;
        this.lorveFenList = lorveFenList;
        this.beldaZoList = beldaZoList;
    }
}
