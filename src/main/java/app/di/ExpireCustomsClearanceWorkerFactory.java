/*
 * Holds the app component and builds one expire-clearance worker for each create call.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import no.selnevex.fortolling.kvoteapp.workmanager.ExpireCustomsClearanceWorker;

/**
 * Builds ExpireCustomsClearanceWorker for HiltWorkerFactory, handing it the component's CustomsClearanceDao.
 */
public final class ExpireCustomsClearanceWorkerFactory implements WorkerAssistedFactory<ExpireCustomsClearanceWorker> {
    public final KvoteAppComponent component;

    public ExpireCustomsClearanceWorkerFactory(KvoteAppComponent component) {
        this.component = component;
    }

    /**
     * Each call builds a new worker and asks the component for the DAO again, so the worker gets
     * whatever instance the component provides at that moment.
     */
    @Override
    public ExpireCustomsClearanceWorker create(Context context, WorkerParameters parameters) {
        return new ExpireCustomsClearanceWorker(context, parameters, component.customsClearanceDao());
    }
}
