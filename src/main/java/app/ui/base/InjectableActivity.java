/*
 * A base activity that lazily creates one Hilt ActivityComponentManager per instance and runs
 * injection once. It runs injection through the ActivityContextListener registered in its
 * constructor, before the context is first available. It also wraps the default view model factory
 * with Hilt's activity factory.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * volatile, so a thread that sees it non-null outside the lock in generatedComponent also sees
     * a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * ActivityContextListener sets this before injecting, so a later context-available callback
     * does not inject a second time.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory hands the intent extras (null without an intent) to the view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
