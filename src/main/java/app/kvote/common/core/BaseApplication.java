/*
 * Hilt's runtime finds the component through componentManager and generatedComponent. Both reach
 * the single manager held in the field, so every lookup returns the component that manager built.
 */
package app.kvote.common.core;

import android.app.Application;

import app.di.KvoteAppComponent;
import app.di.module.DatabaseModule;
import app.di.module.NetworkModule;
import app.di.module.WorkManagerModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.selnevex.fortolling.kvoteapp.KvoteApplication;

/**
 * Base of KvoteApplication: owns the application's KvoteAppComponent and injects the application
 * before its own onCreate goes on.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The supplier runs when the manager first needs the component. It passes this application as
     * the context, along with fresh module instances.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new KvoteAppComponent(new ApplicationContextModule(BaseApplication.this), new DatabaseModule(),
                    new NetworkModule(), new WorkManagerModule(), null));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((KvoteAppComponent) generatedComponent()).injectWorkerFactory((KvoteApplication) this);
        // Injection comes first, so the fields it sets are ready for Application's own onCreate
        // and for everything after it. The cast means only a KvoteApplication may extend this
        // class.
        super.onCreate();
    }
}
