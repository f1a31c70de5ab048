/*
 * Maps the methods that Hilt's runtime and the activity's own code call on the activity component
 * onto abstract methods with other names, which the concrete component implements. Each override
 * only forwards its call, so every entry point ends in exactly one abstract method.
 */
package app.di;

import app.ui.base.ActivityActionInterface;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

/**
 * The entry points Hilt's runtime and InjectableActivity look up on the activity component.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityActionInterface {

    public abstract DefaultViewModelFactories.InternalFactoryFactory applicationContextBuilder();

    public abstract FragmentComponentBuilder fragmentBuilder();

    public abstract void injectMainActivity(MainActivity activity);

    /**
     * Hilt calls this when it builds the default view model factories for the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return applicationContextBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return fragmentBuilder();
    }

    /**
     * Injection of MainActivity goes through this override, because the activity side only knows
     * runOnActivity.
     */
    @Override
    public void runOnActivity(MainActivity activity) {
        injectMainActivity(activity);
    }
}
