/*
 * Maps the one entry point that Hilt's runtime needs on the application component, the builder for
 * activity-retained components, onto the abstract androidInjector method. BaseApplication calls
 * injectWorkerFactory to inject the application.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import no.selnevex.fortolling.kvoteapp.KvoteApplication;

/**
 * The entry points Hilt's runtime looks up on the application component, mapped onto KvoteAppComponent's
 * methods.
 */
public abstract class ApplicationComponentBase implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    public abstract void injectWorkerFactory(KvoteApplication application);

    public abstract ActivityRetainedComponentBuilder androidInjector();

    /**
     * Every request is forwarded unchanged to androidInjector.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return androidInjector();
    }
}
